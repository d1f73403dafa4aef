/*
 * Callback that a new-chat list uses to report the participant picked.
 */
package dk.cyvaren.a17geoinfo.message

import dk.cyvaren.a17geoinfo.participant.models.ParticipantModel

interface NewChatParticipantsItemClickListener {

    fun onSelectedParticipant(selectedParticipant: ParticipantModel)
}
