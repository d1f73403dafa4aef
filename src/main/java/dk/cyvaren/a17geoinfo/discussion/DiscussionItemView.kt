/*
 * Immutable row data for one discussion list entry; every field is plain text.
 */
package dk.cyvaren.a17geoinfo.discussion

data class DiscussionItemView(
    val discussionItemTitle: String,
    val discussionType: String,
    val lastDiscussedParticipantName: String,
    val lastDiscussedTime: String,
    val discussionHeading: String,
    val discussionMessage: String
)
