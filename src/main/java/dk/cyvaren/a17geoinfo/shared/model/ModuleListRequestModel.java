/*
 * Plain request data: user, device, session and module ids plus a timestamp, all strings.
 */
package dk.cyvaren.a17geoinfo.shared.model;

public class ModuleListRequestModel {
    public String userId;
    public String deviceId;
    public String sessionId;
    public String moduleId;
    public String timestamp;
}
