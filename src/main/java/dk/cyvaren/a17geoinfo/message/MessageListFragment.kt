/*
 * Shows the signed-in user's chat channels for one session module and opens a chat or a new-chat
 * screen from them. onCreate reads the arguments and builds the adapter over messageList, and
 * onViewCreated styles the toolbar and starts setMessageList. Each channel update from
 * ChatViewModel reaches handleChannelList, which asks ParticipantsViewModel for the other user of
 * each channel. handleParticipant then rebuilds messageList from both lists, refreshes the
 * RecyclerView and clears the module's badge. chatList is always set before the participant query
 * that reads it starts.
 */
package dk.cyvaren.a17geoinfo.message

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dk.cyvaren.a17geoinfo.R
import dk.cyvaren.a17geoinfo.activeevents.EventsViewModel
import dk.cyvaren.a17geoinfo.dashboard.DashboardActivity
import dk.cyvaren.a17geoinfo.participant.ParticipantsViewModel
import dk.cyvaren.a17geoinfo.participant.models.ParticipantModel
import dk.cyvaren.a17geoinfo.shared.model.SharedViewModel
import dk.cyvaren.a17geoinfo.shared.util.SharedPreferenceUtil
import kotlin.jvm.JvmStatic

class MessageListFragment : Fragment(), OnMessageListInteractionListener {

    companion object {

        /**
         * Packs the values into the arguments bundle under the keys that onCreate reads back, so a
         * key changed here must be changed there too.
         */
        @JvmStatic
        fun newInstance(
            sessionId: Int,
            moduleId: Int,
            eventColor: Int,
            moduleName: String
        ): MessageListFragment =
            MessageListFragment().apply {
                arguments = Bundle().apply {
                    putString("module_title", moduleName)
                    putInt("session_id", sessionId)
                    putInt("module_id", moduleId)
                    putInt("event_color", eventColor)
                }
            }
    }

    private var moduleName: String = ""
    private var sessionID: Int = 0
    private var moduleID: Int = 0
    private var eventColor = 0
    /**
     * Handed to the adapter once in onCreate and afterwards only cleared and refilled in place,
     * never reassigned.
     */
    private val messageList = ArrayList<ChatList>()
    private lateinit var adapter: MessageListAdapter
    private lateinit var participantViewModel: ParticipantsViewModel
    private lateinit var eventViewModel: EventsViewModel
    private lateinit var chatViewModel: ChatViewModel
    private lateinit var chatList: List<ChatChannel>
    /**
     * Holds the last participant query so that it can be detached when a new channel list arrives.
     */
    private var participantLiveData: LiveData<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the defaults above stay: an empty name, and zero for session, module
        // and colour.
        arguments?.let {
            moduleName = it.getString("module_title")!!
            sessionID = it.getInt("session_id")
            moduleID = it.getInt("module_id")
            eventColor = it.getInt("event_color")
        }
        activity?.apply {
            ViewModelProviders.of(this).get(SharedViewModel::class.java)
            participantViewModel =
                ViewModelProviders.of(this).get(ParticipantsViewModel::class.java)
            eventViewModel = ViewModelProviders.of(this).get(EventsViewModel::class.java)

        }
        // Built here, after the arguments are read, so the adapter gets the real session id; the
        // RecyclerView only receives it in handleParticipant.
        adapter = MessageListAdapter(messageList, sessionID, activity, this)

        chatViewModel = ViewModelProviders.of(this).get(ChatViewModel::class.java)
    }

    private fun handleFirstMessage(handlemessage: Int?) {
        setMessageList()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_message_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialiseView()
    }


    private fun initialiseView() {
        requireView().findViewById<TextView>(R.id.module_title).text = moduleName
        requireView().findViewById<View>(R.id.toolBarMessageList)
            .setBackgroundColor(eventColor)

        requireView().findViewById<ImageView>(R.id.add_icon).apply {
            visibility = View.VISIBLE
            setImageResource(R.mipmap.plus_icon)
            setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
            // The plus icon opens NewChatFragment with the same session, module, colour and title.
            setOnClickListener {
                (activity as DashboardActivity).loadFragment(
                    NewChatFragment.newInstance(
                        sessionID,
                        moduleID,
                        eventColor,
                        moduleName
                    ), false, ""
                )
            }

        }
        setMessageList()

    }

    private fun setMessageList() {
        // The signed-in user is stored per session under "signed_user_id_<sessionID>", with 0 when
        // nothing is stored. The value must be stored as an Int.
        val participantID =
            SharedPreferenceUtil.getSharedPreferenceValue(
                "signed_user_id_$sessionID",
                0
            )

        // Observed with viewLifecycleOwner, so the observer ends with the view and a recreated
        // view registers a new one.
        chatViewModel.getMessageList(
            sessionID, moduleID, participantID
        ).observe(viewLifecycleOwner, Observer<List<ChatChannel>>(::handleChannelList))
    }

    private fun handleChannelList(channels: List<ChatChannel>) {
        chatList = channels

        messageList.clear()
        val list = ArrayList<String>()
        // Collects each channel's other user as a string id; for example, channels with
        // secondUserId 5 and 9 give ["5", "9"].
        chatList.forEach { list.add(it.secondUserId.toString()) }

        // Detaches the previous query so that only the participants for the newest channel list
        // call handleParticipant.
        participantLiveData?.removeObservers(this)
        participantViewModel.getSelectedParticipantsFromDB(list).also { participantLiveData = it }
            .observe(this, Observer<List<ParticipantModel>>(::handleParticipant))
    }

    private fun handleParticipant(participants: List<ParticipantModel>) {
        messageList.clear()
        // Builds one row per channel, in channel order, and find takes the first participant whose
        // id equals the channel's secondUserId. For example, with ids 5 and 9 and a participant
        // found only for 5, row 5 shows that participant's image and "foreName surName", while row
        // 9 shows the channel's own name and image. Both branches mark the row "online".
        chatList.forEach {
            val participant = participants.find { participant ->
                participant.id == it.secondUserId
            }
            // Without a matching participant, use the name and image stored on the channel
            participant?.apply {
                messageList.add(
                    ChatList(
                        it.secondUserId,
                        image,
                        "online", "$foreName $surName", it.readStatus, it.lastMessage,
                        it.messageSentTime
                    )
                )
            } ?: messageList.add(
                ChatList(
                    it.secondUserId,
                    it.secondUserImage,
                    "online", it.secondUserName, it.readStatus, it.lastMessage,
                    it.messageSentTime
                )
            )
        }
        // The first call attaches a layout manager and the adapter, and later calls on the same
        // view only notify the adapter that the list was refilled.
        if (requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter != null) {
            adapter.notifyDataSetChanged()
        } else {
            requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                LinearLayoutManager(context)
            requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        }
        // Once the list is shown, the module's badge count is set to 0 and the activity resets its
        // badge for this module.
        eventViewModel.updateModuleBadgeCount(sessionID, moduleID, 0, false)
        (activity as DashboardActivity).resetBadge(sessionID, moduleID)
    }

    /**
     * A tapped row opens ChatFragment with that row's user id, name and image.
     */
    override fun onMessageListInteraction(item: ChatList) {
        (activity as DashboardActivity).loadFragment(
            ChatFragment.newInstance(
                sessionID,
                moduleID,
                eventColor,
                item.userName,
                item.id,
                item.userImage
            ), false, ""
        )
    }

}
