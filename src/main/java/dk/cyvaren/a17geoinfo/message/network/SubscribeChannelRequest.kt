/*
 * Request to subscribe a user type to a channel within a session and module.
 */
package dk.cyvaren.a17geoinfo.message.network

data class SubscribeChannelRequest(val userType: String, val channelId: Int, val sessionId : Int, val moduleId : Int)
