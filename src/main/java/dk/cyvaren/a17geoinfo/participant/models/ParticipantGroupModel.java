/*
 * Room entity keyed by participant id, so each participant stores one group.
 */
package dk.cyvaren.a17geoinfo.participant.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class ParticipantGroupModel {

    @PrimaryKey
    public int participantID;
    public int groupID;
}
