/*
 * Room access to stored WebItemModel rows, which are grouped by moduleId and deleted by id.
 */
package dk.cyvaren.a17geoinfo.genericweb.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import dk.cyvaren.a17geoinfo.genericweb.WebItemModel

@Dao
interface WebDao {
    companion object {
        const val GET_WEB = "SELECT * FROM  WebItemModel WHERE moduleId = :moduleId"
        const val DELETE_WEB = "DELETE FROM WebItemModel WHERE id = :id"

    }

    /**
     * REPLACE makes an insert that hits an existing key overwrite that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(model: WebItemModel)

    /**
     * Returns LiveData, so Room re-runs the query and emits a fresh list whenever the table
     * changes.
     */
    @Query(GET_WEB)
    fun getWebItem(moduleId: Int): LiveData<List<WebItemModel>>

    @Query(DELETE_WEB)
    suspend fun delete(id: Int)
}
