package dk.cyvaren.a17geoinfo.activeevents.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An image file named by the initialise call (ImagesModel.noActivity): file name and extension.
 */
public class NoContentModel {

    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("type")
    @Expose
    public String type;

}
