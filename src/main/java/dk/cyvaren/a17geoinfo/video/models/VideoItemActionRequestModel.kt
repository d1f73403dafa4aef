/*
 * Holds the string session, module, video-item and user identifiers together with an action name
 * for one action on a video item.
 */
package dk.cyvaren.a17geoinfo.video.models

data class VideoItemActionRequestModel(
    val sessionId: String,
    val moduleId: String,
    val videoItemId: String,
    val videoAction: String,
    val userId: String,
) {
    /**
     * Gives names to the action strings that videoAction is meant to hold.
     */
    companion object {
        const val ACTION_PLAY = "play"
        const val ACTION_LIKE = "like"
        const val ACTION_DISLIKE = "dislike"
    }
}
