/*
 * Pairs a success flag with a message describing an action's outcome.
 */
package dk.cyvaren.a17geoinfo.video.models

data class VideoActionStatus(
    val isSuccess: Boolean,
    val message: String
)
