/*
 * Exposes participant data to the UI by passing each call straight to a ParticipantsRepository
 * built over the participant DAO of AgendaRoomDatabase. Read methods return the repository's
 * LiveData for the caller to observe. Write methods launch coroutines in viewModelScope, so
 * pending writes are cancelled when the ViewModel is cleared. Two reads hold state between calls:
 * the participant list, replaced by loadParticipantList, and the roles LiveData, which must be set
 * by getParticipantRolesFromDB before getParticipantRoles is called.
 */
package dk.cyvaren.a17geoinfo.participant

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dk.cyvaren.a17geoinfo.participant.data.ParticipantsRepository
import dk.cyvaren.a17geoinfo.participant.models.FavouriteStatusRequest
import dk.cyvaren.a17geoinfo.participant.models.ParticipantGroupModel
import dk.cyvaren.a17geoinfo.participant.models.ParticipantModel
import dk.cyvaren.a17geoinfo.participant.models.ParticipantRolesModel
import dk.cyvaren.a17geoinfo.participant.models.ParticipantsModelView
import dk.cyvaren.a17geoinfo.participant.models.ParticipantsRequestModel
import dk.cyvaren.a17geoinfo.participant.models.ProfileVisitRequest
import dk.cyvaren.a17geoinfo.shared.database.AgendaRoomDatabase
import dk.cyvaren.a17geoinfo.shared.webservice.Resource
import kotlinx.coroutines.launch

class ParticipantsViewModel(application: Application) :
    AndroidViewModel(application) {


    /**
     * Starts as an empty MutableLiveData that is replaced wholesale on each load, so observers
     * attached before loadParticipantList watch the old object and must read this field again
     * after the call.
     */
    var participantList =
        MutableLiveData<Resource<ParticipantsModelView>>()

    private val repository: ParticipantsRepository

    /**
     * The DAO is taken from the application-wide database instance, so the repository lives
     * exactly as long as this ViewModel.
     */
    init {
        val participantDao = AgendaRoomDatabase.getDatabase(application).participantDao()
        repository = ParticipantsRepository(participantDao)
    }

    fun loadParticipantList(
        requestModel: ParticipantsRequestModel
    ) {
        // Reassigns the field rather than posting a value into the existing LiveData.
        participantList = repository.loadParticipantsList(requestModel)
    }

    fun insertParticipantsToDB(
        participants: ArrayList<ParticipantModel>
    ) {
        // One coroutine is launched per item rather than one for the whole list; an empty list
        // launches nothing.
        for (participantModel in participants) {
            viewModelScope.launch {
                repository.insert(participantModel)
            }
        }
    }

    fun insertParticipantGroupsToDB(
        participantGroups: ArrayList<ParticipantGroupModel>
    ) {
        for (participantGroup in participantGroups) {
            viewModelScope.launch {
                repository.insertGroup(participantGroup)
            }
        }
    }

    fun insertParticipantRolesToDB(
        participantRoles: ArrayList<ParticipantRolesModel>
    ) {
        for (participantRole in participantRoles) {
            viewModelScope.launch {
                repository.insertParticipantRole(participantRole)
            }
        }
    }

    /**
     * Here the module ID is a String, while getParticipantRolesFromDB takes it as an Int.
     */
    fun getParticipantListFromDB(moduleID: String): LiveData<List<ParticipantModel>> {
        return repository.getParticipantListDB(moduleID = moduleID)
    }

    fun getFavouriteParticipantListFromDB(moduleID: String): LiveData<List<ParticipantModel>> {
        return repository.getFavouriteParticipantListDB(moduleID = moduleID)
    }

    // Set by getParticipantRolesFromDB; reading it before that call throws.
    private lateinit var participantRoles: LiveData<List<String>>

    /**
     * Returns nothing; the result is kept in participantRoles for getParticipantRoles to hand out.
     */
    fun getParticipantRolesFromDB(
        moduleID: Int,
        sessionId: Int
    ) {
        participantRoles =
            repository.getParticipantRolesDB(moduleID = moduleID, sessionId = sessionId)
    }

    fun getParticipantRoles(): LiveData<List<String>> {
        return participantRoles
    }


    fun getMessageParticipantListFromDB(
        loginUserId: Int,
        sessionId: String
    ): LiveData<List<ParticipantModel>> {
        return repository.getMessageParticipantListDB(
            loginUserId = loginUserId, sessionId = sessionId
        )
    }

    /**
     * Each ID gets its own coroutine, so a repeated ID simply issues a repeated delete.
     */
    fun deleteParticipantsFromDB(participantsDeleted: List<Int>) {
        for (participantId in participantsDeleted) {
            viewModelScope.launch {
                repository.deleteParticipant(participantId)
            }
        }
    }

    fun getParticipantDetailsFromDB(participantID: String): LiveData<ParticipantModel> {
        return repository.getParticipantDetails(participantID = participantID)
    }

    fun getSelectedParticipantsFromDB(participantIds: List<String>): LiveData<List<ParticipantModel>> {
        return repository.getSelectedParticipants(participantIds = participantIds)
    }

    /**
     * Returns the repository's LiveData unchanged. The local row is updated separately through
     * setFavouriteStatusDB.
     */
    fun setFavouriteStatus(favouriteStatusRequest: FavouriteStatusRequest): LiveData<Boolean> {
        return repository.saveUserAsFavourite(favouriteStatusRequest = favouriteStatusRequest)
    }

    /**
     * The local counterpart of setFavouriteStatus; it writes the flag for one participant row
     * inside viewModelScope.
     */
    fun setFavouriteStatusDB(status: Boolean, participantID: Int) {
        viewModelScope.launch {
            repository.updateFavouriteStatus(status = status, participantID = participantID)
        }
    }

    fun setProfileVisit(profileVisitRequest: ProfileVisitRequest): LiveData<Boolean> {
        return repository.saveProfileVisit(profileVisitRequest = profileVisitRequest)
    }

    /**
     * Stores the given count as is. Any increment must already have been applied by the caller.
     */
    fun setProfileVisitsDB(count: Int, participantID: Int) {
        viewModelScope.launch {
            repository.updateVisitCount(count = count, participantID = participantID)
        }
    }

    /**
     * Like setProfileVisitsDB, this writes the caller's count directly rather than adding to the
     * stored value.
     */
    fun setFavouriteCountsDB(count: Int, participantID: Int) {
        viewModelScope.launch {
            repository.updateFavouriteCount(count = count, participantID = participantID)
        }
    }

}
