/*
 * User form fields; unset sessionId is 0, while unset boxed id stays null.
 */
package dk.cyvaren.a17geoinfo.activeevents.model;

public class UserFormModel {

    public String foreName;
    public String surName;
    public String userName;
    public Integer id;
    public int sessionId;
    public String password;
    public String email;
    public String userRole;

}
