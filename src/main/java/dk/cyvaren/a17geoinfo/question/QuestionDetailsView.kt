/*
 * Carries three question texts plus a status flag and a message.
 */
package dk.cyvaren.a17geoinfo.question

data class QuestionDetailsView(
    val placeHolderText: String, val helperText: String, val confirmationText: String,
    val status: Boolean, val message: String)
