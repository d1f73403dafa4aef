/*
 * Room entity and Gson model for one information article. The id field is both the JSON "id" value
 * and the table's primary key. Every other field except moduleId carries @Expose and
 * @SerializedName with its own JSON key. moduleId has neither annotation.
 */
package dk.cyvaren.a17geoinfo.information.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity
public class InformationItemModel {
    @Expose
    @SerializedName("id")
    @PrimaryKey
    public Integer id;
    public String moduleId;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("description")
    public String description;
    @Expose
    @SerializedName("iconImage")
    public String iconImage;
    @Expose
    @SerializedName("articleImage")
    public String articleImage;
    @Expose
    @SerializedName("showDate")
    public Boolean showDate;
    @Expose
    @SerializedName("verticalExpand")
    public Boolean verticalExpand;
    @Expose
    @SerializedName("listImage")
    public String listImage;
    @Expose
    @SerializedName("category")
    public String category;
    @Expose
    @SerializedName("sortOrder")
    public Integer sortOrder;
    /**
     * The creation and update values are Integers that InformationDetailsFragment subtracts when
     * sorting, so a null here fails on unboxing there.
     */
    @Expose
    @SerializedName("createdOn")
    public Integer createdOn;
    @Expose
    @SerializedName("lastUpdatedDate")
    public Integer lastUpdatedDate;
}
