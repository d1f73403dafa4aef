/*
 * Gives the event screens one place to read and write event data, backed by an events repository
 * and five module repositories that all take their DAOs from the Room database in the constructor.
 * Writes run as coroutines in viewModelScope, so they end when the ViewModel is cleared, and
 * nothing waits for them to finish. Reads either pass repository LiveData straight through or
 * return a new MutableLiveData that a coroutine fills later. Alongside the data, it keeps two
 * pieces of UI state for the session: the chosen module view and the favourite-view flag.
 */
package dk.cyvaren.a17geoinfo.activeevents

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dk.cyvaren.a17geoinfo.activeevents.data.EventsRepository
import dk.cyvaren.a17geoinfo.activeevents.model.BottomMenuModel
import dk.cyvaren.a17geoinfo.activeevents.model.EventDataModel
import dk.cyvaren.a17geoinfo.activeevents.model.EventDetailModel
import dk.cyvaren.a17geoinfo.activeevents.model.EventDetailsModelView
import dk.cyvaren.a17geoinfo.activeevents.model.EventListDataModel
import dk.cyvaren.a17geoinfo.activeevents.model.EventRequestModel
import dk.cyvaren.a17geoinfo.activeevents.model.GroupModel
import dk.cyvaren.a17geoinfo.activeevents.model.ModuleModel
import dk.cyvaren.a17geoinfo.activeevents.model.SendSupportMailRequest
import dk.cyvaren.a17geoinfo.dashboard.EventModuleView
import dk.cyvaren.a17geoinfo.information.data.InfoRepository
import dk.cyvaren.a17geoinfo.material.data.MaterialsRepository
import dk.cyvaren.a17geoinfo.participant.data.ParticipantsRepository
import dk.cyvaren.a17geoinfo.program.data.ProgramsRepository
import dk.cyvaren.a17geoinfo.shared.database.AgendaRoomDatabase
import dk.cyvaren.a17geoinfo.video.data.VideoRepository
import kotlinx.coroutines.launch

class EventsViewModel(application: Application) : AndroidViewModel(application) {
    private val repository: EventsRepository
    private val programRepository: ProgramsRepository
    private val materialsRepository: MaterialsRepository
    private val infoRepository: InfoRepository
    private val participantRepository: ParticipantsRepository
    private val videoRepository: VideoRepository
    var eventDataModels: MutableLiveData<EventListDataModel> = MutableLiveData()
    /**
     * Public var so that loadEventDetails can swap in the repository's LiveData, which means
     * observers must read this field again after that call.
     */
    var eventDetails: MutableLiveData<EventDetailsModelView> = MutableLiveData()
    private val eventModuleView: MutableLiveData<EventModuleView> = MutableLiveData()
    private val isFavouriteViewEnabled: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The six repositories must all exist before any method runs, since every public method uses
     * one of them.
     */
    init {
        val eventsDao = AgendaRoomDatabase.getDatabase(application).eventDao()
        val programsDao = AgendaRoomDatabase.getDatabase(application).programsDao()
        val materialsDao = AgendaRoomDatabase.getDatabase(application).materialsDao()
        val infoDao = AgendaRoomDatabase.getDatabase(application).infoDao()
        val participantDao = AgendaRoomDatabase.getDatabase(application).participantDao()
        val videoDao = AgendaRoomDatabase.getDatabase(application).videoDao()
        repository = EventsRepository(eventsDao)
        programRepository = ProgramsRepository(programsDao)
        materialsRepository = MaterialsRepository(materialsDao)
        infoRepository = InfoRepository(infoDao)
        participantRepository = ParticipantsRepository(participantDao)
        videoRepository = VideoRepository(videoDao)
    }

    fun insert(eventDataModels: List<EventDataModel>) {
        viewModelScope.launch {
            repository.insertAll(eventDataModels)
        }
    }

    fun loadEventDetails(requestModel: EventRequestModel) {
        // Replaces the reference rather than setting a value, so anything that observed the
        // earlier eventDetails keeps watching the old object.
        eventDetails = repository.getSessionDetails(requestModel)
    }

    fun insertEventDetails(eventDetailModel: EventDetailModel) {
        viewModelScope.launch {
            repository.insertEventDetails(eventDetailModel)
        }
    }

    /**
     * The returned LiveData has no value at first and gets exactly one value, possibly null, once
     * the reads finish.
     */
    fun getEventDetailsFromDB(eventId: Int): LiveData<EventDetailModel?> {
        val eventDetailsLiveData = MutableLiveData<EventDetailModel?>()
        viewModelScope.launch {
            val eventDetailsModel = repository.getEventDetailsDB(eventId)
            // Bottom menus, modules and groups are filled in only when the main row exists, so a
            // missing event gives null rather than a half-built model.
            if (eventDetailsModel != null) {
                eventDetailsModel.bottomMenus = (repository.getBottomMenus(eventId))
                eventDetailsModel.modules = (repository.getMenus(eventId))
                eventDetailsModel.groups = (repository.getGroups(eventId))
            }
            // Assigning value is allowed here because viewModelScope runs on the main thread.
            eventDetailsLiveData.value = eventDetailsModel
        }
        return eventDetailsLiveData
    }

    fun insertBottomMenu(bottomMenuModel: BottomMenuModel) {
        viewModelScope.launch {
            repository.insertBottomMenu(bottomMenuModel)
        }
    }

    /**
     * Every badge is adjusted in sequence inside the same coroutine before the insert, so the
     * stored modules already carry the reduced counts.
     */
    fun insertMenuList(menuList: List<ModuleModel>) {
        viewModelScope.launch {
            for (module in menuList) {
                updateBadgeCount(module)
            }
            repository.insertMenuList(menuList)
        }
    }

    /**
     * Subtracts the number of rows stored locally for the module from its badge count. For
     * example, a MODULE_PROGRAM with badgeCount 10 and 4 stored programs ends at 6.
     */
    private suspend fun updateBadgeCount(module: ModuleModel) {
        var count: Int
        when (module.moduleType) {
            "MODULE_PROGRAM" -> {
                count = programRepository.getProgramListDBCount(module.id.toString())
            }
            "MODULE_MATERIAL" -> {
                // The materials and information counts may be null, which is treated as 0 so the
                // badge stays the same.
                count = materialsRepository.getMaterialListDBCount(module.id.toString()) ?: 0
            }
            "MODULE_INFORMATION" -> {
                count = infoRepository.getInformationListDBCount(module.id.toString()) ?: 0
            }
            "MODULE_PARTICIPANT" -> {
                count = participantRepository.getParticipantListDBCount(module.id.toString())
            }
            "MODULE_VIDEO" -> {
                count = videoRepository.getVideoListDBCount(module.id.toString())
            }
            "MODULE_TICKETS" -> {
                // For tickets, the count equals the badge itself, so the badge always ends at 0.
                count = module.badgeCount
            }
            else -> {
                // Unknown module types subtract nothing, so their badge is left as it is.
                count = 0
            }
        }
        module.badgeCount = module.badgeCount - count
    }

    fun insertMenuModuleItem(menuItem: ModuleModel) {
        viewModelScope.launch {
            repository.insertMenuModuleItem(menuItem)
        }
    }

    /**
     * Each id starts its own coroutine, so the deletes run without being awaited, and an empty
     * list does nothing.
     */
    fun deleteMenuItem(ids: ArrayList<Int>, eventId: Int) {
        for (id in ids) {
            viewModelScope.launch {
                repository.deleteMenuItem(id, eventId)
            }
        }
    }

    fun insertGroupModel(groupModelList: List<GroupModel>) {
        viewModelScope.launch {
            repository.insertGroupModel(groupModelList)
        }
    }

    fun getAllEvents(): LiveData<List<EventDataModel>> {
        return repository.getAllEvents()
    }

    fun getEventDataModel(id: Int): LiveData<EventDataModel?> {
        return repository.getEventDataModel(id)
    }

    fun deleteEvent(id: Int?) {
        viewModelScope.launch {
            repository.deleteEvent(id)
        }
    }

    /**
     * Same pattern as deleteMenuItem, with one coroutine per detail id.
     */
    fun deleteEventDetails(ids: ArrayList<Int>) {
        for (id in ids) {
            viewModelScope.launch {
                repository.deleteEventDetails(id)
            }
        }
    }

    fun updateLoginUserDetails(
        id: Int?,
        isLoggedIn: Boolean,
        userId: Int?,
        email: String,
        password: String,
        username: String
    ) {
        viewModelScope.launch {
            repository.updateLoginUserDetails(
                id,
                isLoggedIn,
                userId,
                email,
                password,
                username
            )
        }
    }

    fun getEvents(status: String): LiveData<List<EventDataModel>> {
        return repository.getEvents(status)
    }

    /**
     * The getter calls getAllSession on every read, so callers should keep the result instead of
     * reading the property again for each observer.
     */
    val allEventModels: MutableLiveData<EventListDataModel?>
        get() = repository.getAllSession()

    fun getMenuList(eventId: Int): LiveData<List<ModuleModel>> {
        return repository.getMenuList(eventId)
    }

    /**
     * The returned LiveData receives the repository's result once the update coroutine finishes,
     * and until then it holds no value.
     */
    fun updateModuleBadgeCount(
        eventId: Int,
        id: Int,
        count: Int,
        pusherUpdate: Boolean
    ): LiveData<Int> {
        val countValue = MutableLiveData<Int>()
        viewModelScope.launch {
            countValue.value = repository.updateModuleBadgeCount(eventId, id, count, pusherUpdate)
        }
        return countValue
    }

    /**
     * Uses setValue, so it must be called from the main thread.
     */
    fun loadEventModuleData(eventModuleViewData: EventModuleView) {
        eventModuleView.value = eventModuleViewData
    }

    /**
     * Returns the current value without observing, so it is null until loadEventModuleData has
     * been called.
     */
    val moduleView: EventModuleView?
        get() = eventModuleView.value

    fun getModuleByType(eventId: Int, type: String): LiveData<List<ModuleModel>> {
        return repository.getModuleByType(eventId, type)
    }

    fun sendSupportEmail(mailRequest: SendSupportMailRequest): LiveData<String?> {
        return repository.sendSupportEmail(mailRequest)
    }

    fun updateFavouriteViewStatus(favoriteStatus: Boolean) {
        isFavouriteViewEnabled.value = favoriteStatus
    }

    /**
     * Returns the backing MutableLiveData itself, which holds no value until
     * updateFavouriteViewStatus is first called.
     */
    fun getFavouriteViewStatus(): MutableLiveData<Boolean> {
        return isFavouriteViewEnabled
    }

    fun getImage(url: String): LiveData<Bitmap?> {
        return repository.getImage(url)
    }
}
