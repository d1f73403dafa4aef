/*
 * Holds one event's settings: Gson fills it from JSON by the serialized names, and Room stores it
 * keyed on eventId.
 */
package dk.cyvaren.a17geoinfo.settings;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Entity
public class SettingsModel {
    @PrimaryKey
    public Integer eventId;

    @Expose
    @SerializedName("aboutUs")
    public String aboutUs;

    @Expose
    @SerializedName("profileDetails")
    @Ignore
    public ProfileDetails profileDetails;

    @Expose
    @SerializedName("notifications")
    @Ignore
    public Notifications notifications;

    @Expose
    @SerializedName("groups")
    @Ignore
    public List<Object> groups = null;
}
