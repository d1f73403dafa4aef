/*
 * Bundles session, module, user and timestamp strings for requesting video items.
 */
package dk.cyvaren.a17geoinfo.video.models

data class VideoItemsRequestModel(
    val sessionId: String,
    val moduleId: String,
    val timestamp: String,
    val userId: String
)
