/*
 * Room data access for MaterialItemModel rows, where top-level materials have parentId 0 and each
 * file row holds its material's id as parentId. The read queries return LiveData, which Room emits
 * again when the table changes. Insert, delete and the pin update are suspend calls that must run
 * from a coroutine. The SQL sits in companion constants that the annotations refer to.
 */
package dk.cyvaren.a17geoinfo.material.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import dk.cyvaren.a17geoinfo.material.models.MaterialItemModel

@Dao
interface MaterialsDao {

    /**
     * REPLACE overwrites a row whose primary key clashes with an existing one, so refreshed server
     * data can be saved without deleting it first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(model: MaterialItemModel)

    @Query(GET_MATERIALS)
    fun getMaterialItems(moduleId: Int?): LiveData<List<MaterialItemModel>>

    @Query(GET_MATERIALS_COUNT)
    suspend fun getMaterialListDBCount(moduleId: String): Int

    @Query(GET_MATERIAL)
    fun getMaterialItem(id: Int): LiveData<MaterialItemModel>

    @Query(GET_CHILD_MATERIALS)
    fun getChildMaterials(moduleId: Int?, parentIds: ArrayList<Int>?): LiveData<List<MaterialItemModel>>

    @Query(DELETE_MATERIAL)
    suspend fun delete(id: Int)

    @Query(UPDATE_PIN_STATUS)
    suspend fun updateYourPinStatus(isYourPin: Boolean, id: Int?)

    @Query(GET_PIN_MATERIALS)
    fun getYourPinMaterials(moduleId: Int?): LiveData<List<MaterialItemModel>>

    companion object {

        // Only top-level rows (parentId 0) are returned, sorted by name with case ignored, so
        // "apple" comes before "Banana".
        const val GET_MATERIALS = "SELECT * FROM  MaterialItemModel WHERE moduleId = :moduleId AND parentId = 0 ORDER BY name COLLATE NOCASE ASC"

        const val GET_MATERIAL = "SELECT * FROM MaterialItemModel WHERE id = :id"

        const val GET_MATERIALS_COUNT = "SELECT count(*) FROM  MaterialItemModel WHERE moduleId = :moduleId AND parentId = 0"

        const val DELETE_MATERIAL = "DELETE FROM MaterialItemModel WHERE id = :id"

        // Room expands :parentIds into one bind argument per list element, so the files of several
        // materials come back in one query; there is no ORDER BY.
        const val GET_CHILD_MATERIALS = "SELECT * FROM  MaterialItemModel WHERE moduleId = :moduleId AND parentId IN (:parentIds)"

        const val UPDATE_PIN_STATUS = "UPDATE MaterialItemModel SET isYourPin = :isYourPin WHERE id =:id"

        // SQLite stores the Boolean as an integer, which is why pinned rows are matched with 1.
        const val GET_PIN_MATERIALS = "SELECT * FROM  MaterialItemModel WHERE moduleId = :moduleId AND isYourPin = 1"
    }
}
