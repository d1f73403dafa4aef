/*
 * Room row tying an item, a session and a module together by id; the boxed ids may be null.
 */
package dk.cyvaren.a17geoinfo.activeevents.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class BadgeModel {

    @PrimaryKey(autoGenerate = true)
    public int id;
    public Integer itemId;
    public Integer sessionId;
    public Integer moduleId;

}
