/*
 * Room data access for stored information items, scoped by module: inserts, deletes by id, an
 * observable newest-first list and a row count.
 */
package dk.cyvaren.a17geoinfo.information.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import dk.cyvaren.a17geoinfo.information.models.InformationItemModel

@Dao
interface InfoDao {

    /**
     * A conflicting row is overwritten, so reinserting a fetched item updates it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(model: InformationItemModel)

    @Query("DELETE FROM InformationItemModel WHERE id = :id")
    suspend fun delete(id: Int)

    @Query("SELECT * FROM  InformationItemModel WHERE moduleId = :moduleId ORDER BY createdOn DESC")
    fun getInformationItems(moduleId: String): LiveData<List<InformationItemModel>>

    @Query("SELECT count(*) FROM  InformationItemModel WHERE moduleId = :moduleId")
    suspend fun getInformationItemsDBCount(moduleId: String): Int
}
