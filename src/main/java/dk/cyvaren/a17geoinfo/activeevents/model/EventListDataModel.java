/*
 * Response body with planned, ongoing and ended event lists, a list of deleted ids and privacy
 * settings; each list is null when its key is missing.
 */
package dk.cyvaren.a17geoinfo.activeevents.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventListDataModel {

    @Expose
    @SerializedName("planned")
    public List<EventDataModel> planned = null;
    @SerializedName("deleted")
    public List<Integer> deleted;

    @SerializedName("settings")
    public EventPrivacySettings settings;
    @Expose
    @SerializedName("ongoing")
    public List<EventDataModel> ongoing = null;
    @Expose
    @SerializedName("ended")
    public List<EventDataModel> ended = null;
}
