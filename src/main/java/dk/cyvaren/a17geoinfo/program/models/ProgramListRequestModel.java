/*
 * Groups the string values for a list request, with no item id.
 */
package dk.cyvaren.a17geoinfo.program.models;

public class ProgramListRequestModel {

    public String userId;
    public String sessionId;
    public String moduleId;
    public String timestamp;
}
