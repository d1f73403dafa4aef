/*
 * Remote list request; timestamp is text, matching NoteResponseModel's timestamp field.
 */
package dk.cyvaren.a17geoinfo.note.models

data class NoteListRequest(
    val sessionId: Int,
    val moduleId: Int,
    val userId: Int,
    val timestamp: String
)
