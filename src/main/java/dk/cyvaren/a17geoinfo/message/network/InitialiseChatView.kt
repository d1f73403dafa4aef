/*
 * Public channel name, event name and channel ID, built from InitialiseChatEntity for display-side
 * use.
 */
package dk.cyvaren.a17geoinfo.message.network

data class InitialiseChatView(
    val channelName: String,
    val eventName: String,
    val channelId: Int)
