/*
 * Holds the fields of one question send, all as strings.
 */
package dk.cyvaren.a17geoinfo.question

data class QuestionSendRequest (val question: String, val userId: String, val isAnonymous: String,
                                val sessionId: String, val moduleId: String)
