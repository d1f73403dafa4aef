/*
 * Renders a RecyclerView list of chat entries, inflating one item_chat_list row for each ChatList
 * in the given list, and passes row taps to an optional listener. Two fonts are loaded once when
 * the adapter is built and are swapped per row, so entries whose messageStatus is 1 show in bold.
 * Each bind stores the row's ChatList in the view's tag, and the one shared click listener reads
 * the item back from that tag. The adapter keeps the list reference it was given, so later changes
 * to that list appear only after the caller notifies the adapter.
 */
package dk.cyvaren.a17geoinfo.message

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import dk.cyvaren.a17geoinfo.Agenda
import dk.cyvaren.a17geoinfo.R
import dk.cyvaren.a17geoinfo.shared.customviews.MaterialLetterIcon
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil
import dk.cyvaren.a17geoinfo.shared.util.TimeHandler

class MessageListAdapter(private val chatList: ArrayList<ChatList>,private val mEventID:Int, private val mContext: Context?,
                          private val listener: OnMessageListInteractionListener?)
    : RecyclerView.Adapter<MessageListAdapter.ChatListHolder>() {

    /**
     * One listener is shared by every row; it gets the tapped item from the view tag set in
     * onBindViewHolder instead of looking up an adapter position at click time.
     */
    private val mOnClickListener: View.OnClickListener

    init {
        mOnClickListener = View.OnClickListener { v ->
            val chatList = v.tag as ChatList
            listener?.onMessageListInteraction(chatList)
        }
    }
    /**
     * Loaded once per adapter rather than on every bind, and taken from Agenda.getContext()
     * instead of mContext, which may be null.
     */
    private var gothamBook: Typeface?
    private var gothamBold: Typeface?

    init {
        gothamBook = ResourcesCompat.getFont(Agenda.getContext(), R.font.gotham_book)
        gothamBold = ResourcesCompat.getFont(Agenda.getContext(), R.font.gotham_bold)
    }

    /**
     * Caches the findViewById lookups once per inflated row, so rebinding a recycled row only sets
     * values.
     */
    inner class ChatListHolder(val mView: View) : RecyclerView.ViewHolder(mView) {

        val mUserImage: MaterialLetterIcon
        val mUserStatus: ImageView
        val mMessageStatusIcon: ImageView

        val mUserName: TextView
        val mMessageStatus: TextView
        val mMessage: TextView
        val mMessageDate: TextView

        init {
            mUserImage = mView.findViewById(R.id.userImage)
            mUserStatus = mView.findViewById(R.id.userStatus)
            mMessageStatusIcon = mView.findViewById(R.id.newMessageIcon)

            mUserName = mView.findViewById(R.id.userName)
            mMessageStatus = mView.findViewById(R.id.userMessageStatus)
            mMessage = mView.findViewById(R.id.singleLineMessage)
            mMessageDate = mView.findViewById(R.id.messageDate)


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatListHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the row's layout params are resolved.
        val view = inflater.inflate(R.layout.item_chat_list, parent, false)
        return ChatListHolder(view)

    }

    override fun getItemCount(): Int {
        return chatList.size
    }

    override fun onBindViewHolder(viewHolder: ChatListHolder, position: Int) {
        val chatList = chatList[position]
        viewHolder.mMessage.text = chatList.message
        viewHolder.mUserName.text = chatList.userName
        viewHolder.mMessageDate.text = TimeHandler.getMessageDate(chatList.messageDate, mContext)

        val userImage = chatList.userImage
        // Rows are recycled, so both branches must reset the icon: the else branch cancels any
        // pending Picasso load for this view, so an earlier row's image cannot land on it later,
        // and then shows the user name as the letter text.
        if (userImage.isNotEmpty()) {
            val participantImageUrl = CommonUtil.getParticipantImageUrl(mEventID, chatList.id, userImage)
            Picasso.get().load(participantImageUrl).into(viewHolder.mUserImage)
        } else {
            Picasso.get().cancelRequest(viewHolder.mUserImage)
            viewHolder.mUserImage.text = chatList.userName
        }
        // The match ignores case, so "Online" and "ONLINE" both pick online_icon; any other value,
        // including an empty one, falls through to busy_icon.
        if (chatList.userStatus.equals("online", ignoreCase = true)) {
            viewHolder.mUserStatus.setImageResource(R.drawable.online_icon)
        } else if (chatList.userStatus.equals("away", ignoreCase = true)) {
            viewHolder.mUserStatus.setImageResource(R.drawable.away_icon)
        } else {
            viewHolder.mUserStatus.setImageResource(R.drawable.busy_icon)
        }
        // Only the value 1 selects bold; every other value sets book, which also clears bold left
        // over from a recycled row.
        if (chatList.messageStatus==1) {
            viewHolder.mMessage.typeface = gothamBold
            viewHolder.mUserName.typeface = gothamBold
        } else {
            viewHolder.mMessage.typeface = gothamBook
            viewHolder.mUserName.typeface = gothamBook
        }
        // The tag is reset on every bind so that a click reports the item now shown in this row,
        // not the one it showed before recycling.
        viewHolder.mView.tag = chatList
        viewHolder.mView.setOnClickListener(mOnClickListener)
    }

}
