/*
 * Room entity holding one last-updated time string, tagged with API name, event id, module id and
 * item id.
 */
package dk.cyvaren.a17geoinfo.shared.updatedTime;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class LastUpdatedTimeModel {
    /**
     * Left at 0, the id is treated as unassigned when inserted, so SQLite chooses a new one.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    public String lastUpdatedTime;
    public String apiName;
    public int eventId;
    public String moduleId;
    public String itemId;
}
