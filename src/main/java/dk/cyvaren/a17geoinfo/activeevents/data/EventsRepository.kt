/*
 * Serves event data from two sources: a local DAO for stored events, details, menus and groups,
 * and a web service for fresh session lists, session details, support mail and images. Each
 * network method creates a new MutableLiveData, starts an asynchronous call only when a connection
 * is reported, and returns the holder at once. The callback fills the holder later, and with no
 * connection the holder never gets a value. The session-list call keeps a timestamp in shared
 * preferences so each request asks only for newer changes. The suspend methods pass straight
 * through to the DAO, and their callers decide when details are saved.
 */
package dk.cyvaren.a17geoinfo.activeevents.data

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import dk.cyvaren.a17geoinfo.Agenda
import dk.cyvaren.a17geoinfo.R
import dk.cyvaren.a17geoinfo.activeevents.model.BottomMenuModel
import dk.cyvaren.a17geoinfo.activeevents.model.EventDataModel
import dk.cyvaren.a17geoinfo.activeevents.model.EventDetailModel
import dk.cyvaren.a17geoinfo.activeevents.model.EventDetailsModelView
import dk.cyvaren.a17geoinfo.activeevents.model.EventListDataModel
import dk.cyvaren.a17geoinfo.activeevents.model.EventRequestModel
import dk.cyvaren.a17geoinfo.activeevents.model.GroupModel
import dk.cyvaren.a17geoinfo.activeevents.model.ModuleModel
import dk.cyvaren.a17geoinfo.activeevents.model.SendSupportMailRequest
import dk.cyvaren.a17geoinfo.shared.updatedTime.LastUpdatedTimeModel
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil
import dk.cyvaren.a17geoinfo.shared.util.Logger
import dk.cyvaren.a17geoinfo.shared.util.SharedPreferenceUtil
import dk.cyvaren.a17geoinfo.shared.webservice.Resource
import dk.cyvaren.a17geoinfo.shared.webservice.Webservice
import dk.cyvaren.a17geoinfo.shared.webservice.WebserviceHelper
import dk.cyvaren.a17geoinfo.ticket.model.TicketModel

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each instance gets its web service client once, at construction, and keeps it for every network
 * call.
 */
class EventsRepository(private val eventsDao: EventsDao) {
    private var webservice: Webservice = WebserviceHelper.getWebservice()
    suspend fun insert(eventDataModel: EventDataModel) {
        eventsDao.insert(eventDataModel)
    }

    suspend fun insertAll(eventDataModels: List<EventDataModel>) {
        eventsDao.insertAll(eventDataModels)
    }

    /**
     * The caller receives the holder before the call finishes, so it must observe it rather than
     * read its value. Network failures only log, and the holder stays empty.
     */
    fun getSessionDetails(requestModel: EventRequestModel): MutableLiveData<EventDetailsModelView> {

        val eventDetailsLiveData = MutableLiveData<EventDetailsModelView>()
        if (CommonUtil.haveNetworkConnection()) {
            webservice.getSessionDetails(requestModel)!!
                .enqueue(object : Callback<Resource<EventDetailModel>?> {
                    override fun onResponse(
                        call: Call<Resource<EventDetailModel>?>,
                        response: Response<Resource<EventDetailModel>?>
                    ) {
                        val responseData = response.body()
                        // A missing timestamp stays null, and toString on a nullable null in
                        // Kotlin gives the text "null", which is then stored in the last-updated
                        // record.
                        val timestamp = responseData?.response?.timestamp
                        val eventDetails = responseData?.result

                        val bottomMenuModel = responseData?.result?.bottomMenus
                        // The returned bottom menu is stamped with the requested event id so its
                        // stored row links back to that event.
                        bottomMenuModel?.eventId = requestModel.eventId

                        val modulesArray = responseData?.result?.modules
                        val groupsData = responseData?.result?.groups
                        val ticketsData = responseData?.result?.forcedTickets
                        // The deleted-module ids are copied into a new list, and an absent list
                        // becomes an empty one, so the view model never holds null here.
                        val deletedModuleList =
                            ArrayList(responseData?.result?.deletedModules ?: emptyList())

                        // The record is tagged with the details API name and an empty module id,
                        // which marks it as event-level rather than per-module.
                        val lastUpdatedTime = LastUpdatedTimeModel()
                        lastUpdatedTime.eventId = requestModel.eventId
                        lastUpdatedTime.apiName = "ae_details_api"
                        lastUpdatedTime.moduleId = ""
                        lastUpdatedTime.lastUpdatedTime = timestamp.toString()
                        // When a result is present, its modules, groups and bottom menu must also
                        // be present. The non-null assertions throw inside the callback if any of
                        // them is missing.
                        if (eventDetails != null) {
                            val modules = getModuleModelList(eventDetails.id!!, modulesArray!!)
                            val groups = getGroupList(eventDetails.id!!, groupsData!!)
                            val eventDetailsModelView = EventDetailsModelView(
                                eventDetails,
                                bottomMenuModel!!,
                                modules,
                                groups,
                                ticketsData,
                                deletedModuleList,
                                lastUpdatedTime
                            )
                            eventDetailsLiveData.value = eventDetailsModelView
                        } else {

                            val emptyEventDetailModel = EventDetailModel()
                            val emptyBottomMenuModel = BottomMenuModel()
                            val emptyMenuList = ArrayList<ModuleModel>()
                            val emptyGroupList = ArrayList<GroupModel>()
                            val emptyTicketArray = ArrayList<TicketModel>()
                            val emptyDeletedModuleList = ArrayList<Int>()
                            val eventDetailsModelView = EventDetailsModelView(
                                emptyEventDetailModel,
                                emptyBottomMenuModel,
                                emptyMenuList,
                                emptyGroupList,
                                emptyTicketArray,
                                emptyDeletedModuleList,
                                lastUpdatedTime
                            )
                            eventDetailsLiveData.value = eventDetailsModelView
                        }
                    }

                    // Nothing is published on failure, so observers cannot tell a failed call from
                    // one still in progress.
                    override fun onFailure(call: Call<Resource<EventDetailModel>?>, t: Throwable) {
                        Logger.e("ERROR")
                    }
                })
        }
        return eventDetailsLiveData
    }

    suspend fun getEventDetailsDB(eventId: Int): EventDetailModel? {
        return eventsDao.getEventDetails(eventId)
    }

    /**
     * This returns the LiveData declared further down the class. It is typed read-only, so callers
     * cannot set it through this reference.
     */
    fun getLastUpdatedTime(): LiveData<LastUpdatedTimeModel>? {
        return mLastUpdatedTimeModel
    }

    /**
     * The incoming models are changed in place. For event 7 with three modules, all three get
     * eventId 7, and the same objects are placed in the new list.
     */
    private fun getModuleModelList(
        eventId: Int,
        modulesArray: List<ModuleModel>
    ): ArrayList<ModuleModel> {
        val moduleModels = ArrayList<ModuleModel>()
        for (model in modulesArray) {
            model.eventId = eventId
            moduleModels.add(model)
        }
        return moduleModels
    }

    /**
     * Works the same way as the module version: each group object is stamped with the event id and
     * added to a new list by reference.
     */
    private fun getGroupList(eventId: Int, groups: List<GroupModel>): ArrayList<GroupModel> {
        val groupList = ArrayList<GroupModel>()
        for (eventModel in groups) {
            eventModel.eventId = eventId
            groupList.add(eventModel)
        }
        return groupList
    }

    suspend fun insertEventDetails(eventDetailModel: EventDetailModel) {
        eventsDao.insertEventDetails(eventDetailModel)
    }


    suspend fun insertBottomMenu(bottomMenuModel: BottomMenuModel) {
        eventsDao.insertBottomMenu(bottomMenuModel)
    }

    suspend fun insertMenuList(menuList: List<ModuleModel>) {
        eventsDao.insertMenuModule(menuList)
    }
    suspend fun insertMenuModuleItem(menuItem: ModuleModel) {
        eventsDao.insertMenuModuleItem(menuItem)
    }

    suspend fun insertGroupModel(groupModelList: List<GroupModel>) {
        eventsDao.insertGroupModel(groupModelList)
    }

    /**
     * The nullable id is passed to the DAO unchanged.
     */
    suspend fun deleteEvent(id: Int?) {
        eventsDao.deleteEvent(id)
    }
    suspend fun deleteEventDetails(id: Int) {
        eventsDao.deleteEventDetails(id)
    }
    suspend fun deleteBottomMenu(id: Int) {
        eventsDao.deleteBottomMenu(id)
    }
    /**
     * A menu item is picked out by both its own id and its event id.
     */
    suspend fun deleteMenuItem(id: Int, eventId: Int) {
        eventsDao.deleteMenuItem(id, eventId)
    }
    suspend fun deleteMenuList(eventId: Int) {
        eventsDao.deleteMenuList(eventId)
    }
    fun getAllEvents(): LiveData<List<EventDataModel>> = eventsDao.getAllEvents()

    fun getEventDataModel(id: Int): LiveData<EventDataModel?> = eventsDao.getEventDataModel(id)

    /**
     * Arguments are forwarded in the same order the DAO declares them, so swapping the two string
     * parameters here would store the wrong fields.
     */
    suspend fun updateLoginUserDetails(
        id: Int?,
        isLoggedIn: Boolean,
        userId: Int?,
        email: String,
        password: String,
        username: String
    ) {
        eventsDao.updateLoginUserDetails(
            id,
            isLoggedIn,
            userId,
            email,
            password,
            username)
    }

    /**
     * Returns only the stored events whose status matches the given text, as a LiveData the DAO
     * keeps current.
     */
    fun getEvents(status: String): LiveData<List<EventDataModel>> = eventsDao.getEvents(status)

    private var mLastUpdatedTimeModel: LiveData<LastUpdatedTimeModel> = MutableLiveData()
    /**
     * Unlike the details call, a network failure here publishes null. This lets observers tell a
     * failed request from a missing result.
     */
    fun getAllSession(): MutableLiveData<EventListDataModel?> {
        val eventListLiveData = MutableLiveData<EventListDataModel?>()

        if (CommonUtil.haveNetworkConnection()) {
            // Only changes since the last stored timestamp are requested
            val timeStamp: String? = SharedPreferenceUtil.getSharedPreferenceValue(
                "ae_list_last_updated_time_1",
                ""
            )
            val eventRequestModel = EventRequestModel()
            eventRequestModel.timestamp = timeStamp
            webservice.getAllSession(eventRequestModel)!!
                .enqueue(object : Callback<Resource<EventListDataModel>?> {
                    override fun onResponse(
                        call: Call<Resource<EventListDataModel>?>,
                        response: Response<Resource<EventListDataModel>?>
                    ) {
                        val eventListData = response.body()
                        val settingsModel = eventListData?.result?.settings
                        // Both privacy values are written only when both are present. Otherwise
                        // the previously stored pair stays in place.
                        if (settingsModel?.privacyText != null && settingsModel.privacyUrl != null) {
                            SharedPreferenceUtil.setSharedPreferenceValue(
                                "privacy_text",
                                settingsModel.privacyText!!
                            )
                            SharedPreferenceUtil.setSharedPreferenceValue(
                                "privacy_url",
                                settingsModel.privacyUrl!!
                            )
                        }

                        // A response without a result leaves the holder unset rather than setting
                        // it to null.
                        if (eventListData?.result != null) {
                            eventListLiveData.value = eventListData.result
                        }

                        // The new timestamp is saved after the result is published. A response
                        // without a timestamp keeps the old one, so the next request repeats the
                        // same range.
                        if (eventListData?.response?.timestamp != null)
                            SharedPreferenceUtil.setSharedPreferenceValue(
                                "ae_list_last_updated_time_1",
                                eventListData.response?.timestamp!!.toString()
                            )
                    }

                    override fun onFailure(
                        call: Call<Resource<EventListDataModel>?>,
                        t: Throwable
                    ) {
                        Logger.e("ERROR")
                        // Setting the value directly needs the callback to run on the main thread,
                        // as LiveData.setValue requires.
                        eventListLiveData.value = null
                    }
                })
        }

        return eventListLiveData
    }
    suspend fun getBottomMenus(eventId: Int) : BottomMenuModel? = eventsDao.getBottomMenu(eventId)
    suspend fun getMenus(eventId: Int) : List<ModuleModel> = eventsDao.getMenuList(eventId)
    fun getMenuList(eventId: Int) : LiveData<List<ModuleModel>> = eventsDao.getMenuItems(eventId)

    suspend fun getGroups(eventId: Int) : List<GroupModel> = eventsDao.getGroupModelList(eventId)

    /**
     * Returns the Int that the DAO update produces. The pusherUpdate flag is passed through
     * without being read here.
     */
    suspend fun updateModuleBadgeCount(eventId: Int, id: Int, count: Int, pusherUpdate: Boolean): Int {
        return eventsDao.updateModuleBadgeCount(
            eventId,
            id,
            count,
            pusherUpdate)
    }
    /**
     * The return type is inferred from the DAO method, so changing the DAO signature changes this
     * one.
     */
    fun getModuleByType(eventId: Int, type: String) = eventsDao.getModuleByType(eventId, type)

    /**
     * A successful response with a body yields the success text, and a response with an error body
     * yields the failure text. A successful response with an empty body sets nothing.
     */
    fun sendSupportEmail(mailRequest: SendSupportMailRequest): LiveData<String?> {
        val sendSupportEmailLiveData = MutableLiveData<String?>()
        if (CommonUtil.haveNetworkConnection()) {
            webservice.sendSupportMail(mailRequest)!!
                .enqueue(object : Callback<Resource<*>?> {
                    override fun onResponse(
                        call: Call<Resource<*>?>,
                        response: Response<Resource<*>?>
                    ) {
                        if (response.isSuccessful && response.body() != null) {
                            sendSupportEmailLiveData.value =
                                Agenda.getContext().resources.getString(R.string.ContactEmailSuccess)
                        } else if (response.errorBody() != null) {
                            sendSupportEmailLiveData.value =
                                Agenda.getContext().resources.getString(R.string.ContactEmailFailure)
                        }
                    }

                    override fun onFailure(call: Call<Resource<*>?>, t: Throwable) {
                        // Unlike the other two outcomes, the transport-failure message is a fixed
                        // literal rather than a string resource.
                        sendSupportEmailLiveData.value = "Something went wrong"
                    }
                })
        }
        return sendSupportEmailLiveData
    }

    /**
     * A response body that BitmapFactory cannot decode produces a null Bitmap. Transport failures
     * also publish null, so observers handle both cases the same way.
     */
    fun getImage(url: String): LiveData<Bitmap?> {
        val bitmapLiveData = MutableLiveData<Bitmap?>()
        if (CommonUtil.haveNetworkConnection()) {
            webservice.getImage(url)!!
                .enqueue(object : Callback<ResponseBody?> {
                    override fun onResponse(
                        call: Call<ResponseBody?>,
                        response: Response<ResponseBody?>
                    ) {
                        // The decoded bitmap is published as is, whatever the HTTP status of the
                        // response.
                        val bitmap = BitmapFactory.decodeStream(response.body()?.byteStream())
                        bitmapLiveData.value = bitmap
                    }

                    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                        bitmapLiveData.value = null
                    }
                })
        }
        return bitmapLiveData
    }

}
