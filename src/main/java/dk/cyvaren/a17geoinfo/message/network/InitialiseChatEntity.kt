/*
 * Keeps chat setup data private; toInitialiseChatView exposes only channel name, event name and
 * channel ID, leaving out both user IDs.
 */
package dk.cyvaren.a17geoinfo.message.network

data class InitialiseChatEntity(
    private val channelName: String,
    private val fromUserId: String,
    private val toUserId: String,
    private val eventName: String,
    private val channelId: Int) {


    fun toInitialiseChatView(): InitialiseChatView {
        return InitialiseChatView(
            channelName,
            eventName,
            channelId)
    }
}
