/*
 * Room queries for badge rows, each looked up by item, module and session together; inserts
 * replace rows sharing a primary key.
 */
package dk.cyvaren.a17geoinfo.activeevents.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import dk.cyvaren.a17geoinfo.activeevents.model.BadgeModel

@Dao
interface BadgeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBadgeItem(badgeModel: BadgeModel)

    /**
     * Clears every badge of the module across all its items and sessions.
     */
    @Query("DELETE FROM BadgeModel WHERE moduleId = :moduleId")
    suspend fun deleteBadge(moduleId: Int)

    @Query("SELECT * FROM BadgeModel WHERE itemId = :id AND moduleId = :moduleId AND sessionId = :sessionId")
    fun getBadgeItem(id: Int, moduleId: Int, sessionId: Int): LiveData<BadgeModel>
}
