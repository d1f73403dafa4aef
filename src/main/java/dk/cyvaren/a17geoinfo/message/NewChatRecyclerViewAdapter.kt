/*
 * Shows participants in a RecyclerView, each row with full name, role and either a remote photo or
 * a letter icon, and narrows the rows by a text query. The filter computes a subset from the
 * untouched mUsersList and stores it in mValues, which getItemCount and onBindViewHolder read.
 * Tapping a row hands the participant stored in the row view's tag to the optional listener.
 */
package dk.cyvaren.a17geoinfo.message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import dk.cyvaren.a17geoinfo.R
import dk.cyvaren.a17geoinfo.participant.models.ParticipantModel
import dk.cyvaren.a17geoinfo.shared.customviews.MaterialLetterIcon
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil

/**
 * [RecyclerView.Adapter] that displays [ParticipantModel]s to start a new chat with,
 * filterable by surname or forename.
 */
class NewChatRecyclerViewAdapter (
    private val mUsersList: List<ParticipantModel>,
    private val mEventID: Int,
    private val listener: NewChatParticipantsItemClickListener?)
    : RecyclerView.Adapter<NewChatRecyclerViewAdapter.ViewHolder>(),Filterable {

    /**
     * One click listener is shared by all rows; it reads the participant from the clicked view's
     * tag, so it depends on onBindViewHolder setting that tag.
     */
    private val mOnClickListener: View.OnClickListener

    init {
        mOnClickListener = View.OnClickListener { v ->
            val item = v.tag as ParticipantModel
            // With a null listener, taps do nothing.
            listener?.onSelectedParticipant(item)

        }

    }

    /**
     * Rows currently shown; starts as the full list and is replaced by each published filter
     * result.
     */
    private var mValues = mUsersList

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val charString = charSequence.toString()

                // An empty query restores the full list; otherwise both sides are lowercased, so
                // "AN" matches forename "Anna" or surname "Jansen".
                val filtered = if (charString.isEmpty()) {
                    mUsersList
                } else {
                    val filteredList = java.util.ArrayList<ParticipantModel>()
                    for (row in mUsersList) {
                        // case-insensitive match on surname or forename
                        if (row.surName!!.toLowerCase().contains(charString.toLowerCase()) ||
                            row.foreName!!.toLowerCase().contains(charString.toLowerCase()) ) {
                            filteredList.add(row)
                        }
                    }
                    filteredList
                }

                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
                // Swapping mValues before notifying makes the count and bindings use the new
                // subset.
                mValues = filterResults.values as ArrayList<ParticipantModel>
                notifyDataSetChanged()
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_newchat, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mValues[position]
        holder.mUserName.text = item.foreName + " " +item.surName
        holder.mUserRole.text = item.userRole

        // Only a non-empty image name builds a URL from the event ID, participant id and image
        // name.
        if ((item.image != null) && item.image!!.isNotEmpty()) {
            val imageUrl = CommonUtil.getParticipantImageUrl(mEventID, item.id, item.image!!)
            Picasso.get().load(imageUrl).into(holder.mUserImage)
        } else {
            // A recycled holder may still have a pending load from an earlier row, which would
            // otherwise overwrite this letter icon later.
            Picasso.get().cancelRequest(holder.mUserImage)
            holder.mUserImage.text = item.foreName + " " +item.surName
        }

        with(holder.mView) {
            // The tag is set again on every bind so a recycled view reports the participant now at
            // its position.
            tag = item
            setOnClickListener(mOnClickListener)
        }
    }

    override fun getItemCount(): Int = mValues.size

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val mUserImage: MaterialLetterIcon = mView.findViewById(R.id.userImage)
        val mUserStatus: ImageView = mView.findViewById(R.id.userStatus)
        val mUserName: TextView = mView.findViewById(R.id.userName)
        val mUserRole: TextView = mView.findViewById(R.id.userRole)
    }
}
