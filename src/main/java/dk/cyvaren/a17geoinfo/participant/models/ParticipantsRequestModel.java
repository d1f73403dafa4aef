/*
 * Paging, session, role, module and timestamp parameters, all strings, for listing participants.
 */
package dk.cyvaren.a17geoinfo.participant.models;

public class ParticipantsRequestModel {

    public String limit;
    public String offset;
    public String sessionId;
    public String roles;
    public String moduleId;
    public String timestamp;
}
