/*
 * Menu module of an event, parsed from JSON and stored in Room under the pair (eventId, id), so
 * one server module id can appear once per event.
 */
package dk.cyvaren.a17geoinfo.activeevents.model;

import androidx.room.Entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity(primaryKeys = {"eventId","id"})
public class ModuleModel {

    @Expose
    @SerializedName("id")
    public int id;
    @Expose
    @SerializedName("moduleName")
    public String moduleName;
    @Expose
    @SerializedName("moduleType")
    public String moduleType;
    @Expose
    @SerializedName("published")
    public String published;
    @Expose
    @SerializedName("moduleImage")
    public String moduleImage;
    @Expose
    @SerializedName("menuOrder")
    public Integer menuOrder;
    @Expose
    @SerializedName("displayType")
    public String displayType;
    @Expose
    @SerializedName("listOrderInApp")
    public String listOrderInApp;
    @Expose
    @SerializedName("notesEnabled")
    public Boolean notesEnabled;
    @Expose
    @SerializedName("permissions")
    public String permissions;
    @Expose
    @SerializedName("showInBottomMenuOnly")
    public String showInBottomMenuOnly;
    @Expose
    @SerializedName("updatedAt")
    public Integer updatedAt;
    @Expose
    @SerializedName("createdAt")
    public Integer createdAt;
    // Filled from the JSON key itemCount, not a key matching the field name.
    @Expose
    @SerializedName("itemCount")
    public Integer badgeCount;
    // Unannotated local flag and eventId; parsing leaves false and 0, so the caller must set
    // eventId before saving or modules from different events share the key eventId 0.
    public boolean isLastUpdatePusher;

    public int eventId;

}
