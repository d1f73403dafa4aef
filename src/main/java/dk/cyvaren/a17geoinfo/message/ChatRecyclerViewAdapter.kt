/*
 * Binds a list of ChatList entries to rows inflated from fragment_item. Each row has both incoming
 * and outgoing text views, and the bind step shows one pair and hides the other. The row count
 * follows the list size, and dates are formatted through TimeHandler with the optional context.
 */
package dk.cyvaren.a17geoinfo.message

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import dk.cyvaren.a17geoinfo.R
import dk.cyvaren.a17geoinfo.shared.util.TimeHandler

/**
 * Shows each message as incoming or outgoing depending on whether its id equals loginUserId.
 */
class ChatRecyclerViewAdapter(
    private val loginUserId: Int, private val mContext: Context?,
    private val mValues: List<ChatList>
) : RecyclerView.Adapter<ChatRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflating with attachToRoot false lets RecyclerView add the row itself while still using
        // the parent's layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val list = mValues[position]
        // Any entry whose id differs from loginUserId is shown as incoming; for example,
        // loginUserId 5 and id 7 fill the incoming views.
        if(loginUserId != list.id){
            holder.inComingMsg.text = list.message
            holder.inComingMsgDate.text = TimeHandler.getMessageDate(list.messageDate, mContext)
            // Visibility is set in both branches because holders are recycled; a row that was
            // outgoing before would otherwise keep its outgoing views visible.
            holder.inComingMsg.visibility = View.VISIBLE
            holder.outGoingMsg.visibility = View.GONE
            holder.inComingMsgDate.visibility = View.VISIBLE
            holder.outGoingMsgDate.visibility = View.GONE
        }else{
            holder.outGoingMsg.text = list.message
            holder.outGoingMsgDate.text = TimeHandler.getMessageDate(list.messageDate, mContext)
            holder.inComingMsg.visibility = View.GONE
            holder.outGoingMsg.visibility = View.VISIBLE
            holder.inComingMsgDate.visibility = View.GONE
            holder.outGoingMsgDate.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return mValues.size
    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {

        val inComingMsg: TextView = mView.findViewById(R.id.inComingMsg)
        val outGoingMsg: TextView = mView.findViewById(R.id.outGoingMsg)
        val inComingMsgDate: TextView = mView.findViewById(R.id.inComingMsgDate)
        val outGoingMsgDate: TextView = mView.findViewById(R.id.outGoingMsgDate)


    }
}
