/*
 * Gives screens the last-updated-time record for a key and writes new records. A screen calls a
 * load method first and then observes lastUpdatedTime. Each write deletes the matching rows and
 * inserts the new one in viewModelScope.
 */
package dk.cyvaren.a17geoinfo.shared.updatedTime

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import dk.cyvaren.a17geoinfo.shared.database.AgendaRoomDatabase
import kotlinx.coroutines.launch

class UpdatedTimeViewModel(application: Application) : AndroidViewModel(application) {

    private val repository: UpdatedTimeRepository

    /**
     * If lastUpdatedTime is read before either load method runs, it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lastUpdateTime: LiveData<LastUpdatedTimeModel>

    init {
        val dao = AgendaRoomDatabase.getDatabase(application).updatedTimeDao()
        repository = UpdatedTimeRepository(dao)
    }

    /**
     * Each load replaces this reference, so observers of the previous LiveData keep watching the
     * old key.
     */
    fun loadLastUpdateTime(eventId: Int, apiName: String, moduleId: String) {
        lastUpdateTime = repository.getLastUpdatedTimeDB(eventId, apiName, moduleId)
    }
    fun loadLastUpdateTimeItem(eventId: Int, apiName: String, moduleId: String, item : String) {
        lastUpdateTime = repository.getLastUpdatedTimeItemDB(eventId, apiName, moduleId, item)
    }

    val lastUpdatedTime: LiveData<LastUpdatedTimeModel>
        get() = lastUpdateTime

    fun updateTimeDB(updatedTimeModel: LastUpdatedTimeModel) {
        viewModelScope.launch {
            // Delete and insert run in order within one coroutine, so every row for these three
            // keys, item rows included, is cleared before the new one is added.
            repository.delete(updatedTimeModel.eventId, updatedTimeModel.apiName, updatedTimeModel.moduleId)
            repository.insert(updatedTimeModel)
        }
    }
    fun updateTimeItemDB(updatedTimeModel: LastUpdatedTimeModel) {
        viewModelScope.launch {
            repository.deleteItem(updatedTimeModel.eventId, updatedTimeModel.apiName, updatedTimeModel.moduleId, updatedTimeModel.itemId)
            repository.insert(updatedTimeModel)
        }
    }

}
