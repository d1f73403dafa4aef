/*
 * Room data access interface for LastUpdatedTimeModel rows, where delete and lookup address rows
 * by event id, API name and module id together.
 */
package dk.cyvaren.a17geoinfo.shared.model;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import dk.cyvaren.a17geoinfo.shared.updatedTime.LastUpdatedTimeModel;

@Dao
public interface LastUpdatedTimeDao {
    /**
     * With the replace strategy, a row whose primary key already exists is overwritten instead of
     * making the insert fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LastUpdatedTimeModel item);

    @Query("DELETE FROM LastUpdatedTimeModel WHERE eventId = :eventId AND apiName = :apiName AND moduleId = :moduleID")
    void delete(int eventId, String apiName, String moduleID);

    @Query("SELECT * FROM  LastUpdatedTimeModel WHERE eventId = :eventId AND apiName = :apiName AND moduleId = :moduleId")
    LastUpdatedTimeModel getLastUpdatedTime(int eventId, String apiName, String moduleId);
}
