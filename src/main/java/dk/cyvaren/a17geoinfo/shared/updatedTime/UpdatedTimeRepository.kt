/*
 * Passes each call straight to UpdateTimeDao with no caching or extra logic. The getters return
 * Room's observable query results, and the suspend methods must run inside a coroutine.
 */
package dk.cyvaren.a17geoinfo.shared.updatedTime

import androidx.lifecycle.LiveData

class UpdatedTimeRepository(private val updatedTimeDao: UpdateTimeDao) {

    suspend fun insert(lastUpdatedTimeModel: LastUpdatedTimeModel) {
        return updatedTimeDao.insert(lastUpdatedTimeModel)
    }
    fun getLastUpdatedTimeDB(eventId: Int, apiName : String, moduleId: String): LiveData<LastUpdatedTimeModel> {
        return updatedTimeDao.getLastUpdatedTime(eventId, apiName, moduleId)
    }

    fun getLastUpdatedTimeItemDB(eventId: Int, apiName: String, moduleId: String, item : String): LiveData<LastUpdatedTimeModel> {
        return updatedTimeDao.getLastUpdatedTimeItem(eventId, apiName, moduleId, item)
    }

    /**
     * Clears rows at module level, and UpdatedTimeViewModel.updateTimeDB calls it before insert.
     */
    suspend fun delete(eventId: Int, apiName : String, moduleId: String) {
        return updatedTimeDao.delete(eventId, apiName, moduleId)
    }
    suspend fun deleteItem(eventId: Int, apiName : String, moduleId: String, item : String) {
        return updatedTimeDao.deleteItem(eventId, apiName, moduleId, item)
    }
}
