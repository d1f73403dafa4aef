/*
 * Group within an event, parsed from JSON and stored in Room; eventId is not in the JSON.
 */
package dk.cyvaren.a17geoinfo.activeevents.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity
public class GroupModel {

    @Expose
    @SerializedName("id")
    public Integer id;
    @Expose
    @SerializedName("groupDescription")
    public String groupDescription;
    @Expose
    @SerializedName("groupTag")
    public String groupTag;
    @Expose
    @SerializedName("groupTitle")
    public String groupTitle;
    @PrimaryKey( autoGenerate = true)
    public int keyId;
    public int eventId;

}
