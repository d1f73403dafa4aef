/*
 * Request body for a support message: sender email and name, message text and session id.
 */
package dk.cyvaren.a17geoinfo.activeevents.model;

public class SendSupportMailRequest {

    public String email;
    public String name;
    public String supportText;
    public String sessionId;

}
