/*
 * Declares the Room data-access interface for locally stored one-to-one messages (SingleChat) and
 * chat channels (ChatChannel), whose implementation Room generates. Writes go through the suspend
 * insert and read-status methods, which must be called from a coroutine. Every read returns
 * LiveData that Room re-queries when the underlying table changes. Reads filter rows by sessionId
 * and, except the all-channels query, also by moduleId. The SQL lives in companion constants
 * referenced by the @Query annotations.
 */
package dk.cyvaren.a17geoinfo.message.network

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import dk.cyvaren.a17geoinfo.message.ChatChannel
import dk.cyvaren.a17geoinfo.message.SingleChat

@Dao
interface MessageDao {
    /**
     * Both inserts replace any existing row that clashes on a key, so saving an already stored
     * message or channel overwrites it instead of throwing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(model: SingleChat)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(model: ChatChannel)

    @Query(UPDATE_READ_STATUS)
    suspend fun updateReadStatus(channelId : Int)

    @Query(GET_ALL_CHAT_CHANNELS)
    fun getAllChatChannels(sessionId : Int, userId: Int): LiveData<List<ChatChannel>>

    @Query(GET_CHAT_LIST)
    fun getChatList(sessionId : Int, moduleId : Int, userId: Int): LiveData<List<SingleChat>>

    @Query(GET_CHANNEL_NAME)
    fun getChannelName(sessionId : Int, moduleId : Int, userId: Int, secondUser : Int): LiveData<ChatChannel>

    @Query(GET_CHAT_THREAD)
    fun getChatThread(sessionId : Int, moduleId : Int, userId1: Int, userId2 : Int): LiveData<List<SingleChat>>

    @Query(GET_MESSAGE_LIST)
    fun getMessageList(sessionId : Int, moduleId : Int, userId: Int): LiveData<List<ChatChannel>>

    @Query(GET_CHANNEL_DETAILS)
    fun getChannelDetails(sessionId : Int, moduleId : Int, channelName: String): LiveData<ChatChannel>

    @Query(GET_CHANNEL_DETAILS_BY_ID)
    fun getChannelDetailsById(sessionId : Int, moduleId : Int, channelId: Int): LiveData<ChatChannel>

    companion object {
        const val GET_MESSAGE_LIST = "SELECT * FROM  ChatChannel WHERE moduleId = :moduleId AND sessionId = :sessionId AND userId = :userId ORDER BY messageSentTime DESC"
        const val GET_CHAT_LIST = "SELECT * FROM  SingleChat WHERE moduleId = :moduleId AND sessionId = :sessionId AND (fromUserId = :userId OR toUserId = :userId) ORDER BY messageSentTime DESC"
        // AND binds tighter than OR, so for userId1 = 3 and userId2 = 7 this matches messages 3→7
        // and 7→3, giving the conversation in both directions, newest first.
        const val GET_CHAT_THREAD = "SELECT * FROM  SingleChat WHERE moduleId = :moduleId AND sessionId = :sessionId AND (fromUserId = :userId1 AND toUserId = :userId2 OR fromUserId = :userId2 AND toUserId = :userId1) ORDER BY messageSentTime DESC"
        const val GET_CHANNEL_NAME = "SELECT  * FROM  ChatChannel WHERE moduleId = :moduleId AND sessionId = :sessionId AND userId = :userId AND secondUserId = :secondUser"
        const val GET_CHANNEL_DETAILS = "SELECT  * FROM  ChatChannel WHERE moduleId = :moduleId AND sessionId = :sessionId AND channelName = :channelName"
        const val GET_CHANNEL_DETAILS_BY_ID = "SELECT  * FROM  ChatChannel WHERE moduleId = :moduleId AND sessionId = :sessionId AND channelId = :channelId"
        const val GET_ALL_CHAT_CHANNELS = "SELECT * FROM  ChatChannel WHERE sessionId = :sessionId AND userId = :userId ORDER BY messageSentTime DESC"
        // Not filtered by session or module: it clears readStatus on every ChatChannel row with
        // that channelId.
        const val UPDATE_READ_STATUS = "UPDATE ChatChannel SET readStatus = 0 WHERE channelId =:channelId"
    }
}
