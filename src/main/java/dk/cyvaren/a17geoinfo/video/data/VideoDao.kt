/*
 * Room access to the VideoData table: single rows are inserted or replaced, deleted by id and
 * counted per module. Rows are also read as a live list filtered by module and listing, newest
 * updatedAt first.
 */
package dk.cyvaren.a17geoinfo.video.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import dk.cyvaren.a17geoinfo.video.models.VideoItemModel

@Dao
interface VideoDao {

    /**
     * A row that clashes on a key is overwritten, so inserting an item fetched again from the
     * server updates the stored copy.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(items: VideoItemModel)

    /**
     * Room runs the query again and emits on the returned LiveData whenever VideoData changes.
     */
    @Query(GET_VIDEO_ITEMS)
    fun getVideoItems(moduleId: String, category: String): LiveData<List<VideoItemModel>>

    @Query(DELETE_ITEM)
    suspend fun delete(id: Int)

    @Query(GET_VIDEO_COUNT)
    suspend fun getVideoListDBCount(moduleId: String): Int

    companion object {
        const val GET_VIDEO_ITEMS =
            "SELECT * FROM  VideoData WHERE moduleId = :moduleId AND listing = :category  ORDER BY updatedAt DESC"
        const val DELETE_ITEM =
            "DELETE FROM VideoData WHERE id = :id"
        /**
         * Counts rows across every listing value of the module.
         */
        const val GET_VIDEO_COUNT = "SELECT count(*) FROM  VideoData WHERE moduleId = :moduleId"
    }
}
