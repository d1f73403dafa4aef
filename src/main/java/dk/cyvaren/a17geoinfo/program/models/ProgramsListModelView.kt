/*
 * Pairs program models and deleted-program integers with a LastUpdatedTimeModel in one data class.
 */
package dk.cyvaren.a17geoinfo.program.models

import dk.cyvaren.a17geoinfo.shared.updatedTime.LastUpdatedTimeModel

data class ProgramsListModelView
(
    val programs : ArrayList<ProgramModel>,
    val programsDeleted: List<Int>,
    val lastUpdatedTimeModel: LastUpdatedTimeModel
)
