/*
 * Holds a nested program entry parsed from JSON by Gson. Unlike ProgramModel it has no Room
 * annotations, so it is a plain parse target rather than a table.
 */
package dk.cyvaren.a17geoinfo.program.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/*
* Child version
* */
public class ProgramChildModel {
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("startDate")
    @Expose
    public Integer startDate;
    @SerializedName("programType")
    @Expose
    public String programType;
    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("location")
    @Expose
    public String location;
    @SerializedName("endDate")
    @Expose
    public Integer endDate;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("updatedAt")
    @Expose
    public Integer updatedAt;
    /**
     * enableArticlePage and showAsUpdate are boxed Booleans, so a key missing from the JSON leaves
     * them null rather than false. Check for null before unboxing.
     */
    @SerializedName("enableArticlePage")
    @Expose
    public Boolean enableArticlePage;

    @SerializedName("type")
    @Expose
    public String type;

    @SerializedName("articleImage")
    @Expose
    public String articleImage;

    @SerializedName("programIcon")
    @Expose
    public String programIcon;
    @SerializedName("showAsUpdate")
    @Expose
    public Boolean showAsUpdate;
}
