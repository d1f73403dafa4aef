/*
 * Shows one event module's video screen, with a horizontal collection strip above a vertical video
 * list, both filled from a local database that is first refreshed from the network. onCreate gets
 * the view models and the module chosen in the activity-scoped EventsViewModel. onViewCreated then
 * styles the toolbar and starts the chain. The stored last-update time is observed, and each time
 * it changes a video request goes out with that time. The response is written to the database, and
 * database queries then drive both lists. Taps on items send play, like or dislike actions
 * together with the signed-in user id.
 */
package dk.cyvaren.a17geoinfo.video.views

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ShareCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import dk.cyvaren.a17geoinfo.R
import dk.cyvaren.a17geoinfo.activeevents.EventsViewModel
import dk.cyvaren.a17geoinfo.dashboard.EventModuleView
import dk.cyvaren.a17geoinfo.shared.updatedTime.LastUpdatedTimeModel
import dk.cyvaren.a17geoinfo.shared.updatedTime.UpdatedTimeViewModel
import dk.cyvaren.a17geoinfo.shared.util.SharedPreferenceUtil
import dk.cyvaren.a17geoinfo.video.VideoViewModel
import dk.cyvaren.a17geoinfo.video.models.VideoItemActionRequestModel
import dk.cyvaren.a17geoinfo.video.models.VideoItemModel
import dk.cyvaren.a17geoinfo.video.models.VideoItemsRequestModel
import dk.cyvaren.a17geoinfo.video.models.VideoModelView

/**
 * Implements both adapter listener interfaces, so taps in either list come back here.
 */
class VideoFragment : Fragment(), VideoListAdapter.ItemClickListener, CollectionListAdapter.CollectionItemClickListener {

    lateinit var videoViewModel: VideoViewModel
    private lateinit var updatedTimeViewModel: UpdatedTimeViewModel
    private var mEventModuleView: EventModuleView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, since the let block never uses the activity, unlike the events
        // model below.
        videoViewModel = activity.let {
            ViewModelProviders.of(this@VideoFragment).get(VideoViewModel::class.java)
        }

        updatedTimeViewModel = activity.let {
            ViewModelProviders.of(this@VideoFragment).get(UpdatedTimeViewModel::class.java)
        }

        // Reads the module selected elsewhere through the activity-scoped EventsViewModel. It
        // throws if the fragment has no activity or moduleView is still null, so that state must
        // be set before this fragment is created.
        mEventModuleView = activity?.let { ViewModelProviders.of(it).get(EventsViewModel::class.java) }!!.moduleView!!
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_video_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After onCreate this is non-null, because onCreate throws otherwise.
        mEventModuleView?.let {
            handleEventDetails(it)
        }
    }

    private fun handleEventDetails(eventDetails: EventModuleView) {
        mEventModuleView = eventDetails
        //set primary color to toolbar background
        requireView().findViewById<View>(R.id.video_toolbar).setBackgroundColor(eventDetails.eventPrimaryColor)
        requireView().findViewById<TextView>(R.id.module_title).text = eventDetails.selectedModuleTitle

        // The loading bar is hidden at once rather than after data arrives; handleDBList and
        // showNoDataView hide it again.
        requireView().findViewById<ProgressBar>(R.id.loading_bar).visibility = View.GONE
        //collection list setup
        requireView().findViewById<RecyclerView>(R.id.collection_list).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        //video list setup
        requireView().findViewById<RecyclerView>(R.id.video_list).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.video_list).isNestedScrollingEnabled = false

        //Observe updated time data
        updatedTimeViewModel.loadLastUpdateTime(eventDetails.eventID, "video_item_api",
                eventDetails.selectedModuleID.toString())
        // Holds the last stored time. When the database has no record, dbTime is null and the
        // previous value (initially empty) is sent.
        var updatedTime = ""
        // Each emission sends a new API request and registers another videoList observer. The
        // chain ends when handleVideoList removes this observer after saving a time.
        updatedTimeViewModel.lastUpdatedTime.observe(this, object : Observer<LastUpdatedTimeModel> {
            override fun onChanged(dbTime: LastUpdatedTimeModel?) {
                dbTime?.let {
                    updatedTime = it.lastUpdatedTime
                }
                //Calling API to get data
                val signedUserId = SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_" + eventDetails.eventID, 0).let { if (it > 0) it.toString() else "" }
                val requestParams = VideoItemsRequestModel(eventDetails.eventID.toString(), eventDetails.selectedModuleID.toString(), updatedTime, signedUserId)
                videoViewModel.loadVideoList(requestParams)
                videoViewModel.videoList.observe(this@VideoFragment, object: Observer<VideoModelView> {
                    override fun onChanged(videoModel: VideoModelView) {
                        handleVideoList(videoModel)
                    }
                })
            }
        })
    }

    /**
     * Applies a server response to the database in order: insert new or changed items, remove
     * deleted ones, save the new update time, then bind the lists to database queries.
     */
    internal fun handleVideoList(videoModelView: VideoModelView) {
            //insert videoList items to database
            if(videoModelView.videoItemList.isNotEmpty()) {
                videoViewModel.insertItemsToDB(videoModelView.videoItemList)
            }
            //delete from database
            if(videoModelView.deleteList.isNotEmpty()) {
                videoViewModel.deleteItemsFromDB(videoModelView.deleteList)
            }
        //Insert last updated time to database
        if(videoModelView.lastUpdatedTimeModel.lastUpdatedTime.isNotEmpty()) {
            updatedTimeViewModel.updateTimeDB(videoModelView.lastUpdatedTimeModel)
            // Removes the observer added in handleEventDetails, so later changes to the stored
            // time no longer start another request.
            updatedTimeViewModel.lastUpdatedTime.removeObservers(this)
        }
        //Fetch Data From DB
        val selectedModuleId = mEventModuleView?.selectedModuleID.toString()
        // Uses viewLifecycleOwner so these queries stop when the view is destroyed. Each call of
        // handleVideoList adds another pair of observers.
        videoViewModel.getCollectionListFromDB(selectedModuleId).observe(viewLifecycleOwner, object : Observer<List<VideoItemModel>> {
            override fun onChanged(list: List<VideoItemModel>) {
                handleCollectionDBList(list)
            }
        })
        videoViewModel.getVideoListFromDB(selectedModuleId).observe(viewLifecycleOwner, object : Observer<List<VideoItemModel>> {
            override fun onChanged(list: List<VideoItemModel>) {
                handleDBList(list)
            }
        })
    }

    private fun handleCollectionDBList(collectionListDB: List<VideoItemModel>) {
        // An empty query result hides the strip entirely.
        if (collectionListDB.isNotEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.collection_list).visibility = View.VISIBLE
            showCollectionList(ArrayList(collectionListDB))
        } else {
            requireView().findViewById<RecyclerView>(R.id.collection_list).visibility = View.GONE
        }
    }

    private fun showCollectionList(collectionListDB: ArrayList<VideoItemModel>) {
        // Builds a fresh adapter on every database emission. When the fragment is detached,
        // activity is null and the adapter set below becomes null.
        val collectionListAdapter = activity?.let { CollectionListAdapter(collectionListDB, mEventModuleView!!, this) }
        requireView().findViewById<RecyclerView>(R.id.collection_list).adapter = collectionListAdapter
        // Adds the page indicator only once; otherwise every refresh would stack another
        // decoration.
        requireView().findViewById<RecyclerView>(R.id.collection_list).let { if (it.itemDecorationCount == 0) it.addItemDecoration(CirclePagerIndicatorDecoration()) }
    }

    private fun handleDBList(videoListDB: List<VideoItemModel>) {
        // Any item at all, even one, swaps the placeholder for the list. An empty list shows the
        // no-data view.
        if (videoListDB.isNotEmpty()) {
            requireView().findViewById<ProgressBar>(R.id.loading_bar).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.no_data_found).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.video_list).visibility = View.VISIBLE
            showVideoList(ArrayList(videoListDB))
        } else {
            showNoDataView()
        }
    }

    private fun showVideoList(videoListDB: ArrayList<VideoItemModel>) {
        val videoListAdapter = activity?.let { VideoListAdapter(videoListDB, it, mEventModuleView!!, this) }
        requireView().findViewById<RecyclerView>(R.id.video_list).adapter = videoListAdapter
    }

    private fun showNoDataView() {
        requireView().findViewById<ProgressBar>(R.id.loading_bar).visibility = View.GONE
        //show no data imageView and hide video recyclerView
        requireView().findViewById<ImageView>(R.id.no_data_found).visibility = View.VISIBLE
        // The placeholder image URL comes from preferences. When it is empty, the ImageView keeps
        // whatever drawable the layout gave it.
        val noImageUrl = SharedPreferenceUtil.getSharedPreferenceValue("NO_DATA_IMAGE", "")
        if (noImageUrl.isNotEmpty()) {
            Picasso.get().load(noImageUrl).into(requireView().findViewById<ImageView>(R.id.no_data_found))
        }
        requireView().findViewById<RecyclerView>(R.id.video_list).visibility = View.GONE
    }

    /**
     * Plays inside the app. The play action is sent first, then VideoPlayBackActivity gets the URL
     * under "video_selected_key".
     */
    override fun onItemClick(itemId: Int, videoUrl: String) {
        setVideoAction("play", itemId.toString())
        val intent = Intent(activity, VideoPlayBackActivity::class.java)
        intent.putExtra("video_selected_key", videoUrl)
        startActivity(intent)
    }

    /**
     * Opens the URL in an external app through ACTION_VIEW. A play action is sent only for a valid
     * URL; an empty or invalid one shows a toast and sends nothing.
     */
    override fun onClick(videoUrl: String, itemId: Int) {
        if (videoUrl.isNotEmpty() && URLUtil.isValidUrl(videoUrl)) {
            setVideoAction("play", itemId.toString())
            val uri = Uri.parse(videoUrl)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } else {
            Toast.makeText(activity, R.string.invalid_url, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * true sends "like" and false sends "dislike". There is no separate action for removing a
     * like.
     */
    override fun onLikeClick(itemId: Int, isLiked: Boolean) {
        when (isLiked) {
            true -> {
                setVideoAction("like", itemId.toString())
            }
            false -> {
                setVideoAction("dislike", itemId.toString())
            }
        }
    }

    /**
     * Invalid or empty URLs are ignored without any message, unlike onClick.
     */
    override fun onShareClick(itemId: Int, videoUrl: String) {
        // Share the video url through a chooser.
        if (videoUrl.isNotEmpty() && URLUtil.isValidUrl(videoUrl)) {
            ShareCompat.IntentBuilder.from(activity as Activity)
                    .setType("text/plain")
                    .setChooserTitle(R.string.share_video_title)
                    .setText(videoUrl)
                    .startChooser()
        }
    }

    //Play video, dislike, like on click action
    private fun setVideoAction(action: String, itemId: String) {
        // Builds the user id the same way as the list request. A null mEventModuleView gives the
        // event and module IDs below as the string "null".
        val signedUserId = SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_" + mEventModuleView?.eventID.toString(), 0).let { if (it > 0) it.toString() else "" }
        val requestParams = VideoItemActionRequestModel(mEventModuleView?.eventID.toString(), mEventModuleView?.selectedModuleID.toString(), itemId, action, signedUserId)
        videoViewModel.setVideoAction(requestParams)
    }
}
