/*
 * Holds one speaker, parsed by Gson and stored by Room under the server id.
 */
package dk.cyvaren.a17geoinfo.program.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity
public class SpeakersModel {

    @SerializedName("userImage")
    @Expose
    public String userImage;
    @SerializedName("description")
    @Expose
    public String description;

    @PrimaryKey
    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("appUserId")
    @Expose
    public Integer appUserId;

    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("updatedAt")
    @Expose
    public Integer updatedAt;
    /**
     * updatedAt and rating are boxed Integers, so missing keys leave them null.
     */
    @SerializedName("rating")
    @Expose
    public Integer rating;

    @SerializedName("speakerImage")
    @Expose
    public String speakerImage;

    /**
     * programId is a plain int with no JSON mapping, so it reads 0 until code sets it.
     */
    public int programId;
}
