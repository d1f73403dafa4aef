/*
 * Plain data holder pairing an integer user id with a visit-type string.
 */
package dk.cyvaren.a17geoinfo.shared.model;

public class AnalyticsRequestModel {

    public Integer userId;
    public String visitType;

}
