/*
 * Immutable record of one channel: its type, an Int subscription flag, linked session, module,
 * event and user ids, sender details and unread count.
 */
package dk.cyvaren.a17geoinfo.message.network

data class UserChannel(
    val type: String,
    val subscribed: Int,
    val id: Int,
    val channelName: String,
    val sessionId: Int,
    val moduleId: Int,
    val eventName: String,
    val fromUserId: Int,
    val toUserId: Int,
    val senderName: String,
    val senderProfileImage: String,
    val unreadMessageCount: Int
)
