/*
 * Stores one event summary as a Room row, with the text, colour, venue, contact, login and
 * background-image fields filled by Gson from the JSON keys named in @SerializedName. The numeric
 * values are boxed Integers, so a key missing from the JSON leaves null rather than 0. A few
 * fields have neither annotation and hold the device's own state for the event: login status,
 * display status and the signed-in user's name, email, password and id. Room keeps them, but a
 * Gson mapping limited to @Expose fields never sets them.
 */
package dk.cyvaren.a17geoinfo.activeevents.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity
public class EventDataModel {

    /**
     * The server's event id is the key, so saving the same event again addresses the existing row
     * instead of adding a new one; how a clash is resolved depends on the insert's conflict
     * strategy.
     */
    @Expose
    @SerializedName("id")
    @PrimaryKey
    public Integer id;
    @Expose
    @SerializedName("emailSubject")
    public String emailSubject;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("contactImage")
    public String contactImage;
    @Expose
    @SerializedName("primaryEventColour")
    public String primaryEventColour;
    @Expose
    @SerializedName("secondaryEventColour")
    public String secondaryEventColour;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("showMap")
    public String showMap;
    @Expose
    @SerializedName("venueDescription")
    public String venueDescription;
    @Expose
    @SerializedName("venueAddr1")
    public String venueAddr1;
    @Expose
    @SerializedName("venueAddr2")
    public String venueAddr2;
    @Expose
    @SerializedName("venueCity")
    public String venueCity;
    @Expose
    @SerializedName("venueZipCode")
    public String venueZipCode;
    @Expose
    @SerializedName("venueLocation")
    public String venueLocation;
    @Expose
    @SerializedName("loginWithPassword")
    public String loginWithPassword;
    @Expose
    @SerializedName("loginPassword")
    public String loginPassword;
    @Expose
    @SerializedName("fromEmail")
    public String fromEmail;
    @Expose
    @SerializedName("replyEmail")
    public String replyEmail;
    @Expose
    @SerializedName("emailContent")
    public String emailContent;
    @Expose
    @SerializedName("publishStatus")
    public String publishStatus;
    @Expose
    @SerializedName("loginScheme")
    public String loginScheme;
    @Expose
    @SerializedName("androidBgHDPI")
    public String androidBgHDPI;
    @Expose
    @SerializedName("tappedIconColour")
    public String tappedIconColour;
    @Expose
    @SerializedName("androidBgXHDPI")
    public String androidBgXHDPI;
    @Expose
    @SerializedName("eventType")
    public String eventType;
    @Expose
    @SerializedName("backgroundColour")
    public String backgroundColour;
    /**
     * Boxed like the other numbers here, so an absent key stays null; unboxing it into an int
     * without a check throws.
     */
    @Expose
    @SerializedName("backgroundBlur")
    public Integer backgroundBlur;
    @Expose
    @SerializedName("androidBgXXHDPI")
    public String androidBgXXHDPI;
    @Expose
    @SerializedName("activeIconColour")
    public String activeIconColour;
    @Expose
    @SerializedName("iphoneBg3x")
    public String iphoneBg3x;
    @Expose
    @SerializedName("publishStart")
    public Integer publishStart;
    @Expose
    @SerializedName("publishEnd")
    public Integer publishEnd;
    @Expose
    @SerializedName("eventStart")
    public Integer eventStart;
    @Expose
    @SerializedName("eventEnd")
    public Integer eventEnd;
    @Expose
    @SerializedName("backgroundTransparency")
    public Integer backgroundTransparency;
    @Expose
    @SerializedName("androidBgXXXHDPI")
    public String androidBgXXXHDPI;
    @Expose
    @SerializedName("nonActiveIconColour")
    public String nonActiveIconColour;
    @Expose
    @SerializedName("iphoneBg2x")
    public String iphoneBg2x;
    @Expose
    @SerializedName("contactName")
    public String contactName;
    @Expose
    @SerializedName("contactEmail")
    public String contactEmail;
    @Expose
    @SerializedName("contactPhone")
    public String contactPhone;
    @Expose
    @SerializedName("contactDescription")
    public String contactDescription;
    @Expose
    @SerializedName("organizerName")
    public String organizerName;
    @Expose
    @SerializedName("registrationUrl")
    public String registrationUrl;
    @Expose
    @SerializedName("description")
    public String description;
    /**
     * Not annotated, so it is local state: replacing the stored row with a freshly parsed object
     * resets it to false unless the caller copies it across.
     */
    public boolean isLoggedIn;
    @Expose
    @SerializedName("subheading")
    public String subheading;
    @Expose
    @SerializedName("setStartMessage")
    public String setStartMessage;
    @Expose
    @SerializedName("supportText")
    public String supportText;
    @Expose
    @SerializedName("setFinishMessage")
    public String setFinishMessage;
    @Expose
    @SerializedName("supportEmails")
    public String supportEmails;
    @Expose
    @SerializedName("sessionPassword")
    public String sessionPassword;
    /**
     * Unannotated as well, so a freshly parsed object has it null.
     */
    public String displayStatus;
    @Expose
    @SerializedName("enableRegistration")
    public String enableRegistration;
    @Expose
    @SerializedName("enableCheckin")
    public String enableCheckin;
    @Expose
    @SerializedName("hashTag")
    public String hashTag;
    @Expose
    @SerializedName("whenEmailSend")
    public String whenEmailSend;

    /**
     * The signed-in user's details live on the event row itself, so each event keeps its own
     * login; like isLoggedIn they are lost if the row is replaced by newly parsed data without
     * copying them.
     */
    public String loggedInUserName;
    public String loggedInUserEmail;
    public String loggedInUserPass;
    public Integer loggedInUserId;


}
