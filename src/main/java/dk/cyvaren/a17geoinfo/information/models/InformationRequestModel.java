/*
 * Holds the parameters of an information request; every value, including limit and offset, is a
 * string.
 */
package dk.cyvaren.a17geoinfo.information.models;

public class InformationRequestModel {
    public String sessionId;
    public String userId;
    public String timestamp;
    public String moduleId;
    public String limit;
    public String offset;
}
