/*
 * Groups a program's details, its file and speaker lists, integer lists for deleted files and
 * speakers, and a LastUpdatedTimeModel in one data class.
 */
package dk.cyvaren.a17geoinfo.program.models

import dk.cyvaren.a17geoinfo.shared.updatedTime.LastUpdatedTimeModel

data class ProgramDetailsModelView(val programDetails: ProgramDetailsModel,
                                   val files: ArrayList<FilesModel>,
                                   val speakers: ArrayList<SpeakersModel>,
                                   val filesDeleted: ArrayList<Int>,
                                   val speakersDeleted: ArrayList<Int>,
                                   val lastUpdatedTimeModel: LastUpdatedTimeModel
)
