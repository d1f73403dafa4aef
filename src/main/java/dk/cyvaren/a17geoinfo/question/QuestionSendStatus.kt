/*
 * The outcome of one question send: a success flag and the message to show.
 */
package dk.cyvaren.a17geoinfo.question

data class QuestionSendStatus(val isSuccess: Boolean, val message: String)
