/*
 * Holds the full detail for one event as the server delivers it, kept as its own Room table beside
 * the summary fields it shares with EventDataModel. Gson fills every field, including nested lists
 * of modules, groups, deleted module ids and tickets, plus the bottom-menu labels. Those nested
 * members are marked @Ignore, so only the flat text and number columns reach the table. The
 * ModuleModel, GroupModel and BottomMenuModel types each have an eventId field that the JSON does
 * not supply, which is how their separately stored rows can be tied back to this event's id.
 */
package dk.cyvaren.a17geoinfo.activeevents.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import dk.cyvaren.a17geoinfo.ticket.model.TicketModel;

import java.util.List;

@Entity
public class EventDetailModel   {


    /**
     * Same server id as the summary entity, so each event has at most one detail row.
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
    @SerializedName("description")
    public String description;
    /**
     * Defaults to null and stays null when the key is missing, so callers must check before
     * iterating; an empty JSON array gives an empty list instead.
     */
    @Expose
    @SerializedName("modules")
    @Ignore
    public List<ModuleModel> modules = null;
    /**
     * Not stored with this row and null again after a reload from Room, so anything needing groups
     * later must read them from their own table.
     */
    @Expose
    @SerializedName("groups")
    @Ignore
    public List<GroupModel> groups = null;

    /**
     * Parsed without an eventId; copy this event's id into it before saving, or every menu row
     * lands on key 0.
     */
    @SerializedName("bottomMenus")
    @Expose
    @Ignore
    public BottomMenuModel bottomMenus;

    @SerializedName("setStartMessage")
    @Expose
    public String setStartMessage;
    @SerializedName("setFinishMessage")
    @Expose
    public String setFinishMessage;
    /**
     * Ids of modules the server reports as removed for this event; held only in memory, since Room
     * ignores the list.
     */
    @SerializedName("deletedModules")
    @Ignore
    @Expose
    public List<Integer> deletedModules = null;
    /**
     * Stored as free text; nothing in this class checks it against the module list.
     */
    @SerializedName("defaultSessionPage")
    @Expose
    public String defaultSessionPage;
    @SerializedName("sessionPassword")
    @Expose
    public String sessionPassword;
    @SerializedName("enableRegistration")
    @Expose
    public String enableRegistration;
    @SerializedName("enableCheckin")
    @Expose
    public String enableCheckin;
    /**
     * Held only on the parsed object; Room does not store this list with the event row.
     */
    @SerializedName("forcedTickets")
    @Expose
    @Ignore
    public List<TicketModel> forcedTickets;
    @Expose
    @SerializedName("hashTag")
    public String hashTag;
    @Expose
    @SerializedName("whenEmailSend")
    public String whenEmailSend;
}
