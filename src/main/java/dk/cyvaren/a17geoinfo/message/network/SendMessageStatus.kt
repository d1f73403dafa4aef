/*
 * Pairs a message id with its sent time as a Long value.
 */
package dk.cyvaren.a17geoinfo.message.network

data class SendMessageStatus(val id: Int, val messageSentTime : Long)
