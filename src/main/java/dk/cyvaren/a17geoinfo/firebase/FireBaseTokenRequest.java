package dk.cyvaren.a17geoinfo.firebase;

/**
 * Holds the session, device token, device type and status sent when registering a push token.
 */
public class FireBaseTokenRequest {

    public String sessionId;
    public String deviceToken;
    public String deviceType;
    public String status;
}
