/*
 * Describes one video as a Room row in the VideoData table, holding its media links, display text,
 * Int timestamps, and a count and flag for each of like, dislike and play.
 */
package dk.cyvaren.a17geoinfo.video.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Since id is the primary key, each stored row needs a distinct id; ids here are Int while both
 * request models carry them as String.
 */
@Entity(tableName = "VideoData")
data class VideoItemModel(
    @PrimaryKey val id: Int,
    val sessionId: Int,
    val moduleId: Int,
    val title: String,
    val description: String,
    val url: String,
    val videoFile: String,
    val bannerImage: String,
    val category: String,
    val listing: String,
    val categoryLabelColor: String,
    val createdAt: Int,
    val updatedAt: Int,
    val disLikesCount: Int,
    val dislike: Boolean,
    val playsCount: Int,
    val play: Boolean,
    val likesCount: Int,
    val like: Boolean,
)
