/*
 * Holds one material entry, either a file or a folder, as both a Gson-deserialized object and a
 * Room table row. Fields marked with Expose map to JSON keys. The nested files list is skipped by
 * Room. parentId, childCount, moduleId, isYourPin and hasChildItems have no JSON mapping.
 */
package dk.cyvaren.a17geoinfo.material.models;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Entity
public class MaterialItemModel {

    /**
     * The JSON id doubles as the Room primary key, so two entries with the same id share one row.
     */
    @Expose
    @PrimaryKey
    @SerializedName("id")
    public Integer id;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("createdAt")
    public Integer createdAt;

    @Expose
    @SerializedName("updatedAt")
    public Integer updatedAt;

    @Expose
    @SerializedName("type")
    public String type;

    /**
     * The Ignore annotation gives Room no column for this nested list; it stays null unless Gson
     * fills it.
     */
    @Expose
    @SerializedName("files")
    @Ignore
    public ArrayList<MaterialItemModel> files = null;

    @Expose
    @SerializedName("fileSize")
    public Integer fileSize;

    @Expose
    @SerializedName("fileType")
    public String fileType;

    @Expose
    @SerializedName("fileName")
    public String fileName;

    public Integer parentId;

    public Integer childCount;

    public Integer moduleId;

    public boolean isYourPin;

    public boolean hasChildItems;

}
