/*
 * Holds one program list entry, parsed by Gson and stored by Room under its id. Children arrive
 * nested in childItems, which Room ignores, so stored rows carry hasChild and childParent instead
 * of the nested list.
 */
package dk.cyvaren.a17geoinfo.program.models;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Entity
public class ProgramModel {

    @SerializedName("description")
    @Expose
    public String description;

    /**
     * programDate has no JSON mapping, so parsing leaves it null. It is a local column only.
     */
    public String programDate;

    @SerializedName("startDate")
    @Expose
    public Integer startDate;
    @SerializedName("programType")
    @Expose
    public String programType;

    @SerializedName("id")
    @Expose
    @PrimaryKey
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
    @SerializedName("enableArticlePage")
    @Expose
    public Boolean enableArticlePage;
    @SerializedName("articleImage")
    @Expose
    public String articleImage;

    @SerializedName("programIcon")
    @Expose
    public String programIcon;

    @SerializedName("type")
    @Expose
    public String type;

    /**
     * childItems uses the same type as its parent, so nesting can repeat at any depth. Ignore
     * keeps the list out of the table.
     */
    @SerializedName("childItems")
    @Expose
    @Ignore
    public ArrayList<ProgramModel> childItems = null;


    /**
     * hasChild is not parsed and stays false after parsing.
     */
    public boolean hasChild = false;
    public Integer childParent = 0; // 0 no parent - otherwise parent is ID
    public boolean isFavourite = false; // if is bookmarked as favourite

    @SerializedName("showAsUpdate")
    @Expose
    public Boolean showAsUpdate;

    /**
     * moduleId is not parsed and stays null until code sets it.
     */
    public String moduleId;
}
