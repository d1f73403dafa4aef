/*
 * Room stores each ChatChannel as one table row keyed by channelId. Only channelId, channelName,
 * eventName and toUserId carry Gson @Expose and @SerializedName; the other fields are still
 * columns but have no JSON mapping annotations.
 */
package dk.cyvaren.a17geoinfo.message;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity
public class ChatChannel{

    @Expose
    @SerializedName("channelId")
    @PrimaryKey
    public int channelId;

    @Expose
    @SerializedName("channelName")
    public String channelName;

    public String lastMessage;

    @Expose
    @SerializedName("eventName")
    public String eventName;

    @Expose
    @SerializedName("toUserId")
    public int toUserId;

    public int sessionId;
    public int moduleId;
    public int userId;
    public String secondUserImage;
    public String secondUserName;
    public int secondUserId;
    public int messageSentType;
    /**
     * A boxed Long, so an unknown send time can be stored and read back as null instead of 0.
     */
    public Long messageSentTime;
    public int readStatus;

}
