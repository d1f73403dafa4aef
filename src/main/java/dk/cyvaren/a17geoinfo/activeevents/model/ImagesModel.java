/*
 * Wrapper for the images JSON object, holding only the noActivity entry.
 */
package dk.cyvaren.a17geoinfo.activeevents.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImagesModel {

    @SerializedName("noActivity")
    @Expose
    public NoContentModel noActivity;

}
