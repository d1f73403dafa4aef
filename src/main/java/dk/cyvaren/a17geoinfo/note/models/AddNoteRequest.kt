/*
 * Body for Webservice.addEditNote; noteId and both link fields may be null.
 */
package dk.cyvaren.a17geoinfo.note.models

data class AddNoteRequest(
    val noteId: Int?,
    val sessionId: Int,
    val moduleId: Int,
    val typeOfNote: String,
    val text: String,
    val linkedModuleId: Int?,
    val linkedModuleItemId: Int?,
    val userId: Int
)
