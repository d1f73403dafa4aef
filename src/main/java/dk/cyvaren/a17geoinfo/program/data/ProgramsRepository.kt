/*
 * Fetches a module's program list from the web service and flattens nested child programs into one
 * list. That list goes out, with the deleted ids and a sync-time record, through a LiveData built
 * per call. The method does not write the downloaded data to the database, so an observer of that
 * LiveData must insert or delete rows through insert and deleteProgram. All other methods pass
 * straight through to ProgramsDao. Their LiveData results come from Room and update as those
 * writes land.
 */
package dk.cyvaren.a17geoinfo.program.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import dk.cyvaren.a17geoinfo.program.models.ProgramListModel
import dk.cyvaren.a17geoinfo.program.models.ProgramListRequestModel
import dk.cyvaren.a17geoinfo.program.models.ProgramModel
import dk.cyvaren.a17geoinfo.program.models.ProgramsListModelView
import dk.cyvaren.a17geoinfo.shared.updatedTime.LastUpdatedTimeModel
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil
import dk.cyvaren.a17geoinfo.shared.util.Logger
import dk.cyvaren.a17geoinfo.shared.webservice.Resource
import dk.cyvaren.a17geoinfo.shared.webservice.Webservice
import dk.cyvaren.a17geoinfo.shared.webservice.WebserviceHelper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProgramsRepository(private val programsDao: ProgramsDao) {

    /**
     * The Retrofit service is obtained once, when the repository is constructed, and reused for
     * every request.
     */
    private var webservice: Webservice = WebserviceHelper.getWebservice()

    /**
     * Returns at once, and the LiveData is filled later by the asynchronous Retrofit callback. On
     * Android, Retrofit runs its callbacks on the main thread, so assigning value directly is
     * allowed there.
     */
    fun loadProgramList(programListRequestModel: ProgramListRequestModel): MutableLiveData<ProgramsListModelView> {
        val programListDetails = MutableLiveData<ProgramsListModelView>()

        // Without a network connection, no request is made and the returned LiveData never
        // receives a value.
        if (CommonUtil.haveNetworkConnection()) {

            webservice.getProgramList(programListRequestModel).enqueue(object : Callback<Resource<ProgramListModel>> {
                override fun onFailure(call: Call<Resource<ProgramListModel>>, t: Throwable) {
                    Logger.e("ERROR")
                    // On a transport failure, observers still get a value: empty program and
                    // deleted lists and a blank time record.
                    programListDetails.value = ProgramsListModelView(ArrayList(), arrayListOf(), LastUpdatedTimeModel())
                }

                override fun onResponse(call: Call<Resource<ProgramListModel>>, response: Response<Resource<ProgramListModel>>) {
                    val listResponse = response.body()
                    val programsList = listResponse?.result?.items
                    val deletedItems = listResponse?.result?.deleted
                    // The server timestamp is parsed to a Long and then stored as a string in
                    // lastUpdatedTime.
                    val timeStamp = listResponse?.response?.timestamp?.toLong()

                    // When the response has no body, nothing is posted, so observers receive no
                    // value for that call.
                    listResponse?.let {
                        val time = LastUpdatedTimeModel()
                        time.eventId = programListRequestModel.sessionId.toInt()
                        // This fixed apiName, combined with eventId and moduleId, marks the
                        // sync-time record as belonging to this program list.
                        time.apiName = "program_item_api"
                        time.moduleId = programListRequestModel.moduleId
                        time.lastUpdatedTime = timeStamp.toString()
                        if (!programsList.isNullOrEmpty()) {
                            val list = getProgramsList(programListRequestModel.moduleId, programsList)
                            // Even when there are no items, deleted ids from the server are still
                            // passed on, so local rows can be removed.
                            programListDetails.value = ProgramsListModelView(list, deletedItems!!, time)
                        } else {
                            programListDetails.value = ProgramsListModelView(ArrayList(), deletedItems ?: arrayListOf(), time)
                        }
                    }
                }
            })
        }
        return programListDetails
    }


    // Flattens the programs into one list, adding each child program linked to its parent
    private fun getProgramsList(moduleId: String, programs: List<ProgramModel>): ArrayList<ProgramModel> {
        // Example: given [A(id 5, children B and C), D], the result is [B, C, A, D], with
        // B.childParent and C.childParent set to 5.
        val list = ArrayList<ProgramModel>()
        programs.forEach { item ->
            item.moduleId = moduleId
            // programDate is derived from the numeric startDate, and the date queries in
            // ProgramsDao match against it.
            item.programDate = CommonUtil.getDateWithDayOfWeek(item.startDate.toInt())

            if (item.childItems.isNullOrEmpty()) {
                item.hasChild = false
            } else {
                item.hasChild = true
                item.childItems?.forEach {
                    // Linking the child to its parent id keeps it out of the top-level query and
                    // makes it reachable through getProgramChildList.
                    it.childParent = item.id
                    it.programDate = CommonUtil.getDateWithDayOfWeek(it.startDate.toInt())
                    list.add(it)
                }
            }

            // Each parent is added after its own children, so parents do not come first in the
            // flattened list.
            list.add(item)
        }
        return list
    }

    suspend fun insert(program: ProgramModel) {
        programsDao.insert(program)
    }

    suspend fun deleteProgram(id: Int) {
        programsDao.delete(id)
    }

    fun getProgramListDB(moduleID: String): LiveData<List<ProgramModel>> {
        return programsDao.getProgramList(moduleID)
    }

    fun getDatePrograms(moduleID: String, programDate: String): LiveData<List<ProgramModel>> {
        return programsDao.getDatePrograms(moduleID, programDate)
    }

    fun getFavouriteDatePrograms(moduleID: String, programDate: String): LiveData<List<ProgramModel>> {
        return programsDao.getFavouriteDatePrograms(moduleID, programDate)
    }

    fun getChildProgramListDB(parentID: Int): LiveData<List<ProgramModel>> {
        return programsDao.getProgramChildList(parentID)
    }

    fun getFavouriteChildProgramListDB(parentID: Int): LiveData<List<ProgramModel>> {
        return programsDao.getFavouriteProgramChildList(parentID)
    }

    fun getProgramItemDB(itemID: Int): LiveData<ProgramModel> {
        return programsDao.getProgramItem(itemID)
    }

    suspend fun updateFavouriteStatusDB(favoriteStatus: Boolean, itemID: Int) {
        programsDao.updateFavStatus(favoriteStatus, itemID)
    }

    /**
     * Unlike the LiveData getters, this suspends and returns the current count of top-level
     * programs once.
     */
    suspend fun getProgramListDBCount(moduleID: String): Int {
        return programsDao.getProgramListCount(moduleID)
    }

}
