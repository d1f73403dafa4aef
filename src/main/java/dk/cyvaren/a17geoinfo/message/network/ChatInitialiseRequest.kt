/*
 * Holds session, module and target user IDs, as strings, for starting a chat.
 */
package dk.cyvaren.a17geoinfo.message.network

data class ChatInitialiseRequest(
    val sessionId: String,
    val moduleId: String,
    val toUserId: String)
