package dk.cyvaren.a17geoinfo.participant.views;

/**
 * Row click of ParticipantListAdapter. The values are, in order, the participant's image URL (""
 * when none), the participant id and the event id: what ParticipantDetailsFragment.newInstance
 * takes.
 */
public interface ParticipantItemClickListener {
    void onParticipantItemClick(String imageUrl, int participantId, int eventId);
}
