/*
 * Payload for sending one text message to a user in a session channel.
 */
package dk.cyvaren.a17geoinfo.message.network

data class SendMessageRequest (
            val message: String,
            val toUserId : Int,
            val sessionId : Int,
            val channelId : Int,
            val moduleId : Int
    )
