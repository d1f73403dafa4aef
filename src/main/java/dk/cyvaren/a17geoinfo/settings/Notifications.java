/*
 * Holds an event's four notification flags as a Room row keyed by event id and as JSON through
 * Gson's serialized names. NotificationFragment treats 1 as on and any other value as off.
 */
package dk.cyvaren.a17geoinfo.settings;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity
public class Notifications {

    @Expose

    @SerializedName("votesUp")
    public Integer votesUp;
    @Expose

    @SerializedName("eventUpdates")
    public Integer eventUpdates;
    @Expose

    @SerializedName("groupInvitation")
    public Integer groupInvitation;
    @Expose

    @SerializedName("messageUpdates")
    public Integer messageUpdates;

    @PrimaryKey
    public Integer eventId;

}
