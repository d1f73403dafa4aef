package dk.cyvaren.a17geoinfo.genericweb;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Room entity for one web page of a generic web module. moduleId is not sent by the server; the
 * view model sets it before the row is stored.
 */
@Entity
public class WebItemModel {
    @Expose
    @SerializedName("id")
    @PrimaryKey
    public Integer id;
    @Expose
    @SerializedName("description")
    public String description;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("url")
    public String url;
    public Integer moduleId;
}
