/*
 * Request body carrying an email and a session id, both as strings.
 */
package dk.cyvaren.a17geoinfo.activeevents.model;

public class ForgotLoginRequest {

    public String email;
    public String sessionId;

}
