/*
 * Shows a fixed list of discussion items in a RecyclerView, with one inflated row per item.
 * onCreateViewHolder inflates the row layout, and the ViewHolder looks up its six text views once.
 * onBindViewHolder copies an item's fields into those views and stores the item as the row's tag.
 * A single shared click listener reads that tag back, so a click reports whichever item the row
 * was last bound to.
 */
package dk.cyvaren.a17geoinfo.discussion

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import dk.cyvaren.a17geoinfo.R

class DiscussionRecyclerViewAdapter(
    private val mValues: List<DiscussionItemView>,
    private val mListener: DiscussionItemClickListener?
) : RecyclerView.Adapter<DiscussionRecyclerViewAdapter.ViewHolder>()  {

    /**
     * One listener serves every row. The cast depends on onBindViewHolder having set the tag to a
     * DiscussionItemView. When mListener is null, clicks do nothing.
     */
    private val mOnClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            val item = view.tag as DiscussionItemView

            mListener?.onItemClick(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_discussion, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mValues[position]
        holder.mDiscussionItemTitle.text = item.discussionItemTitle
        holder.mDiscussionType.text = item.discussionType
        holder.mLastDiscussionParticipant.text = item.lastDiscussedParticipantName
        holder.mLastDiscussionTime.text = item.lastDiscussedTime
        holder.mDiscussionHeading.text = item.discussionHeading
        holder.mDiscussionMessage.text = item.discussionMessage

        // The tag is reset on every bind because recycled rows are reused for other positions, and
        // a stale tag would report the previous item.
        with(holder.mView) {
            tag = item
            setOnClickListener(mOnClickListener)
        }
    }

    override fun getItemCount(): Int = mValues.size

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val mDiscussionItemTitle: TextView = mView.findViewById(R.id.textViewDiscussionName)
        val mDiscussionType: TextView = mView.findViewById(R.id.textViewDiscussionType)
        val mLastDiscussionParticipant: TextView = mView.findViewById(R.id.textViewParticipantName)
        val mLastDiscussionTime: TextView = mView.findViewById(R.id.textViewDiscussionTime)
        val mDiscussionHeading: TextView = mView.findViewById(R.id.textViewDiscussionTitle)
        val mDiscussionMessage: TextView = mView.findViewById(R.id.textViewDiscussionMessage)
    }
}
