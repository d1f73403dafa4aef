/*
 * Payload used for both deleteNotes and sendAllNotes; noteIds may be null.
 */
package dk.cyvaren.a17geoinfo.note.models

data class DeleteNoteRequest(
    val noteIds: ArrayList<Int>?,
    val sessionId: Int,
    val moduleId: Int,
    val userId: Int
)
