package dk.cyvaren.a17geoinfo.video.models

import dk.cyvaren.a17geoinfo.shared.updatedTime.LastUpdatedTimeModel

/**
 * Carries the synced video items, the deleted ids and the new last-updated time as one result.
 */
data class VideoModelView(
    val videoItemList: ArrayList<VideoItemModel>,
    val deleteList: ArrayList<Int>,
    val lastUpdatedTimeModel: LastUpdatedTimeModel
)
