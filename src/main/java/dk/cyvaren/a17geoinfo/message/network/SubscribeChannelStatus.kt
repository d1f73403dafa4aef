/*
 * Subscription result: a success flag plus an accompanying text message.
 */
package dk.cyvaren.a17geoinfo.message.network

data class SubscribeChannelStatus(val isSubscribed: Boolean, val subscriptionMessage: String)
