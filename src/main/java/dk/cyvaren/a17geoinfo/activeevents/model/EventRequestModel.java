/*
 * Request body of user id, timestamp and event id; an unset eventId sends 0.
 */
package dk.cyvaren.a17geoinfo.activeevents.model;

public class EventRequestModel {
    public Integer userId;
    public String timestamp;
    public int eventId;
}
