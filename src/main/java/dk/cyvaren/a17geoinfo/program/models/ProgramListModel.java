/*
 * Holds one parsed list response; each list stays null when its key is missing.
 */
package dk.cyvaren.a17geoinfo.program.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProgramListModel {

    @SerializedName("items")
    @Expose
    public List<ProgramModel> items = null;
    @SerializedName("dates")
    @Expose
    public List<String> dates = null;
    @SerializedName("deleted")
    @Expose
    public List<Integer> deleted = null;
}
