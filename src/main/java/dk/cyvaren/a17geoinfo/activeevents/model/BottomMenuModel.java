/*
 * Labels for the four bottom-menu slots, parsed from JSON and stored one row per event.
 */
package dk.cyvaren.a17geoinfo.activeevents.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity
public class BottomMenuModel {

    @Expose
    @SerializedName("first")
    public String first;
    @Expose
    @SerializedName("second")
    public String second;
    @Expose
    @SerializedName("third")
    public String third;
    @Expose
    @SerializedName("fourth")
    public String fourth;

    /**
     * Absent from the JSON, so it stays 0 until the caller sets it; one row per event.
     */
    @PrimaryKey
    public int eventId;


}
