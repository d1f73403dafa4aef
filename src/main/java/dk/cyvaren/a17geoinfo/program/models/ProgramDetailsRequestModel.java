/*
 * Groups the string values that identify one program item request.
 */
package dk.cyvaren.a17geoinfo.program.models;

public class ProgramDetailsRequestModel {

    public String userId;
    public String sessionId;
    public String moduleId;
    public String itemId;
    public String timestamp;
}
