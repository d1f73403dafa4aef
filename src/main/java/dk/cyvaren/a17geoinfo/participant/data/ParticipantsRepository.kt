/*
 * Fetches participants from the webservice and serves and updates cached participant data through
 * participantDao, which is passed in. Network methods return a fresh LiveData at once, and a
 * Retrofit callback fills it later. Reads hand back the DAO's LiveData, and suspend methods
 * forward writes to the DAO. loadParticipantsList writes nothing to the DAO. It only shapes the
 * response into a ParticipantsModelView, so any storing goes through the separate insert,
 * insertGroup and deleteParticipant methods. The favourite and profile-visit calls share one
 * callback that reduces the server answer to a Boolean.
 */
package dk.cyvaren.a17geoinfo.participant.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dk.cyvaren.a17geoinfo.participant.models.FavouriteStatusRequest
import dk.cyvaren.a17geoinfo.participant.models.ParticipantGroupModel
import dk.cyvaren.a17geoinfo.participant.models.ParticipantModel
import dk.cyvaren.a17geoinfo.participant.models.ParticipantRolesModel
import dk.cyvaren.a17geoinfo.participant.models.ParticipantsListModel
import dk.cyvaren.a17geoinfo.participant.models.ParticipantsModelView
import dk.cyvaren.a17geoinfo.participant.models.ParticipantsRequestModel
import dk.cyvaren.a17geoinfo.participant.models.ProfileVisitRequest
import dk.cyvaren.a17geoinfo.shared.updatedTime.LastUpdatedTimeModel
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil
import dk.cyvaren.a17geoinfo.shared.util.Logger
import dk.cyvaren.a17geoinfo.shared.webservice.Resource
import dk.cyvaren.a17geoinfo.shared.webservice.Webservice
import dk.cyvaren.a17geoinfo.shared.webservice.WebserviceHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ParticipantsRepository(private val participantDao: ParticipantDao) {

    /**
     * Obtained once per repository from WebserviceHelper and used by every network method here.
     */
    private var webservice: Webservice = WebserviceHelper.getWebservice()

    /**
     * Returns at once; the Retrofit callback sets the value later. Offline, or on a failed call or
     * an empty body, it never gets a value.
     */
    fun loadParticipantsList(requestModel: ParticipantsRequestModel): MutableLiveData<Resource<ParticipantsModelView>> {
        // A new LiveData for each call, so each caller observes only the result of its own
        // request.
        val participantList = MutableLiveData<Resource<ParticipantsModelView>>()
        if (CommonUtil.haveNetworkConnection()) {
            webservice.getParticipantsList(requestModel).enqueue(object : Callback<Resource<ParticipantsListModel>> {
                override fun onResponse(call: Call<Resource<ParticipantsListModel>>, response: Response<Resource<ParticipantsListModel>>) {
                    val body = response.body() ?: return
                    val result = body.result
                    val participants = ArrayList<ParticipantModel>()
                    val groups = ArrayList<ParticipantGroupModel>()
                    // A null result still produces a view, with empty participant and group lists.
                    result?.participants?.forEach { participant ->
                        // Stamped so the module and message queries find the rows.
                        participant.moduleId = requestModel.moduleId
                        participant.sessionId = requestModel.sessionId
                        participants.add(participant)
                        // Each group id becomes its own link row. For example, participant 7 with
                        // groups [2, 5] yields the rows (7, 2) and (7, 5).
                        participant.groups?.forEach {
                            val group = ParticipantGroupModel()
                            group.participantID = participant.id
                            group.groupID = it
                            groups.add(group)
                        }
                    }
                    val time = LastUpdatedTimeModel()
                    // The request's session id doubles as the event id of the last-updated record,
                    // which is keyed by this api name and module.
                    time.eventId = requestModel.sessionId.toInt()
                    time.apiName = "participant_item_api"
                    time.moduleId = requestModel.moduleId
                    // A missing timestamp is stored as an empty string rather than the text
                    // "null".
                    time.lastUpdatedTime = body.response.timestamp?.toString() ?: ""
                    // Missing deleted ids fall back to an empty list, and missing roles fall back
                    // to an empty string, so the view always receives non-null values for both.
                    val view = ParticipantsModelView(participants, groups, result?.deleted ?: emptyList(),
                        result?.roles ?: "", time)
                    participantList.value = Resource(view, body.response)
                }

                override fun onFailure(call: Call<Resource<ParticipantsListModel>>, t: Throwable) {
                    Logger.e("ERROR")
                }
            })
        }
        return participantList
    }

    /**
     * Forwards the write to the DAO; how conflicting rows are handled is up to the DAO.
     */
    suspend fun insert(participantModel: ParticipantModel) {
        participantDao.insert(participantModel)
    }

    suspend fun insertGroup(participantGroup: ParticipantGroupModel) {
        participantDao.insertGroup(participantGroup)
    }

    suspend fun insertParticipantRole(participantRole: ParticipantRolesModel) {
        participantDao.insertRole(participantRole)
    }

    suspend fun deleteParticipant(participantId: Int) {
        participantDao.delete(participantId)
    }

    /**
     * Returns the DAO's LiveData directly; no network call is made and no caching happens here.
     */
    fun getParticipantListDB(moduleID: String): LiveData<List<ParticipantModel>> {
        return participantDao.getParticipants(moduleID)
    }

    fun getFavouriteParticipantListDB(moduleID: String): LiveData<List<ParticipantModel>> {
        return participantDao.getFavouriteParticipants(moduleID)
    }

    fun getParticipantRolesDB(moduleID: Int, sessionId: Int): LiveData<List<String>> {
        return participantDao.getParticipantRoles(moduleID, sessionId)
    }

    /**
     * Unlike the other list queries, this one is filtered by the logged-in user and the session
     * rather than by module.
     */
    fun getMessageParticipantListDB(loginUserId: Int, sessionId: String): LiveData<List<ParticipantModel>> {
        return participantDao.getAllParticipantsForMessageModule(loginUserId, sessionId)
    }

    fun getParticipantDetails(participantID: String): LiveData<ParticipantModel> {
        return participantDao.getParticipant(participantID)
    }

    fun getSelectedParticipants(participantIds: List<String>): LiveData<List<ParticipantModel>> {
        return participantDao.getSelectedParticipants(participantIds)
    }

    /**
     * A one-shot count rather than LiveData, so it must be called from a coroutine and does not
     * update afterwards.
     */
    suspend fun getParticipantListDBCount(moduleId: String): Int {
        return participantDao.getAllParticipantsListDBCount(moduleId)
    }

    /**
     * Emits true when the server answers SUCCESS, false on any other answer or failure (never null,
     * the caller unboxes it). Offline it never emits.
     */
    fun saveUserAsFavourite(favouriteStatusRequest: FavouriteStatusRequest): LiveData<Boolean> {
        val status = MutableLiveData<Boolean>()
        if (CommonUtil.haveNetworkConnection()) {
            webservice.saveUserAsFavourite(favouriteStatusRequest).enqueue(statusCallback(status))
        }
        return status
    }

    /**
     * Changes only the local row. The server is told separately through saveUserAsFavourite, and
     * this repository does not link the two calls.
     */
    suspend fun updateFavouriteStatus(status: Boolean, participantID: Int) {
        participantDao.updateFavStatus(status, participantID)
    }

    /**
     * Same rule as saveUserAsFavourite.
     */
    fun saveProfileVisit(profileVisitRequest: ProfileVisitRequest): LiveData<Boolean> {
        val status = MutableLiveData<Boolean>()
        if (CommonUtil.haveNetworkConnection()) {
            webservice.saveProfileVisit(profileVisitRequest).enqueue(statusCallback(status))
        }
        return status
    }

    /**
     * Stores the count given by the caller as it is; nothing here increments it.
     */
    suspend fun updateVisitCount(count: Int, participantID: Int) {
        participantDao.updateVisitCount(count, participantID)
    }

    suspend fun updateFavouriteCount(count: Int, participantID: Int) {
        participantDao.updateFavouriteCount(count, participantID)
    }

    /**
     * Star-projected, so one callback fits any Resource body returned by the status endpoints.
     */
    private fun statusCallback(status: MutableLiveData<Boolean>) = object : Callback<Resource<*>> {
        override fun onResponse(call: Call<Resource<*>>, response: Response<Resource<*>>) {
            // String?.equals handles a null receiver. A missing body, response or status yields
            // false, while "success" in any letter case yields true.
            status.value = response.body()?.response?.status.equals("SUCCESS", ignoreCase = true)
        }

        override fun onFailure(call: Call<Resource<*>>, t: Throwable) {
            Logger.e("ERROR")
            status.value = false
        }
    }
}
