/*
 * Identifies who viewed which profile in which session, as strings.
 */
package dk.cyvaren.a17geoinfo.participant.models;

public class ProfileVisitRequest {


    public String userId;
    public String sessionId;
    public String profileId;
}
