/*
 * Binds each VideoItemModel in the list into an item_video_list row, and forwards banner, like and
 * share taps to the ItemClickListener. RecyclerView creates holders in onCreateViewHolder and then
 * rebinds them to different positions, so onBindViewHolder sets every visibility, background,
 * image and click listener in both branches. A row shows one of two arrangements: the description
 * layout when a title or description exists, or the vertical action layout when both are empty.
 * Like taps update the shown count locally and leave the model unchanged.
 */
package dk.cyvaren.a17geoinfo.video.views

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import dk.cyvaren.a17geoinfo.R
import dk.cyvaren.a17geoinfo.dashboard.EventModuleView
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil
import dk.cyvaren.a17geoinfo.shared.util.TimeHandler
import dk.cyvaren.a17geoinfo.video.models.VideoItemModel

class VideoListAdapter(
    private val videoList: ArrayList<VideoItemModel>,
    private val currentActivity: Activity,
    private val moduleDetails: EventModuleView,
    private val listener: ItemClickListener
) : RecyclerView.Adapter<VideoListAdapter.ViewHolder>() {
    /**
     * This class exposing views in the list item during binding
     *
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is nullable because findViewById returns null when the inflated layout lacks
         * that id, so the bind code reaches them through safe calls.
         */
        val descriptionLayout: RelativeLayout? = itemView.findViewById(R.id.description_layout)
        val verticalActionLayout: RelativeLayout? = itemView.findViewById(R.id.vertical_user_action_layout)
        val videoLikes: TextView? = itemView.findViewById(R.id.like_count)
        val likes: TextView? = itemView.findViewById(R.id.like_vertical_count)
        val videoTitle: TextView? = itemView.findViewById(R.id.video_title)
        val videoDescription: TextView? = itemView.findViewById(R.id.video_description)
        val videoCategory: TextView? = itemView.findViewById(R.id.video_category)
        val videoTimeStamp: TextView? = itemView.findViewById(R.id.video_timestamp)
        val timeStamp: TextView? = itemView.findViewById(R.id.timestamp)
        val bannerImage: ImageView? = itemView.findViewById(R.id.video_bg_image)
        val actionLike: ImageView? = itemView.findViewById(R.id.action_like)
        val verticalActionLike: ImageView? = itemView.findViewById(R.id.action_vertical_like)
        val actionShare: ImageView? = itemView.findViewById(R.id.action_share)
        val actionVerticalShare: ImageView? = itemView.findViewById(R.id.action_vertical_share)
        /**
         * Takes a separate copy of the layout's original category background when the holder is
         * built, before any bind replaces it with a solid color, so a recycled row can get it
         * back.
         */
        val categoryBackground: Drawable? = videoCategory?.background?.constantState?.newDrawable()
    }


    /**
     * itemId is the model's id, not the adapter position; the URL passed is already chosen between
     * the model's url and one built by CommonUtil.
     */
    interface ItemClickListener {
        fun onItemClick(itemId: Int, videoUrl: String)
        fun onLikeClick(itemId: Int, isLiked: Boolean)
        fun onShareClick(itemId: Int, videoUrl: String)
    }

    /**
     * This callback will execute when the Recyclerview created , inside this callback ensure
     *  creating the view holder and cached it for better performance
     *
     */

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoListAdapter.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.item_video_list, parent, false)
        return ViewHolder(inflatedView)
    }

    /**
     * This will return the total number of data
     *
     */
    override fun getItemCount(): Int {
        // The size is read from the same list reference the adapter was given, on every call.
        return videoList.size
    }

    /**
     * This callback will execute when the list view is scrolling , inside this callback ensure
     * attach all the data on each items
     *
     */
    override fun onBindViewHolder(holder: VideoListAdapter.ViewHolder, position: Int) {
        // Values are reset in both branches below because this holder may still show the previous
        // row's state.
        val videoDetails = videoList[position]
        if (videoDetails.title.isNotEmpty()) {
            holder.videoTitle?.visibility = View.VISIBLE
            holder.videoTitle?.text = videoDetails.title
        } else {
            holder.videoTitle?.visibility = View.GONE
        }
        holder.videoDescription?.text = videoDetails.description
        if (videoDetails.category.isNotEmpty()) {
            holder.videoCategory?.visibility = View.VISIBLE
            holder.videoCategory?.text = videoDetails.category
            if (videoDetails.categoryLabelColor.isNotEmpty()) {
                // Color.parseColor throws IllegalArgumentException on a string it can't parse,
                // such as one missing the leading '#'.
                holder.videoCategory?.setBackgroundColor(Color.parseColor(videoDetails.categoryLabelColor))
            } else {
                // Restores the saved background after an earlier bind may have set a solid color;
                // newDrawable gives this view its own instance.
                holder.videoCategory?.background = holder.categoryBackground?.constantState?.newDrawable()
            }
        } else {
            holder.videoCategory?.visibility = View.GONE
        }
        // Only a positive updatedAt counts as a time; the final visibility of both stamps is set
        // again further down by layout choice.
        if (videoDetails.updatedAt > 0) {
            holder.timeStamp?.text = TimeHandler.getRelativeTimeFile(videoDetails.updatedAt, currentActivity)
            holder.videoTimeStamp?.text = TimeHandler.getRelativeTimeFile(videoDetails.updatedAt, currentActivity)
        } else {
            holder.timeStamp?.visibility = View.GONE
            holder.videoTimeStamp?.visibility = View.GONE
        }
        // Load placeholder image
        val drawable: Drawable = ColorDrawable(moduleDetails.eventSecondaryColor)
        if (videoDetails.bannerImage.isNotEmpty()) {
            val itemImageUrl = CommonUtil.getItemImageUrl(
                videoDetails.sessionId,
                videoDetails.moduleId,
                videoDetails.id,
                videoDetails.bannerImage
            )
            // The secondary-color drawable shows until the image arrives.
            Picasso.get()
                .load(itemImageUrl)
                .placeholder(drawable)
                .into(holder.bannerImage)
            // Removes the tint the no-image branch may have left on this recycled view.
            holder.bannerImage?.clearColorFilter()
        } else {
            // Cancels any pending load for this view, so an older image can't arrive later and
            // replace the placeholder.
            holder.bannerImage?.let { Picasso.get().cancelRequest(it) }
            holder.bannerImage?.setImageDrawable(drawable)
            holder.bannerImage?.setColorFilter(moduleDetails.eventSecondaryColor)
        }

        // The lambda captures this bind's videoDetails; a later bind replaces the listener. A
        // non-empty url wins; otherwise a URL is built from session, module, id and videoFile.
        holder.bannerImage?.setOnClickListener {
            if(videoDetails.url.isEmpty()){
                val videoItemUrl = CommonUtil.getVideoItemUrl(
                    videoDetails.sessionId,
                    videoDetails.moduleId,
                    videoDetails.id,
                    videoDetails.videoFile
                )
                listener.onItemClick(videoDetails.id, videoItemUrl)
            }else{
                listener.onItemClick(videoDetails.id, videoDetails.url)
            }
        }
        holder.videoLikes?.text = videoDetails.likesCount.toString()
        holder.likes?.text = videoDetails.likesCount.toString()
        // Both empty selects the vertical arrangement and its timeStamp; otherwise the description
        // layout and videoTimeStamp are used. Each stamp is shown only when updatedAt is positive.
        if (videoDetails.title.isEmpty() && videoDetails.description.isEmpty()) {
            holder.verticalActionLayout?.visibility = View.VISIBLE
            holder.descriptionLayout?.visibility = View.GONE
            holder.timeStamp?.visibility = if (videoDetails.updatedAt > 0) View.VISIBLE else View.GONE
            holder.videoTimeStamp?.visibility = View.GONE
        } else {
            holder.verticalActionLayout?.visibility = View.GONE
            holder.descriptionLayout?.visibility = View.VISIBLE
            holder.timeStamp?.visibility = View.GONE
            holder.videoTimeStamp?.visibility = if (videoDetails.updatedAt > 0) View.VISIBLE else View.GONE
        }
        // The selected state mirrors the model's like flag on each bind.
        holder.actionLike?.isSelected = videoDetails.like
        holder.actionLike?.setOnClickListener {
            // The !! holds because this listener exists only when actionLike is non-null. The
            // count comes from the model's likesCount and like flag, never from the shown text, so
            // taps alternate between two values. Example: likesCount 10 and like true show 9 after
            // unliking, then 10 again. With like false, the count goes to 11, then back to 10.
            if (holder.actionLike!!.isSelected){
                listener.onLikeClick(videoDetails.id, false)
                holder.actionLike!!.isSelected = !holder.actionLike!!.isSelected
                holder.videoLikes?.text = (videoDetails.likesCount - if (videoDetails.like) 1 else 0).toString()
            }else{
                listener.onLikeClick(videoDetails.id, true)
                holder.actionLike!!.isSelected = !holder.actionLike!!.isSelected
                holder.videoLikes?.text = (videoDetails.likesCount + if (videoDetails.like) 0 else 1).toString()
            }
        }

        holder.verticalActionLike?.isSelected = videoDetails.like
        holder.verticalActionLike?.setOnClickListener {
            // Mirrors the horizontal like logic on the vertical controls. The two selected states
            // are kept separately.
            if (holder.verticalActionLike!!.isSelected){
                listener.onLikeClick(videoDetails.id, false)
                holder.verticalActionLike!!.isSelected = !holder.verticalActionLike!!.isSelected
                holder.likes?.text = (videoDetails.likesCount - if (videoDetails.like) 1 else 0).toString()
            }else{
                listener.onLikeClick(videoDetails.id, true)
                holder.verticalActionLike!!.isSelected = !holder.verticalActionLike!!.isSelected
                holder.likes?.text = (videoDetails.likesCount + if (videoDetails.like) 0 else 1).toString()
            }
        }

        // Same URL choice as the banner tap: a non-empty url is used as is; otherwise the URL is
        // built by CommonUtil.
        holder.actionShare?.setOnClickListener{
            if(videoDetails.url.isNotEmpty()){
                listener.onShareClick(videoDetails.id, videoDetails.url)
            }else{
                val videoItemUrl = CommonUtil.getVideoItemUrl(
                    videoDetails.sessionId,
                    videoDetails.moduleId,
                    videoDetails.id,
                    videoDetails.videoFile
                )
                listener.onShareClick(videoDetails.id, videoItemUrl)
            }

        }

        // The vertical share button resolves the URL the same way as the horizontal one.
        holder.actionVerticalShare?.setOnClickListener{
            if(videoDetails.url.isNotEmpty()){
                listener.onShareClick(videoDetails.id, videoDetails.url)
            }else{
                val videoItemUrl = CommonUtil.getVideoItemUrl(
                    videoDetails.sessionId,
                    videoDetails.moduleId,
                    videoDetails.id,
                    videoDetails.videoFile
                )
                listener.onShareClick(videoDetails.id, videoItemUrl)
            }

        }
    }

}
