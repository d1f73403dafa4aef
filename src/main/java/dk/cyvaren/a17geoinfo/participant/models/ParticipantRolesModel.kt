package dk.cyvaren.a17geoinfo.participant.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ParticipantRolesModel(
    val moduleId: Int,
    val sessionId: Int,
    val role: String
) {

    /**
     * Left at 0 so Room generates a new key on each insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id : Int = 0
}
