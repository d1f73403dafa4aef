/*
 * Holds three question texts and converts them into a view.
 */
package dk.cyvaren.a17geoinfo.question

data class QuestionDetailsEntity(val placeholderText: String, val helperText: String, val confirmationText: String
) {
    /**
     * Arguments pass by position, so reordering the string parameters of either class silently
     * swaps the texts.
     */
    fun toQuestionDetailsView(status: Boolean, message: String): QuestionDetailsView {
       return QuestionDetailsView(
            this.placeholderText, this.helperText, this.confirmationText,
            status, message
        )
    }
}
