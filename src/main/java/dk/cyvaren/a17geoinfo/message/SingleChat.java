/*
 * Room stores each SingleChat as one table row keyed by id, holding a message's text, sender and
 * receiver ids, send time, delete flags and sender details, with most fields mapped to JSON keys
 * through Gson annotations.
 */
package dk.cyvaren.a17geoinfo.message;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity
public class SingleChat
{

    @PrimaryKey
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("channelId")
    public int channelId;

    @Expose
    @SerializedName("fromUserId")
    public int fromUserId;

    @Expose
    @SerializedName("toUserId")
    public int toUserId;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("messageSentTime")
    public Long messageSentTime;

    @Expose
    @SerializedName("senderDelete")
    public int senderDelete;

    @Expose
    @SerializedName("receiverDelete")
    public int receiverDelete;

    @Expose
    @SerializedName("senderName")
    public String senderName;

    @Expose
    @SerializedName("senderProfileImage")
    public String senderProfileImage;

    @Expose
    @SerializedName("moduleId")
    public int moduleId;

    @Expose
    @SerializedName("sessionId")
    public int sessionId;

    /**
     * readStatus and channelName have no Gson annotations, so they are Room columns only.
     */
    public int readStatus;

    public String channelName;

}
