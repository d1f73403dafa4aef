/*
 * Callback for a tap on a chat entry, receiving the selected ChatList item.
 */
package dk.cyvaren.a17geoinfo.message

interface OnMessageListInteractionListener {
    fun onMessageListInteraction(item: ChatList)
}
