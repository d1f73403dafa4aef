/*
 * Gives the video screens one place to fetch video lists and send item actions to the server, and
 * to read, store and remove cached video rows. It builds a VideoRepository over the Room video DAO
 * at construction. Server calls hand back LiveData that fills in later, while database writes run
 * as coroutines in viewModelScope and are cancelled when the view model is cleared.
 */
package dk.cyvaren.a17geoinfo.video

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dk.cyvaren.a17geoinfo.shared.database.AgendaRoomDatabase
import dk.cyvaren.a17geoinfo.video.data.VideoRepository
import dk.cyvaren.a17geoinfo.video.models.VideoActionStatus
import dk.cyvaren.a17geoinfo.video.models.VideoItemActionRequestModel
import dk.cyvaren.a17geoinfo.video.models.VideoItemModel
import dk.cyvaren.a17geoinfo.video.models.VideoItemsRequestModel
import dk.cyvaren.a17geoinfo.video.models.VideoModelView
import kotlinx.coroutines.launch

class VideoViewModel(application: Application) : AndroidViewModel(application) {

    var videoList = MutableLiveData<VideoModelView>()

    private val repository: VideoRepository

    init {
        val videoDao = AgendaRoomDatabase.getDatabase(application).videoDao()
        repository = VideoRepository(videoDao)
    }

    fun loadVideoList(requestModel: VideoItemsRequestModel) {
        // Replaces the field with a new LiveData object rather than setting a value on the old
        // one, so observers must subscribe to videoList again after each call; an observer of the
        // earlier object never sees this result.
        videoList = repository.getVideoItemList(requestModel)
    }

    fun setVideoAction(requestModel: VideoItemActionRequestModel):LiveData<VideoActionStatus>
    {
        return repository.setVideoAction(requestModel)
    }

    fun insertItemsToDB(videoItemModel: ArrayList<VideoItemModel>) {
        for (modelItem in videoItemModel) {
            // Launches one coroutine per item, so the caller does not wait for the inserts and
            // they have no fixed order.
            viewModelScope.launch {
                repository.insertVideoItem(modelItem)
            }
        }
    }

    fun deleteItemsFromDB(toBeDeletedList: List<Int>) {
        for (id in toBeDeletedList) {
            // Each id gets its own coroutine, so deletions run independently and one failing
            // delete does not stop the others.
            viewModelScope.launch {
                repository.deleteInfo(id)
            }
        }
    }

    /**
     * Returns items whose listing is normal for the module, re-emitted by Room whenever the table
     * changes.
     */
    fun getVideoListFromDB(moduleID: String): LiveData<List<VideoItemModel>> {
        return repository.getVideoListDB(moduleID)
    }

    /**
     * Same query as above, but for rows whose listing is featured.
     */
    fun getCollectionListFromDB(moduleID: String): LiveData<List<VideoItemModel>> {
      return repository.getCollectionListDB(moduleID)
    }
}
