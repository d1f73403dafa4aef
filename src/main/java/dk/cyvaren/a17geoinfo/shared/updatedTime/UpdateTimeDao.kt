/*
 * Room queries that read, replace and delete LastUpdatedTimeModel rows keyed by event id, api name
 * and module id, with item id added for per-item rows. Reads return LiveData that Room refreshes
 * when the table changes, and writes are suspend functions that must be called from a coroutine.
 */
package dk.cyvaren.a17geoinfo.shared.updatedTime

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface UpdateTimeDao {

    companion object {
        const val GET_LAST_UPDATED_TIME = "SELECT * FROM  LastUpdatedTimeModel WHERE eventId = :eventId AND apiName = :apiName AND moduleId = :moduleId"
        const val GET_LAST_UPDATED_TIME_ITEM = "SELECT * FROM  LastUpdatedTimeModel WHERE eventId = :eventId AND apiName = :apiName AND moduleId = :moduleId AND itemId = :item"
        /**
         * itemId is not in this filter, so it also removes any per-item rows that share the three
         * keys.
         */
        const val DELETE_LAST_UPDATED_TIME = "DELETE FROM LastUpdatedTimeModel WHERE eventId = :eventId AND apiName = :apiName AND moduleId = :moduleID"
        const val DELETE_LAST_UPDATED_TIME_ITEM = "DELETE FROM LastUpdatedTimeModel WHERE eventId = :eventId AND apiName = :apiName AND moduleId = :moduleID AND itemId = :item"

    }

    @Query(GET_LAST_UPDATED_TIME)
    fun getLastUpdatedTime(eventId: Int, apiName : String, moduleId: String): LiveData<LastUpdatedTimeModel>

    @Query(GET_LAST_UPDATED_TIME_ITEM)
    fun getLastUpdatedTimeItem(eventId: Int, apiName : String, moduleId: String, item : String): LiveData<LastUpdatedTimeModel>

    /**
     * If the new row clashes on a unique or primary key, it replaces the old row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(model: LastUpdatedTimeModel)

    @Query(DELETE_LAST_UPDATED_TIME)
    suspend fun delete(eventId: Int, apiName : String, moduleID: String)

    @Query(DELETE_LAST_UPDATED_TIME_ITEM)
    suspend fun deleteItem(eventId: Int, apiName : String, moduleID: String, item : String)
}
