/*
 * Holds the full details of one program, parsed from JSON and stored by Room under its id. The
 * document, speaker and deleted-id lists are marked Ignore, so Room keeps only the scalar columns
 * and the lists live only on the parsed object. The unannotated fields at the end are local values
 * that Gson never fills from the response.
 */
package dk.cyvaren.a17geoinfo.program.models;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Entity
public class ProgramDetailsModel {

    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("startDate")
    @Expose
    public Integer startDate;
    /**
     * The Ignore lists start as null, and they stay null when their key is absent from the JSON.
     * Check them for null before iterating.
     */
    @SerializedName("docsDeleted")
    @Expose
    @Ignore
    public List<Integer> docsDeleted = null;
    @SerializedName("docs")
    @Expose
    @Ignore
    public List<FilesModel> docs = null;

    @SerializedName("id")
    @Expose
    @PrimaryKey
    public Integer id;
    @SerializedName("location")
    @Expose
    public String location;
    @SerializedName("groupsDeleted")
    @Expose
    @Ignore
    public List<Integer> groupsDeleted = null;
    @SerializedName("endDate")
    @Expose
    public Integer endDate;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("updatedAt")
    @Expose
    public Integer updatedAt;
    @SerializedName("articleImage")
    @Expose
    public String articleImage;

    @SerializedName("programIcon")
    @Expose
    public String programIcon;

    @SerializedName("speakersDeleted")
    @Expose
    @Ignore
    public List<Integer> speakersDeleted = null;
    @SerializedName("speakers")
    @Expose
    @Ignore
    public List<SpeakersModel> speakers = null;

    /**
     * showAsUpdate is a String here, while ProgramModel and ProgramChildModel read the same key as
     * a Boolean.
     */
    @SerializedName("showAsUpdate")
    @Expose
    public String showAsUpdate;
    @SerializedName("published")
    @Expose
    public String published;
    @SerializedName("needProgramDescPage")
    @Expose
    public String needProgramDescPage;

    @SerializedName("programMap")
    @Expose
    public String programMap;

    // extra
    public boolean hasFiles = false;
    public boolean hasSpeakers = false;

    /**
     * The note fields and moduleId have no JSON mapping, so they stay null until set in code.
     */
    public String noteText;
    public Long noteLastUpdatedTime;
    public Integer noteModuleId;
    public Integer noteId;
    public String moduleId;

}
