/*
 * Carries a session id and a module id, both as strings.
 */
package dk.cyvaren.a17geoinfo.question

data class QuestionDetailsRequest(
    val sessionId: String, val moduleId: String)
