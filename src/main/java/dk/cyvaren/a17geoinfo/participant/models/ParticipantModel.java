/*
 * Participant profile that Gson fills from JSON and Room stores as a row keyed by id. Counts and
 * times are kept as strings, and the details screen parses favouriteCount, visitCount and
 * lastVisitedTime as numbers.
 */
package dk.cyvaren.a17geoinfo.participant.models;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Entity
public class ParticipantModel {

    @SerializedName("id")
    @Expose
    @PrimaryKey
    public Integer id;
    public String moduleId;
    @SerializedName("foreName")
    @Expose
    public String foreName;
    @SerializedName("surName")
    @Expose
    public String surName;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("phone")
    @Expose
    public String phone;
    @SerializedName("company")
    @Expose
    public String company;
    @SerializedName("userTitle")
    @Expose
    public String userTitle;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("linkedIn")
    @Expose
    public String linkedIn;
    @SerializedName("isFavourite")
    @Expose
    public boolean isFavourite;
    @SerializedName("userRole")
    @Expose
    public String userRole;
    @SerializedName("groups")
    @Expose
    @Ignore
    public List<Integer> groups = null;
    @SerializedName("favouriteCount")
    @Expose
    public String favouriteCount;
    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("lastVisitedTime")
    @Expose
    public String lastVisitedTime;
    @SerializedName("visitCount")
    @Expose
    public String visitCount;
    public String sessionId;
}
