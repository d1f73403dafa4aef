/*
 * Fetches one program's details from the web service and exposes them as LiveData, and forwards
 * stored details, files and speakers to and from the DAO. loadProgramDetails enqueues an
 * asynchronous call only when a network connection is available. Its callback builds a
 * LastUpdatedTimeModel from the request and the response timestamp, and getProgramDetailsView then
 * stamps module and program IDs onto the details, files and speakers before bundling them with
 * deleted IDs. Loading writes nothing to the database. The suspend insert and delete methods and
 * the LiveData getters each pass straight to the DAO.
 */
package dk.cyvaren.a17geoinfo.program.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import dk.cyvaren.a17geoinfo.program.models.FilesModel
import dk.cyvaren.a17geoinfo.program.models.ProgramDetailsModel
import dk.cyvaren.a17geoinfo.program.models.ProgramDetailsModelView
import dk.cyvaren.a17geoinfo.program.models.ProgramDetailsRequestModel
import dk.cyvaren.a17geoinfo.program.models.SpeakersModel
import dk.cyvaren.a17geoinfo.shared.updatedTime.LastUpdatedTimeModel
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil
import dk.cyvaren.a17geoinfo.shared.util.Logger
import dk.cyvaren.a17geoinfo.shared.webservice.Resource
import dk.cyvaren.a17geoinfo.shared.webservice.Webservice
import dk.cyvaren.a17geoinfo.shared.webservice.WebserviceHelper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Repository to load program details data and insert loaded data to database.
 */

class ProgramDetailsRepository(private val programsDao: ProgramsDao) {

    private var webservice: Webservice = WebserviceHelper.getWebservice()

    /**
     * This function loads program details from webservice.
     */
    fun loadProgramDetails(programDetailsRequestModel: ProgramDetailsRequestModel)
            : MutableLiveData<ProgramDetailsModelView>
    {
        // Returned at once, before the request finishes, and filled in later by the callback, so
        // it stays empty until then.
        val programDetails = MutableLiveData<ProgramDetailsModelView>()

        // Without a connection no request is sent, so the returned LiveData never emits.
        if (CommonUtil.haveNetworkConnection())
        {

            webservice.getProgramDetails(programDetailsRequestModel).enqueue(object :

                Callback<Resource<ProgramDetailsModel>> {
                override fun onFailure(
                    call: Call<Resource<ProgramDetailsModel>>,
                    t: Throwable
                ) {

                    // A failed call only writes a log line, and observers receive nothing.
                    Logger.e("ERROR")
                }

                override fun onResponse(
                    call: Call<Resource<ProgramDetailsModel>>,
                    response: Response<Resource<ProgramDetailsModel>>
                ) {
                    // In Retrofit, body() is null for an unsuccessful HTTP response, and then
                    // nothing is emitted.
                    val resource =
                        response.body()
                    val programDetailsModel =
                          resource?.result
                    val timeStamp =  resource?.response?.timestamp

                    if (resource != null) {

                        // The session ID from the request is stored as the event ID of the update
                        // record.
                        val eventID = programDetailsRequestModel.sessionId.toInt()
                        val lastUpdatedTimeModel =  LastUpdatedTimeModel()
                        lastUpdatedTimeModel.eventId = eventID
                        lastUpdatedTimeModel.apiName = "program_details_api"
                        lastUpdatedTimeModel.moduleId = programDetailsRequestModel.moduleId
                        lastUpdatedTimeModel.itemId = programDetailsRequestModel.itemId
                        // If the response has no timestamp, toString on the null value stores the
                        // text "null".
                        lastUpdatedTimeModel.lastUpdatedTime = timeStamp.toString()

                        if (programDetailsModel != null) {

                            programDetails.value = getProgramDetailsView(
                                programDetailsRequestModel.moduleId, programDetailsModel,
                                lastUpdatedTimeModel
                            )
                        } else {
                            // A body without a result emits null, unlike failures, which emit
                            // nothing.
                            programDetails.value = null
                        }
                    }


                }
            })
        }
        return programDetails

    }

    /**
     * This function maps program details model to program details view model.
     */

    private fun getProgramDetailsView(
        moduleID: String,
        programDetailsModel: ProgramDetailsModel,
        lastUpdatedTimeModel: LastUpdatedTimeModel
    ): ProgramDetailsModelView {

        // Fresh lists mean the view always gets non-null lists, even when the server sent null
        // arrays.
        val programFilesList = ArrayList<FilesModel>()
        val programSpeakersList = ArrayList<SpeakersModel>()
        val deletedFilesList = ArrayList<Int>()
        val deletedSpeakersList = ArrayList<Int>()

        // The module ID from the request replaces whatever the model carried.
        programDetailsModel.moduleId = moduleID
        val files = programDetailsModel.docs
        val speakers = programDetailsModel.speakers
        val filesDeleted = programDetailsModel.docsDeleted
        val speakersDeleted = programDetailsModel.speakersDeleted

        // Programs files list
        if (files.isNullOrEmpty()) {
            // The flag records whether docs were null or empty.
            programDetailsModel.hasFiles = false

        } else {
            programDetailsModel.hasFiles = true
            for (file in files) {
                // Each file is tagged with its parent program's ID before it is collected.
                file.programId = programDetailsModel.id
                programFilesList.add(file)
            }
        }

        // Programs speakers list

        if (speakers.isNullOrEmpty())
        {
            programDetailsModel.hasSpeakers = false
        } else {
            programDetailsModel.hasSpeakers = true
            for (speaker in speakers) {
                // Each speaker is tagged with its parent program's ID, like the files above.
                speaker.programId = programDetailsModel.id
                programSpeakersList.add(speaker)

            }
        }

        // Deleted files list
        if (!filesDeleted.isNullOrEmpty())

            // Deleted IDs are copied as is, and a null or empty list leaves this one empty.
            deletedFilesList.addAll(filesDeleted)


       // Deleted speakers list

        if (!speakersDeleted.isNullOrEmpty())
        {
            deletedSpeakersList.addAll(speakersDeleted)
        }


        // For example, with null docs, two speakers and speakersDeleted [5], this gives hasFiles
        // false, hasSpeakers true, no files, two speakers, no deleted files and deleted speakers
        // [5].
        return ProgramDetailsModelView(
            programDetailsModel,
            programFilesList,
            programSpeakersList,
            deletedFilesList,
            deletedSpeakersList,
            lastUpdatedTimeModel
        )

    }


    /**
     * Each suspend writer must run in a coroutine, and each one forwards a single row or ID to the
     * DAO.
     */
    suspend fun insert(programDetails: ProgramDetailsModel) {

        programsDao.insertDetails(programDetails)
    }

    suspend fun insertFile(file: FilesModel) {

        programsDao.insertFile(file)
    }

    suspend fun insertSpeaker(speaker: SpeakersModel) {

        programsDao.insertSpeaker(speaker)
    }

    suspend fun deleteFile(id: Int) {

        programsDao.deleteFile(id)
    }



    suspend fun deleteSpeaker(id: Int) {

        programsDao.deleteSpeaker(id)
    }

    /**
     * The getters return the DAO's LiveData for one program ID unchanged.
     */
    fun getProgramDetailsDB(programID: Int): LiveData<ProgramDetailsModel> {
        return programsDao.getProgramDetails(programID)

    }

    fun getProgramSpeakersDB(programID: Int): LiveData<List<SpeakersModel>> {
        return programsDao.getProgramSpeakerList(programID)

    }

    fun getProgramFilesDB(programID: Int): LiveData<List<FilesModel>> {
        return programsDao.getProgramFileList(programID)

    }


}
