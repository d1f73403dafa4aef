/*
 * One page of participants parsed from JSON, with ids listed as deleted, a total count and a roles
 * string.
 */
package dk.cyvaren.a17geoinfo.participant.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParticipantsListModel {

    @SerializedName("participants")
    @Expose
    public List<ParticipantModel> participants = null;
    @SerializedName("deleted")
    @Expose
    public List<Integer> deleted = null;
    @SerializedName("total")
    @Expose
    public Integer total;
    @SerializedName("roles")
    @Expose
    public String roles;
}
