/*
 * Shows a one-to-one chat thread inside DashboardActivity and sends messages and typing state for
 * it. onCreate reads the peer's details from the arguments and subscribes to the activity-scoped
 * SharedViewModel for first-message and typing updates. Once the view exists, startChatThread
 * looks up a stored channel for the session, module and both users; if none has a name, it asks
 * ChatViewModel to create one. Either way channelId and channelName are set before setMessageList
 * loads the thread. Sending posts the text, then stores the returned message and its channel
 * locally. Typing state goes out from the keyboard layout listener, focus loss and the text
 * watcher, each tagged with the current channel.
 */
package dk.cyvaren.a17geoinfo.message

import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import dk.cyvaren.a17geoinfo.BaseActivity
import dk.cyvaren.a17geoinfo.R
import dk.cyvaren.a17geoinfo.activeevents.EventsViewModel
import dk.cyvaren.a17geoinfo.dashboard.DashboardActivity
import dk.cyvaren.a17geoinfo.message.network.ChatInitialiseRequest
import dk.cyvaren.a17geoinfo.message.network.ChatTypingEvent
import dk.cyvaren.a17geoinfo.message.network.InitialiseChatView
import dk.cyvaren.a17geoinfo.message.network.MessageReadRequest
import dk.cyvaren.a17geoinfo.message.network.SendMessageRequest
import dk.cyvaren.a17geoinfo.message.network.SendMessageStatus
import dk.cyvaren.a17geoinfo.shared.model.SharedViewModel
import dk.cyvaren.a17geoinfo.shared.util.Constants
import dk.cyvaren.a17geoinfo.shared.util.Logger
import dk.cyvaren.a17geoinfo.shared.util.SharedPreferenceUtil

class ChatFragment : Fragment() {

    private var sessionID : Int = 0
    private var moduleID : Int = 0
    private var eventColor : Int = 0
    /**
     * Set only by handleChatChannelName or handleChatInitialisation; until then it is 0 and
     * channelName is empty, so typing events or read requests built earlier carry those values.
     */
    private var channelId : Int = 0
    private var chatUserId : Int = 0
    /**
     * Filled in initialiseView from the per-session preference key; setMessageList,
     * saveSendMessage and startChatThread read the same key into their own locals instead.
     */
    private var loginUserId : Int = 0
    private var chatUserName : String = ""
    private var chatUserImage : String = ""
    private var channelName : String = ""
    /**
     * Rebuilt from scratch on every thread emission and handed to a new adapter.
     */
    private var chatList : ArrayList<ChatList> = ArrayList()
    private lateinit var messageViewModel : ChatViewModel
    private lateinit var eventsViewModel : EventsViewModel
    /**
     * Kept so onDestroyView can unregister the listener that onCreateView adds.
     */
    private var keyboardLayoutListener : ViewTreeObserver.OnGlobalLayoutListener? = null

    companion object {
        @JvmStatic
        fun newInstance(sessionId: Int, moduleId: Int, eventColor: Int, userName: String, userId: Int, imageUrl : String?) =
            ChatFragment().apply {
                // Values placed in arguments are restored by the framework when the fragment is
                // recreated, so onCreate can rebuild its fields from them.
                arguments = Bundle().apply {
                    putString(Constants.MODULE_TITLE, userName)
                    putInt("session_id", sessionId)
                    putInt("module_id", moduleId)
                    putInt("event_color", eventColor)
                    putInt("user_id", userId)
                    putString(Constants.USER_IMAGE, imageUrl)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 for a missing key, so absent ids become 0 rather than failing.
        arguments?.let {
            chatUserName = it.getString(Constants.MODULE_TITLE, "")
            sessionID  = it.getInt("session_id")
            moduleID  = it.getInt("module_id")
            eventColor  = it.getInt("event_color")
            chatUserId  = it.getInt("user_id")
            // A participant without an image hands in null.
            chatUserImage = it.getString(Constants.USER_IMAGE) ?: ""
        }
        activity?.apply {
            // ViewModelProviders.of with the activity scopes SharedViewModel to the host, so this
            // fragment receives the same instance as the activity and its other fragments.
            val sharedModel: SharedViewModel by lazy { ViewModelProviders.of(this).get(
                SharedViewModel::class.java) }
            // A non-null first-message value closes the progress view that initialiseView opens.
            sharedModel.sendFirstMessage.observe(this@ChatFragment, Observer {
                if (it != null) {
                    (activity as BaseActivity).dismissProgressView()
                }
            })

            // Values are raw JSON strings that handleTypingEvent parses.
            sharedModel.userTyping.observe(this@ChatFragment, Observer {
                if(it != null) {
                    handleTypingEvent(it)
                }
            })
            (this as DashboardActivity).lastLoadedMenuItem = Constants.LEVEL_2
        }
        // Scoped to this fragment, so these view models survive configuration changes but are not
        // shared with other screens.
        messageViewModel = ViewModelProviders.of(this).get(ChatViewModel::class.java)
        eventsViewModel = ViewModelProviders.of(this).get(EventsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_item_list, parent, false)
        //INFO: Below code is added to detect whether the keyboard is opened or not.
        val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            // The visible frame shrinks while the soft keyboard is open. With a root height of
            // 2000 and a frame of 1950, keypadHeight is 50, under 100, so typing false is sent;
            // with a frame of 1200 it is 800, and typing true is sent only if the message field
            // holds text.
            override fun onGlobalLayout() {
                val r = Rect()
                view.getWindowVisibleDisplayFrame(r)
                val screenHeight = view.rootView.height
                val keypadHeight: Int = screenHeight - (r.bottom - r.top)
                if (activity != null && keypadHeight < 100) {
                    (activity as DashboardActivity).sendTypingEvent(channelName, ChatTypingEvent("client-PERSONAL-CHAT-TYPING", sessionID, moduleID, channelId, channelName, chatUserId, loginUserId, false))
                }else if(activity != null) {
                    // requireView throws once the view is gone, which is why the listener is
                    // removed in onDestroyView.
                    val messageText : EditText = requireView().findViewById(R.id.messageText)
                    val message = messageText.text
                    if(message.isNotEmpty()) {
                        (activity as DashboardActivity).sendTypingEvent(channelName, ChatTypingEvent("client-PERSONAL-CHAT-TYPING", sessionID, moduleID, channelId, channelName, chatUserId, loginUserId, true))
                    }
                }
            }
        }
        keyboardLayoutListener = layoutListener
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        return view
    }

    override fun onDestroyView() {
        // The view may have left the window already; the listener then sits in the window's observer.
        keyboardLayoutListener?.let { activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        // Clearing the reference stops a later call from removing it again and releases the
        // closure that holds the old view.
        keyboardLayoutListener = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialiseView()
    }

    private fun initialiseView() {
        requireView().findViewById<View>(R.id.toolBarChatList).setBackgroundColor(eventColor)
        val userName : TextView = requireView().findViewById(R.id.userName)
        userName.text = chatUserName
        val layoutManager = LinearLayoutManager(context)
        // With reverseLayout, item 0 is drawn at the bottom next to the input field;
        // handleSingleChatList also sends singleChats[0] as the read mark.
        layoutManager.reverseLayout = true
        val singleChatListView = requireView().findViewById<RecyclerView>(R.id.singleChatList)
        singleChatListView.layoutManager = layoutManager
        (activity as BaseActivity).showProgressView(R.string.loading)
        // Prepare the hidden "is typing" label
        val typingString = chatUserName + " " + getString(R.string.typing)
        requireView().findViewById<TextView>(R.id.userTyping).text = typingString
        requireView().findViewById<TextView>(R.id.userTyping).visibility = View.GONE
        // startChatThread runs before loginUserId is set below, so it reads the preference itself
        // instead of the field.
        startChatThread()
        requireView().findViewById<ImageView>(R.id.sendButton).setOnClickListener {
            messageSendAction()
        }
        loginUserId = SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_" + sessionID, 0)

        //INFO : Below code is added to detect the typing event.(when user stop typing)
        val messageText : EditText = requireView().findViewById(R.id.messageText)
        // Only losing focus sends an event (typing false); the true case comes from the text
        // watcher and the layout listener.
        messageText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if(!hasFocus) {
                (activity as DashboardActivity).sendTypingEvent(channelName, ChatTypingEvent("client-PERSONAL-CHAT-TYPING", sessionID, moduleID, channelId, channelName, chatUserId, loginUserId, hasFocus))
            }
        }
        requireView().findViewById<EditText>(R.id.messageText).addTextChangedListener(object :
            TextWatcher {
            override fun onTextChanged( s : CharSequence, start : Int, before : Int,
                                        count : Int ) {
                // Sends only when the field moves between empty and non-empty. Typing "hi" sends
                // true on "h" and nothing on "hi"; deleting back to "h" sends true again, and
                // reaching "" sends false.
                if(s.isEmpty() || s.length == 1) {
                    val isTyping : Boolean = s.isNotEmpty()
                    (activity as DashboardActivity).sendTypingEvent(channelName,
                        ChatTypingEvent("client-PERSONAL-CHAT-TYPING", sessionID, moduleID, channelId, channelName, chatUserId, loginUserId, isTyping))
                }
            }

            override fun beforeTextChanged( s : CharSequence, start : Int, count : Int, after : Int ) { // Code not required
            }

            override fun afterTextChanged( s : Editable ) { // Code not required
            }
        })
    }

    private fun setMessageList() {
        val loginUserId  = SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_" + sessionID, 0)
        // The fragment is the lifecycle owner, so every later emission of the thread replaces the
        // list and adapter until the fragment is destroyed.
        messageViewModel.getChatThread(sessionID , moduleID, loginUserId, chatUserId).observe(this, Observer{
            list -> handleSingleChatList(list)
        })
    }

    private fun updateMessageList() {
        chatList.clear()

    }

    private fun handleSingleChatList(singleChats: List<SingleChat>) {
        chatList.clear()
        for(singleChat in singleChats) {
            // The status string is the fixed value "online" for every row.
            val chat = ChatList(singleChat.fromUserId, singleChat.senderProfileImage, "online", singleChat.senderName, singleChat.readStatus, singleChat.message, singleChat.messageSentTime)
            chatList.add(chat)
        }
        requireView().findViewById<RecyclerView>(R.id.singleChatList).adapter = ChatRecyclerViewAdapter(loginUserId, activity, chatList)

        //INFO : Below lines are added to set the local read status of this conversation
        messageViewModel.updateReadStatus(channelId)
        eventsViewModel.updateModuleBadgeCount(sessionID, moduleID, 0, false)
        (activity as DashboardActivity).resetBadge(sessionID, moduleID)
        //INFO : Below lines are added to send the messages read status to server
        if(singleChats.isNotEmpty()) {
            // Only the id of the first message is sent.
            messageRead(singleChats[0].id)
        }
    }

    private fun messageSendAction() {
        val messageText : EditText = requireView().findViewById(R.id.messageText)
        val message = messageText.text.toString()
        val messageRequest = SendMessageRequest(message, chatUserId, sessionID, channelId, moduleID)
        // Each tap creates and observes a new LiveData with the fragment as owner.
        val sendMessageLiveData = messageViewModel.sendMessage(messageRequest)
        sendMessageLiveData.observe(this, Observer{
            // A null status or an id of 0 is treated as not sent, so nothing is stored and the
            // input keeps its text.
            if(it != null && it.id != 0) {
                // The stored text is the text that was sent.
                saveSendMessage(message, it)
            }
        })
    }

    /**
     * Builds a new channel from the current fields and the message when none is stored; otherwise
     * reuses the stored row. Both paths set messageSentType 1 and readStatus 0 before the last
     * message, time and peer details are copied in and both rows are inserted.
     */
    private fun handleChatChannel(singleChat : SingleChat, channel : ChatChannel?) {
        var chatChannel = channel
        if(chatChannel == null) {
            chatChannel = ChatChannel()
            chatChannel.channelId = channelId
            chatChannel.channelName = channelName
            chatChannel.moduleId = singleChat.moduleId
            chatChannel.sessionId = singleChat.sessionId
            chatChannel.secondUserId = singleChat.toUserId
            chatChannel.userId = singleChat.fromUserId
            chatChannel.messageSentType = 1
            chatChannel.readStatus = 0
        } else {
            chatChannel.messageSentType = 1
            chatChannel.readStatus = 0
        }
        chatChannel.lastMessage = singleChat.message
        chatChannel.messageSentTime = singleChat.messageSentTime
        chatChannel.secondUserName = chatUserName
        chatChannel.secondUserImage = chatUserImage
        // The stored message takes the peer's name and image from the channel, not the signed-in
        // user's.
        singleChat.senderName = chatChannel.secondUserName
        singleChat.senderProfileImage = chatChannel.secondUserImage
        messageViewModel.insertChatChannel(chatChannel)
        messageViewModel.insertSingleChat(singleChat)
        val messageEditText : EditText = requireView().findViewById(R.id.messageText)
        // The input is cleared only here, after the server returned an id and both inserts were
        // issued.
        messageEditText.text.clear()
        updateMessageList()
    }

    private fun saveSendMessage(message: String, messageObj: SendMessageStatus) {
        val loginUserId = SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_" + sessionID, 0)
        val chat = SingleChat()
        chat.channelName = channelName
        chat.readStatus = 0
        chat.sessionId = sessionID
        chat.moduleId = moduleID
        chat.toUserId = chatUserId
        chat.fromUserId = loginUserId
        chat.message = message
        chat.id = messageObj.id
        chat.messageSentTime = messageObj.messageSentTime
        // The observer removes itself after the first value, so later changes to the channel row
        // do not insert the message again.
        val chatLiveData = messageViewModel.getChannelDetails(chat.sessionId, chat.moduleId, channelName)
        chatLiveData.observe(this, Observer {
            handleChatChannel(chat, it)
            chatLiveData.removeObservers(this)
        })
    }

    private fun startChatThread() {
        val loginUserId = SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_" + sessionID, 0)
        // Also observed once: the first value decides between loading the stored channel and
        // initialising a new one.
        val chatThread = messageViewModel.getChannelName(sessionID , moduleID, loginUserId, chatUserId)
        chatThread.observe(this, Observer {
            handleChatChannelName(it)
            chatThread.removeObservers(this)
        })
    }

    private fun handleChatChannelName(chatChannel: ChatChannel?) {
        // A stored channel with an empty name counts as missing and falls through to server
        // initialisation.
        if(chatChannel != null && chatChannel.channelName.isNotEmpty()) {
            this.channelId = chatChannel.channelId
            this.channelName = chatChannel.channelName
            // The thread is shown once the channel is known, so its read mark carries the channel id.
            setMessageList()
            (activity as BaseActivity).dismissProgressView()
        } else {
            // ChatInitialiseRequest takes the ids as strings, so each Int is converted.
            val request = ChatInitialiseRequest(sessionID.toString(), moduleID.toString(), chatUserId.toString())
            val chatThread = messageViewModel.initialiseChat(request)
            chatThread.observe(this, Observer{
                handleChatInitialisation(it!!)
            })
        }
    }

    private fun handleChatInitialisation(it: InitialiseChatView) {
        this.channelId = it.channelId
        this.channelName = it.channelName
        setMessageList()
        (activity as DashboardActivity).setChatChannels(it.channelId, it.channelName, "sender", moduleID, true, null)
    }

    private fun handleTypingEvent(response : String) {
        // Gson throws JsonSyntaxException on malformed JSON, which would propagate out of the
        // observer.
        val data : ChatTypingEvent = Gson().fromJson(response, ChatTypingEvent::class.java)
        // Only events from this peer in the same session, module and channel toggle the label, so
        // events for other conversations are ignored.
        if(data.fromUserId == chatUserId && data.sessionId == sessionID && data.moduleId == moduleID && data.channelName == channelName) {
            if(data.typing) {
                requireView().findViewById<TextView>(R.id.userTyping).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.userTyping).visibility = View.GONE
            }
        }
    }

    /**
     * MessageReadRequest takes a list, so the single id is wrapped in one; the response is only
     * logged.
     */
    fun messageRead(messageId : Int) {
        val messageIds = ArrayList<Int>()
        messageIds.add(messageId)
        messageViewModel.setMessageRead(MessageReadRequest(sessionID, channelId, messageIds)).observe(this, Observer {
            Logger.e(it)
        })
    }

}
