/*
 * Holds participant and group lists, deleted participant ids, the roles as one String, and a
 * last-updated time together.
 */
package dk.cyvaren.a17geoinfo.participant.models

import dk.cyvaren.a17geoinfo.shared.updatedTime.LastUpdatedTimeModel

data class ParticipantsModelView(
    val participants: ArrayList<ParticipantModel>,
    val participantGroups: ArrayList<ParticipantGroupModel>,
    val participantsDeleted: List<Int>,
    val participantRoles: String,
    val lastUpdatedTimeModel : LastUpdatedTimeModel
)
