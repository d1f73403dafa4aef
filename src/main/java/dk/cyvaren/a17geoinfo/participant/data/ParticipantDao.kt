/*
 * Room DAO for participants, their groups and their roles. Reads return LiveData, so observers get
 * new results whenever the tables change. Writes are suspend functions and must be called from a
 * coroutine. Each SQL string lives in the companion object and is bound to its method by the
 * annotation, so the parameter names must match the :placeholders.
 */
package dk.cyvaren.a17geoinfo.participant.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import dk.cyvaren.a17geoinfo.participant.models.ParticipantGroupModel
import dk.cyvaren.a17geoinfo.participant.models.ParticipantModel
import dk.cyvaren.a17geoinfo.participant.models.ParticipantRolesModel

@Dao
interface ParticipantDao {

    @Query(GET_PARTICIPANTS)
    fun getParticipants(moduleId: String): LiveData<List<ParticipantModel>>

    /**
     * Room expands the list into one bind parameter per id. An empty list matches no rows.
     */
    @Query(GET_SELECTED_PARTICIPANT)
    fun getSelectedParticipants(participantIds: List<String>): LiveData<List<ParticipantModel>>

    /**
     * If no row has this id, the LiveData emits null.
     */
    @Query(GET_PARTICIPANT)
    fun getParticipant(participantID: String): LiveData<ParticipantModel>

    /**
     * Returns the session's participants minus the logged-in user, whose id is excluded by the
     * query.
     */
    @Query(GET_MESSAGE_PARTICIPANTS)
    fun getAllParticipantsForMessageModule(loginUserId: Int, sessionId: String): LiveData<List<ParticipantModel>>

    /**
     * Room stores a Boolean as 0 or 1, so this query matches the rows with isFavourite == 1.
     */
    @Query(GET_FAVOURITE_PARTICIPANTS)
    fun getFavouriteParticipants(moduleId: String): LiveData<List<ParticipantModel>>

    /**
     * DISTINCT matters because insertRole can store the same role more than once for a module and
     * session.
     */
    @Query(GET_PARTICIPANT_ROLES)
    fun getParticipantRoles(moduleId: Int, sessionId: Int): LiveData<List<String>>

    @Query(GET_PARTICIPANTS_COUNT)
    suspend fun getAllParticipantsListDBCount(moduleId: String): Int

    /**
     * REPLACE deletes any existing row with the same primary key and then writes the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(model: ParticipantModel)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertGroup(model: ParticipantGroupModel)

    @Query(DELETE_PARTICIPANT)
    suspend fun delete(id: Int)

    @Query(UPDATE_FAVOURITE)
    suspend fun updateFavStatus(isFav: Boolean, id: Int)

    /**
     * Stores the given count as it is and does not add to it, so the caller computes the new
     * total.
     */
    @Query(UPDATE_VISIT_COUNT)
    suspend fun updateVisitCount(updatedCount: Int, id: Int)

    @Query(UPDATE_FAVOURITE_COUNT)
    suspend fun updateFavouriteCount(updatedCount: Int, id: Int)

    /**
     * The id starts at 0 and is generated on insert, so REPLACE never replaces a row here and each
     * call adds one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRole(role: ParticipantRolesModel)

    companion object {
        const val GET_PARTICIPANTS = "SELECT * FROM  ParticipantModel WHERE moduleId = :moduleId " +
                " ORDER BY foreName COLLATE NOCASE ASC"
        const val GET_SELECTED_PARTICIPANT = "SELECT * FROM  ParticipantModel WHERE id in (:participantIds)"
        const val GET_PARTICIPANT =
            "SELECT * FROM  ParticipantModel WHERE id = :participantID"
        const val GET_FAVOURITE_PARTICIPANTS =
            "SELECT * FROM  ParticipantModel WHERE moduleId = :moduleId AND isFavourite == 1"
        const val UPDATE_FAVOURITE =
            "UPDATE ParticipantModel SET isFavourite = :isFav WHERE id =:id"

        const val UPDATE_VISIT_COUNT =
            "UPDATE ParticipantModel SET visitCount = :updatedCount WHERE id =:id"

        const val UPDATE_FAVOURITE_COUNT =
            "UPDATE ParticipantModel SET favouriteCount = :updatedCount WHERE id =:id"

        const val DELETE_PARTICIPANT =
            "DELETE FROM ParticipantModel WHERE id = :id"

        const val GET_PARTICIPANT_ROLES =
            "SELECT DISTINCT role FROM ParticipantRolesModel WHERE moduleId =:moduleId AND sessionId =:sessionId"

        const val GET_MESSAGE_PARTICIPANTS =
            "SELECT * FROM  ParticipantModel WHERE sessionId = :sessionId AND id != :loginUserId ORDER BY foreName COLLATE NOCASE ASC"

        // Count queries return a single row, so the ORDER BY has no effect on the result.
        const val GET_PARTICIPANTS_COUNT =
            "SELECT count(*) FROM  ParticipantModel WHERE moduleId = :moduleId " +
                    " ORDER BY foreName COLLATE NOCASE ASC"
    }
}
