/*
 * Joins the remote video API and the local video table. Server calls are queued with Retrofit and
 * answered through a MutableLiveData that is returned at once and filled later in the callback.
 * Database calls pass straight to VideoDao. Fetched items are not stored here: the caller receives
 * items, deleted ids and a timestamp record and decides what to write.
 */
package dk.cyvaren.a17geoinfo.video.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dk.cyvaren.a17geoinfo.shared.updatedTime.LastUpdatedTimeModel
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil
import dk.cyvaren.a17geoinfo.shared.util.Logger
import dk.cyvaren.a17geoinfo.shared.webservice.Resource
import dk.cyvaren.a17geoinfo.shared.webservice.ResourceModel
import dk.cyvaren.a17geoinfo.shared.webservice.Webservice
import dk.cyvaren.a17geoinfo.shared.webservice.WebserviceHelper
import dk.cyvaren.a17geoinfo.video.models.VideoActionStatus
import dk.cyvaren.a17geoinfo.video.models.VideoItemActionRequestModel
import dk.cyvaren.a17geoinfo.video.models.VideoItemModel
import dk.cyvaren.a17geoinfo.video.models.VideoItemsRequestModel
import dk.cyvaren.a17geoinfo.video.models.VideoModelView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VideoRepository(private val videoDao: VideoDao) {

    private var webservice: Webservice = WebserviceHelper.getWebservice()
    private lateinit var mLastUpdatedTimeModel: LiveData<LastUpdatedTimeModel>

    /**
     * method for getting Video list from server.
     */
    fun getVideoItemList(videoItemsRequestModel: VideoItemsRequestModel): MutableLiveData<VideoModelView> {
        val videoItemList = MutableLiveData<VideoModelView>()
        // Without a connection no request is made and the returned LiveData never receives a
        // value.
        if (CommonUtil.haveNetworkConnection()) {
            webservice.getVideoItemsList(videoItemsRequestModel)
                .enqueue(object : Callback<ResourceModel<ArrayList<VideoItemModel>>> {
                    override fun onResponse(
                        call: Call<ResourceModel<ArrayList<VideoItemModel>>>,
                        response: Response<ResourceModel<ArrayList<VideoItemModel>>>
                    ) {
                        // body() is null for a non-2xx reply, which makes model and every value
                        // read from it null.
                        val model = response.body()
                        val result: ArrayList<VideoItemModel>? = model?.result?.items
                        val timeStamp = model?.response?.timestamp
                        val deletedIds = model?.result?.deleted
                        // Copies the deleted ids, or uses an empty list when the server sent none,
                        // so the emitted view model always holds a non-null delete list.
                        val deleteList = ArrayList(deletedIds ?: emptyList())
                        // When result is absent nothing is emitted, so observers keep waiting.
                        if (model?.result != null) {
                            val sessionId = videoItemsRequestModel.sessionId.toInt()
                            // Records when this module's video list was fetched, under the fixed
                            // api name video_item_api, keyed by session and module.
                            var updatedTime = LastUpdatedTimeModel()
                            updatedTime.eventId = sessionId
                            updatedTime.apiName = "video_item_api"
                            updatedTime.moduleId = videoItemsRequestModel.moduleId
                            updatedTime.lastUpdatedTime = timeStamp.toString()

                            // An empty or null item list still emits, with no items, so deletions
                            // and the timestamp reach the caller; for example, items null and
                            // deleted [4, 9] gives an empty item list plus [4, 9].
                            if (!result.isNullOrEmpty()) {
                                videoItemList.value =
                                    VideoModelView(
                                        videoItemList = result,
                                        deleteList = deleteList,
                                        lastUpdatedTimeModel = updatedTime,
                                    )

                            } else {
                                videoItemList.value =
                                    VideoModelView(
                                        videoItemList = arrayListOf(),
                                        deleteList = deleteList,
                                        lastUpdatedTimeModel = updatedTime,
                                    )
                            }
                        }
                    }

                    override fun onFailure(
                        call: Call<ResourceModel<ArrayList<VideoItemModel>>>,
                        t: Throwable
                    ) {
                        // A network failure is only logged and the LiveData stays without a value.
                        Logger.e("ERROR")
                    }
                })
        }
        return videoItemList
    }

    @Suppress("RedundantNullableReturnType")
    fun getLastUpdatedTime(): LiveData<LastUpdatedTimeModel>? {
        // The isInitialized check avoids the exception that reading an unassigned lateinit
        // property throws, returning null instead.
        return if (::mLastUpdatedTimeModel.isInitialized) mLastUpdatedTimeModel else null
    }

    suspend fun insertVideoItem(items: VideoItemModel) {
        videoDao.insert(items)
    }

    suspend fun deleteInfo(id: Int) {
        videoDao.delete(id)
    }

    /**
     * Normal rows are the module's regular list; featured rows are read by getCollectionListDB
     * below.
     */
    fun getVideoListDB(moduleId: String): LiveData<List<VideoItemModel>> =
        videoDao.getVideoItems(moduleId, "normal")


    fun getCollectionListDB(moduleId: String): LiveData<List<VideoItemModel>> =
        videoDao.getVideoItems(moduleId, "featured")


    fun setVideoAction(requestModel: VideoItemActionRequestModel):LiveData<VideoActionStatus>
    {
        val videoActionStatus = MutableLiveData<VideoActionStatus>()

        // Without a connection nothing is sent and the returned LiveData never emits.
        if (CommonUtil.haveNetworkConnection()) {

            webservice.setVideoItemAction(requestModel).enqueue(object :
                Callback<Resource<*>> {

                override fun onResponse(call: Call<Resource<*>>, response: Response<Resource<*>>) {
                    // A 2xx reply with a body reports success with the server's message; otherwise
                    // a present error body reports failure, and if neither holds nothing is
                    // emitted.
                    if (response.isSuccessful && response.body() != null) {
                        val responseMessage = response.body()!!.response.message
                        videoActionStatus.value = VideoActionStatus(true,responseMessage)
                    } else if (response.errorBody() != null) {
                        val error = response.errorBody().toString()
                        videoActionStatus.value = VideoActionStatus(false,error)
                    }
                }

                override fun onFailure(call: Call<Resource<*>>, t: Throwable) {
                    // Transport failures report a fixed message instead of the throwable's text.
                    videoActionStatus.value = VideoActionStatus(false,"Something went wrong")
                }

            })

        }
        return videoActionStatus
    }

    /**
     * Counts every row of the module, whatever its listing value.
     */
    suspend fun getVideoListDBCount(moduleId:String):Int = videoDao.getVideoListDBCount(moduleId)
}
