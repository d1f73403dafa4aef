/*
 * Declares the Room queries for the TicketModel table: insert-or-replace, delete and status update
 * by id, and LiveData reads that refresh when the table changes.
 */
package dk.cyvaren.a17geoinfo.ticket.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import dk.cyvaren.a17geoinfo.ticket.model.TicketModel

@Dao
interface TicketDao {

    companion object {
        private const val DELETE_ITEM = "DELETE FROM TicketModel WHERE id = :id"
        const val UPDATE_STATUS = "UPDATE TicketModel SET scannedTime = :time, scannedStatus = :status WHERE id =:id"
    }

    /**
     * A row that conflicts with the new one is replaced instead of raising an error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(model: TicketModel)

    @Query(DELETE_ITEM)
    suspend fun delete(id: Int)

    @Query(UPDATE_STATUS)
    suspend fun updateTicket(id: Int, time: Long, status: String)

    @Query(
        "SELECT * FROM TicketModel WHERE sessionId = :eventId AND moduleId = :moduleId " +
                "ORDER BY updatedAt DESC"
    )
    /**
     * In SQL a null eventId or moduleId compares as unknown, so it matches no rows, and results
     * come newest updatedAt first.
     */
    fun getAllTicketList(eventId: Int?, moduleId: Int?): LiveData<List<TicketModel>>

    @Query(
        "SELECT * FROM TicketModel WHERE id = :id " +
                "ORDER BY updatedAt DESC"
    )
    fun getPendingForcedTicket(id: Int): LiveData<List<TicketModel>>
}
