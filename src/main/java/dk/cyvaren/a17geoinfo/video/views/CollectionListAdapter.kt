/*
 * Binds each VideoItemModel in the list to a carousel card showing its title, category and banner,
 * read by adapter position. Banners load through Picasso, with a placeholder in the event's
 * secondary colour. A tap resolves an address for the item and passes it with the item id to
 * CollectionItemClickListener.onClick, leaving playback to the listener. Image and video addresses
 * both come from CommonUtil, built from the item's session, module and item ids plus a file name.
 */
package dk.cyvaren.a17geoinfo.video.views

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import dk.cyvaren.a17geoinfo.R
import dk.cyvaren.a17geoinfo.dashboard.EventModuleView
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil
import dk.cyvaren.a17geoinfo.video.models.VideoItemModel

/**
 * Horizontal carousel of the featured videos. A tap hands the video's address (its url, or the
 * address built from videoFile) to the listener.
 */
class CollectionListAdapter(
    private val collectionList: ArrayList<VideoItemModel>,
    private val moduleDetails: EventModuleView,
    private val listener: CollectionItemClickListener
) : RecyclerView.Adapter<CollectionListAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bannerImage: ImageView = itemView.findViewById(R.id.video_bg_image)
        val videoTitle: TextView = itemView.findViewById(R.id.video_title)
        val videoCategory: TextView = itemView.findViewById(R.id.video_category)
    }

    interface CollectionItemClickListener {
        fun onClick(videoUrl: String, itemId: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_video_collection, parent, false))
    }

    override fun getItemCount(): Int = collectionList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val video = collectionList[position]
        holder.videoTitle.text = video.title
        holder.videoCategory.text = video.category
        // The same coloured placeholder is used while loading and when the item has no banner.
        val placeholder = ColorDrawable(moduleDetails.eventSecondaryColor)
        if (video.bannerImage.isNotEmpty()) {
            Picasso.get()
                .load(CommonUtil.getItemImageUrl(video.sessionId, video.moduleId, video.id, video.bannerImage))
                .placeholder(placeholder)
                .into(holder.bannerImage)
        } else {
            // Holders are recycled, so a request still pending for the holder's previous item is
            // cancelled; otherwise it could later replace this placeholder with the wrong banner.
            Picasso.get().cancelRequest(holder.bannerImage)
            holder.bannerImage.setImageDrawable(placeholder)
        }
        holder.itemView.setOnClickListener {
            // The address is resolved at tap time from the item bound here. A non-empty url is
            // used as it is, and only an empty url falls back to the address built from videoFile.
            val videoUrl = video.url.ifEmpty {
                CommonUtil.getVideoItemUrl(video.sessionId, video.moduleId, video.id, video.videoFile)
            }
            listener.onClick(videoUrl, video.id)
        }
    }
}
