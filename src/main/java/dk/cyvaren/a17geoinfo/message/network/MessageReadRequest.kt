/*
 * Request body naming which message ids in a session's channel were read.
 */
package dk.cyvaren.a17geoinfo.message.network

data class MessageReadRequest(
    val sessionId: Int,
    val channelId: Int,
    val messageIds: ArrayList<Int>
)
