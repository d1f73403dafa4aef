/*
 * Fetches chat data from the web service and reads and writes chat rows through MessageDao. Each
 * network method makes a new MutableLiveData, starts an asynchronous Retrofit call only when
 * CommonUtil reports a connection, and returns the LiveData at once. The value arrives later from
 * the callback or, for some methods, from a default posted when offline. Every request carries the
 * user id that userId looks up for the request's session. The local methods share nothing with the
 * network ones and hand their arguments straight to MessageDao.
 */
package dk.cyvaren.a17geoinfo.message.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dk.cyvaren.a17geoinfo.message.ChatChannel
import dk.cyvaren.a17geoinfo.message.SingleChat
import dk.cyvaren.a17geoinfo.shared.model.ModuleListRequestModel
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil
import dk.cyvaren.a17geoinfo.shared.util.Logger
import dk.cyvaren.a17geoinfo.shared.util.SharedPreferenceUtil
import dk.cyvaren.a17geoinfo.shared.webservice.Resource
import dk.cyvaren.a17geoinfo.shared.webservice.Webservice
import dk.cyvaren.a17geoinfo.shared.webservice.WebserviceHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every network call hands back its own LiveData, since one activity asks for several channels at
 * once. The signed user of the request's session goes in the x-user-id header.
 */
class ChatRepository(private val messageDao: MessageDao) {
    /**
     * Taken once when the repository is built; every network call below goes through this same
     * instance.
     */
    private var webservice: Webservice = WebserviceHelper.getWebservice()

    /**
     * Builds the preference key from the session, so session 42 reads signed_user_id_42, and turns
     * the stored value into the string sent with each request.
     */
    private fun userId(sessionId: Any): String =
        SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_$sessionId", 0).toString()

    /** Delivers only a real channel (never null); failures are logged. */
    fun initialiseChat(request: ChatInitialiseRequest): LiveData<InitialiseChatView> {
        val data = MutableLiveData<InitialiseChatView>()
        // Offline nothing is started and nothing is ever set, so observers of this LiveData simply
        // keep waiting.
        if (CommonUtil.haveNetworkConnection()) {
            webservice.initialiseChat(userId(request.sessionId), request).enqueue(object : Callback<Resource<InitialiseChatEntity>> {
                override fun onResponse(call: Call<Resource<InitialiseChatEntity>>, response: Response<Resource<InitialiseChatEntity>>) {
                    val result = response.body()?.result
                    // Both a successful status and a non-null result are needed; an error status
                    // or an empty body only logs.
                    if (response.isSuccessful && result != null) data.value = result.toInitialiseChatView()
                    else Logger.e("initialiseChat failed")
                }

                override fun onFailure(call: Call<Resource<InitialiseChatEntity>>, t: Throwable) {
                    Logger.e("initialiseChat failed")
                }
            })
        }
        return data
    }

    /** History of the channel; an empty list when none came back, so waiting screens go on. */
    fun subscribeChannel(request: SubscribeChannelRequest): MutableLiveData<ArrayList<SingleChat>> {
        val data = MutableLiveData<ArrayList<SingleChat>>()
        // Without a connection the else branch posts an empty list instead of calling out, so the
        // screen sees the same result as a failed call.
        if (CommonUtil.haveNetworkConnection()) {
            webservice.subscribeChannel(userId(request.sessionId), request).enqueue(object : Callback<Resource<ArrayList<SingleChat>>> {
                override fun onResponse(call: Call<Resource<ArrayList<SingleChat>>>, response: Response<Resource<ArrayList<SingleChat>>>) {
                    // The HTTP status is not checked here: any response whose body or result is
                    // null, as Retrofit gives for an error status, becomes an empty list.
                    data.value = response.body()?.result ?: ArrayList()
                }

                override fun onFailure(call: Call<Resource<ArrayList<SingleChat>>>, t: Throwable) {
                    data.value = ArrayList()
                }
            })
        } else data.postValue(ArrayList())
        return data
    }

    /** An id of 0 tells the caller the message was not accepted. */
    fun sendMessage(request: SendMessageRequest): LiveData<SendMessageStatus> {
        val data = MutableLiveData<SendMessageStatus>()
        if (CommonUtil.haveNetworkConnection()) {
            webservice.sendMessage(userId(request.sessionId), request).enqueue(object : Callback<Resource<SendMessageStatus>> {
                override fun onResponse(call: Call<Resource<SendMessageStatus>>, response: Response<Resource<SendMessageStatus>>) {
                    // A missing body, a transport failure below and the offline branch all produce
                    // the same SendMessageStatus(0, 0), so callers cannot tell which of them
                    // happened.
                    data.value = response.body()?.result ?: SendMessageStatus(0, 0)
                }

                override fun onFailure(call: Call<Resource<SendMessageStatus>>, t: Throwable) {
                    data.value = SendMessageStatus(0, 0)
                }
            })
        } else data.postValue(SendMessageStatus(0, 0))
        return data
    }

    fun setMessageRead(request: MessageReadRequest): LiveData<String> {
        val data = MutableLiveData<String>()
        // With no connection this LiveData never receives a value, unlike subscribeChannel and
        // sendMessage, which post a default.
        if (CommonUtil.haveNetworkConnection()) {
            webservice.setMessageRead(userId(request.sessionId), request).enqueue(object : Callback<Resource<*>> {
                override fun onResponse(call: Call<Resource<*>>, response: Response<Resource<*>>) {
                    // Only the HTTP status and the presence of a body decide the outcome; what the
                    // body holds is never looked at, hence the star-projected Resource.
                    data.value = if (response.isSuccessful && response.body() != null) "SUCCESS" else "ERROR"
                }

                override fun onFailure(call: Call<Resource<*>>, t: Throwable) {
                    data.value = "ERROR"
                }
            })
        }
        return data
    }

    fun getUserChannels(request: ModuleListRequestModel): LiveData<ArrayList<UserChannel>> {
        val data = MutableLiveData<ArrayList<UserChannel>>()
        if (CommonUtil.haveNetworkConnection()) {
            webservice.getUserChannels(userId(request.sessionId), request).enqueue(object : Callback<Resource<ArrayList<UserChannel>>> {
                override fun onResponse(call: Call<Resource<ArrayList<UserChannel>>>, response: Response<Resource<ArrayList<UserChannel>>>) {
                    // A null body or result, including every error status, leaves the LiveData
                    // without a value; only onFailure logs.
                    response.body()?.result?.let { data.value = it }
                }

                override fun onFailure(call: Call<Resource<ArrayList<UserChannel>>>, t: Throwable) {
                    Logger.e("userChannels failed")
                }
            })
        }
        return data
    }

    /*---------------------- Local DB operations -------------------------*/
    suspend fun insertSingleChat(model: SingleChat) = messageDao.insert(model)

    /**
     * Resolves to a different MessageDao.insert overload than insertSingleChat, chosen by the
     * ChatChannel argument type; both suspend, so they must be called from a coroutine.
     */
    suspend fun insertChatChannel(model: ChatChannel) = messageDao.insert(model)

    suspend fun updateReadStatus(channelId: Int) = messageDao.updateReadStatus(channelId)

    /**
     * These readers pass their arguments to MessageDao in the order given and return its LiveData
     * unchanged; nothing here filters or caches.
     */
    fun getAllChatChannels(sessionId: Int, userId: Int): LiveData<List<ChatChannel>> = messageDao.getAllChatChannels(sessionId, userId)

    fun getMessageList(sessionId: Int, moduleId: Int, userId: Int): LiveData<List<ChatChannel>> = messageDao.getMessageList(sessionId, moduleId, userId)

    fun getChannelName(sessionId: Int, moduleId: Int, userId: Int, secondUser: Int): LiveData<ChatChannel> =
        messageDao.getChannelName(sessionId, moduleId, userId, secondUser)

    fun getChannelDetails(sessionId: Int, moduleId: Int, channelName: String): LiveData<ChatChannel> =
        messageDao.getChannelDetails(sessionId, moduleId, channelName)

    fun getChannelDetailsById(sessionId: Int, moduleId: Int, channelId: Int): LiveData<ChatChannel> =
        messageDao.getChannelDetailsById(sessionId, moduleId, channelId)

    fun getChatList(sessionId: Int, moduleId: Int, userId: Int): LiveData<List<SingleChat>> = messageDao.getChatList(sessionId, moduleId, userId)

    fun getChatThread(sessionId: Int, moduleId: Int, userId1: Int, userId2: Int): LiveData<List<SingleChat>> =
        messageDao.getChatThread(sessionId, moduleId, userId1, userId2)
}
