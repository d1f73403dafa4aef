/*
 * String fields the details screen fills to change one favourite mark.
 */
package dk.cyvaren.a17geoinfo.participant.models;

public class FavouriteStatusRequest {

    public String userId;
    public String sessionId;
    public String favourite;
    public String favouriteUser;
}
