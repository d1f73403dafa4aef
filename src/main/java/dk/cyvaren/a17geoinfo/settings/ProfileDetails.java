/*
 * Holds a user's profile for one event, both as a Room row keyed by the pair of event id and user
 * id and as JSON fields mapped through Gson annotations. NotificationFragment fetches it and
 * attaches it to the settings model before settings are sent.
 */
package dk.cyvaren.a17geoinfo.settings;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity(primaryKeys = {"eventId", "userId"})
public class ProfileDetails {


    @SerializedName("userTitle")
    @Expose
    public String userTitle;
    @SerializedName("userImage")
    @Expose
    public String userImage;
    @SerializedName("surName")
    @Expose
    public String surName;
    @SerializedName("foreName")
    @Expose
    public String foreName;
    @SerializedName("userRole")
    @Expose
    public String userRole;
    @SerializedName("company")
    @Expose
    public String company;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("currentPassword")
    @Expose
    public String currentPassword;
    @SerializedName("linkedIn")
    @Expose
    public String linkedIn;
    @SerializedName("phone")
    @Expose
    public String phone;
    @SerializedName("description")
    @Expose
    public String description;

    // Together with userId this forms the composite key, so the same user has a separate row for
    // each event.
    @NonNull
    public int eventId;
    @NonNull
    public int userId;
}
