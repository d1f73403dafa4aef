/*
 * Carries whether one user is typing to another on a named channel, using numeric IDs.
 */
package dk.cyvaren.a17geoinfo.message.network

data class ChatTypingEvent(
    val eventName: String,
    val sessionId: Int,
    val moduleId: Int,
    val channelId: Int,
    val channelName: String,
    val toUserId: Int,
    val fromUserId: Int,
    val typing: Boolean
)
