/*
 * Privacy text and URL from the event list response; either stays null when its key is absent.
 */
package dk.cyvaren.a17geoinfo.activeevents.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventPrivacySettings {

    @SerializedName("privacyText")
    @Expose
    public String privacyText = null;
    @SerializedName("privacyUrl")
    @Expose
    public String privacyUrl = null;

}
