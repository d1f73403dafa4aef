/*
 * Room access for events and their per-event data: menu modules, groups, event details and bottom
 * menus, each tied to an event through its eventId or id column. Every insert uses REPLACE, so
 * rewriting a list overwrites rows with matching primary keys, but stale rows stay unless the
 * matching delete runs first. LiveData queries re-emit when their tables change, while suspend
 * queries return a single snapshot.
 */
package dk.cyvaren.a17geoinfo.activeevents.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import dk.cyvaren.a17geoinfo.activeevents.model.BottomMenuModel
import dk.cyvaren.a17geoinfo.activeevents.model.EventDataModel
import dk.cyvaren.a17geoinfo.activeevents.model.EventDetailModel
import dk.cyvaren.a17geoinfo.activeevents.model.GroupModel
import dk.cyvaren.a17geoinfo.activeevents.model.ModuleModel

@Dao
interface EventsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(eventDataModel: EventDataModel)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(eventDataModels: List<EventDataModel>)

    /**
     * Results are sorted by descending id, and the status must match exactly.
     */
    @Query("SELECT * FROM EventDataModel WHERE displayStatus = :status ORDER BY id DESC")
    fun getEvents(status: String): LiveData<List<EventDataModel>>

    @Query("SELECT * FROM EventDataModel WHERE id = :id")
    fun getEventDataModel(id: Int): LiveData<EventDataModel?>

    @Query("SELECT * FROM EventDataModel")
    fun getAllEvents(): LiveData<List<EventDataModel>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMenuModule(menuList: List<ModuleModel>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMenuModuleItem(menuItem: ModuleModel)

    /**
     * A one-shot snapshot of the same query that getMenuItems observes; both order modules by
     * menuOrder, ascending.
     */
    @Query("SELECT * FROM ModuleModel WHERE eventId = :eventId ORDER BY menuOrder ASC")
    suspend fun getMenuList(eventId: Int): List<ModuleModel>

    @Query("SELECT * FROM ModuleModel WHERE eventId = :eventId ORDER BY menuOrder ASC")
    fun getMenuItems(eventId: Int): LiveData<List<ModuleModel>>

    @Query("DELETE FROM ModuleModel WHERE eventId = :eventId AND id = :id")
    suspend fun deleteMenuItem(id: Int, eventId: Int)

    @Query("DELETE FROM ModuleModel WHERE eventId = :eventId")
    suspend fun deleteMenuList(eventId: Int)

    @Query("SELECT * FROM ModuleModel WHERE eventId = :eventId AND moduleType = :type")
    fun getModuleByType(eventId: Int, type: String): LiveData<List<ModuleModel>>

    /**
     * Returns the number of rows changed, so 0 means no module with that id exists for the event.
     */
    @Query("UPDATE ModuleModel SET badgeCount = :count, isLastUpdatePusher = :pusherUpdate WHERE eventId = :eventId AND id = :id")
    suspend fun updateModuleBadgeCount(eventId: Int, id: Int, count: Int, pusherUpdate: Boolean): Int

    /**
     * A null id matches no row, because SQL equality with NULL is never true.
     */
    @Query("DELETE FROM EventDataModel WHERE id = :id")
    suspend fun deleteEvent(id: Int?)

    @Query("SELECT * FROM GroupModel WHERE eventId = :eventId")
    suspend fun getGroupModelList(eventId: Int): List<GroupModel>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertGroupModel(groupModelList: List<GroupModel>)

    /**
     * Writes the login fields of one event in place; a null id updates nothing, and a null userId
     * stores NULL.
     */
    @Query("UPDATE EventDataModel SET isLoggedIn = :isLoggedIn, loggedInUserId = :userId, loggedInUserEmail = :email, loggedInUserName = :username, loggedInUserPass = :password WHERE id =:id")
    suspend fun updateLoginUserDetails(id: Int?, isLoggedIn: Boolean, userId: Int?, email: String, password: String, username: String)

    /**
     * Event details share the event's id, so the eventId argument is compared with the id column;
     * returns null if no row exists.
     */
    @Query("SELECT * FROM EventDetailModel WHERE id = :eventId")
    suspend fun getEventDetails(eventId: Int): EventDetailModel?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEventDetails(eventDataModel: EventDetailModel)

    @Query("DELETE FROM EventDetailModel WHERE id = :id")
    suspend fun deleteEventDetails(id: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBottomMenu(bottomMenuModel: BottomMenuModel)

    /**
     * Deletes by eventId, even though the parameter is named id.
     */
    @Query("DELETE FROM BottomMenuModel WHERE eventId = :id")
    suspend fun deleteBottomMenu(id: Int)

    @Query("SELECT * FROM BottomMenuModel WHERE eventId = :eventId")
    suspend fun getBottomMenu(eventId: Int): BottomMenuModel?
}
