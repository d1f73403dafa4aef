/*
 * Gives chat screens one access point to chat data by passing every call to a single
 * ChatRepository, which is built over the message DAO of the app's Room database. Calls that take
 * request objects from the network package, such as initialising a chat, subscribing to a channel,
 * sending a message, marking a message read or listing user channels, return the repository's
 * LiveData unchanged for the caller to observe. Local writes run as coroutines in viewModelScope,
 * tied to this ViewModel's lifetime. Local reads are returned as LiveData without launching
 * anything here.
 */
package dk.cyvaren.a17geoinfo.message

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dk.cyvaren.a17geoinfo.message.network.ChatInitialiseRequest
import dk.cyvaren.a17geoinfo.message.network.ChatRepository
import dk.cyvaren.a17geoinfo.message.network.InitialiseChatView
import dk.cyvaren.a17geoinfo.message.network.MessageReadRequest
import dk.cyvaren.a17geoinfo.message.network.SendMessageRequest
import dk.cyvaren.a17geoinfo.message.network.SendMessageStatus
import dk.cyvaren.a17geoinfo.message.network.SubscribeChannelRequest
import dk.cyvaren.a17geoinfo.message.network.UserChannel
import dk.cyvaren.a17geoinfo.shared.database.AgendaRoomDatabase
import dk.cyvaren.a17geoinfo.shared.model.ModuleListRequestModel
import kotlinx.coroutines.launch

class ChatViewModel (application: Application) : AndroidViewModel(application) {
    /**
     * Set once in init from the application context, so the repository lives exactly as long as
     * this ViewModel, which survives configuration changes.
     */
    private var chatRepository: ChatRepository
    init {
        chatRepository = ChatRepository(AgendaRoomDatabase.getDatabase(application).messageDao())
    }

    fun initialiseChat(request: ChatInitialiseRequest): LiveData<InitialiseChatView> = chatRepository.initialiseChat(request)

    /**
     * Unlike the other calls, this one returns the mutable holder the repository gave, so a caller
     * holding it can also post values into it.
     */
    fun subscribeChannel(request: SubscribeChannelRequest):MutableLiveData<ArrayList<SingleChat>>{
        return chatRepository.subscribeChannel(request)
    }

    fun sendMessage(request: SendMessageRequest):LiveData<SendMessageStatus> = chatRepository.sendMessage(request)

    fun setMessageRead(request: MessageReadRequest):LiveData<String> = chatRepository.setMessageRead(request)

    fun getUserChannels(request: ModuleListRequestModel): LiveData<ArrayList<UserChannel>>{
        return chatRepository.getUserChannels(request)
    }

    /*---------------------- Local DB operations -------------------------*/
    fun insertSingleChat(model :SingleChat){
        // The caller gets no result or completion signal, and the coroutine is cancelled if the
        // ViewModel is cleared before the insert finishes.
        viewModelScope.launch {
            chatRepository.insertSingleChat(model)
        }
    }

    fun insertChatChannel(model :ChatChannel){
        viewModelScope.launch {
            chatRepository.insertChatChannel(model)
        }
    }

    /**
     * Same fire-and-forget pattern as the inserts, keyed only by channelId.
     */
    fun updateReadStatus(channelId:Int){
        viewModelScope.launch {
            chatRepository.updateReadStatus(channelId)
        }
    }

    /**
     * Reads launch no coroutine here; the caller observes the returned LiveData and receives
     * values as the repository supplies them.
     */
    fun getAllChatChannels(sessionId:Int,userId : Int): LiveData<List<ChatChannel>> {
        return chatRepository.getAllChatChannels(sessionId,userId)

    }

    fun getMessageList(sessionId:Int,moduleId: Int,userId: Int): LiveData<List<ChatChannel>>{
        return chatRepository.getMessageList(sessionId,moduleId,userId)
    }

    fun getChannelName(sessionId:Int,moduleId: Int,userId: Int,secondUser:Int): LiveData<ChatChannel>{
        return chatRepository.getChannelName(sessionId,moduleId,userId,secondUser)
    }

    fun getChannelDetails(sessionId: Int,moduleId: Int, channelName:String): LiveData<ChatChannel>{
        return chatRepository.getChannelDetails(sessionId,moduleId,channelName)
    }

    fun getChannelDetailsById(sessionId: Int,moduleId: Int, channelId:Int): LiveData<ChatChannel>{
        return chatRepository.getChannelDetailsById(sessionId,moduleId,channelId)
    }

    fun getChatList(sessionId: Int,moduleId: Int, userId: Int):LiveData<List<SingleChat>> = chatRepository.getChatList(sessionId,moduleId,userId)

    /**
     * Takes two user IDs so that one conversation between a pair of users can be selected, unlike
     * getChatList, which takes a single user.
     */
    fun getChatThread(sessionId: Int, moduleId: Int,userId1: Int,userId2:Int):LiveData<List<SingleChat>> =
        chatRepository.getChatThread(sessionId,moduleId,userId1,userId2)
}
