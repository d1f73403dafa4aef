/*
 * Room DAO for locally stored NoteItem rows. Inserting a note whose primary key already exists
 * replaces that row, and delete removes a row by id. Both queries return LiveData, which Room
 * refreshes when the NoteItem table changes, and sort the newest updatedAt first.
 */
package dk.cyvaren.a17geoinfo.note.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import dk.cyvaren.a17geoinfo.note.models.NoteItem

@Dao
interface NoteDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(model : NoteItem)

    @Query(DELETE_ITEM)
    suspend fun delete(id :Int)

    /**
     * The eventId parameter is matched against the sessionId column, so callers pass a session id
     * here.
     */
    @Query("select * from NoteItem where sessionId =:eventId and moduleId =:moduleId order by updatedAt DESC")
    fun getAllNoteList(eventId: Int, moduleId: Int): LiveData<List<NoteItem>>

    @Query("select * from NoteItem where sessionId =:eventId and moduleId =:moduleId and linkedModuleId = :linkedModuleId order by updatedAt DESC")
    fun getModuleNoteList( eventId: Int, moduleId: Int,linkedModuleId: Int): LiveData<List<NoteItem>>


    companion object{
        private const val DELETE_ITEM = "DELETE FROM NoteItem WHERE id = :id"
    }

}
