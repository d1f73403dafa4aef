/*
 * Room DAO for insert, observe and delete access to three settings tables. SettingsModel and
 * Notifications are keyed by event, and ProfileDetails is keyed by both event and user. Writes are
 * suspend functions, while reads return LiveData that Room re-queries whenever the table changes.
 * The SQL lives in companion constants that the annotations share.
 */
package dk.cyvaren.a17geoinfo.settings.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import dk.cyvaren.a17geoinfo.settings.Notifications
import dk.cyvaren.a17geoinfo.settings.ProfileDetails
import dk.cyvaren.a17geoinfo.settings.SettingsModel

@Dao
interface SettingsDao {

    /**
     * REPLACE makes this insert an upsert: a row that clashes on a key is deleted and the new one
     * written in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSettings(model: SettingsModel)

    /**
     * Yields null when no row matches. A null eventId never matches, because SQL "= NULL" is never
     * true.
     */
    @Query(GET_SETTINGS)
    fun getSettings(eventId: Int?): LiveData<SettingsModel>

    @Query(DELETE_SETTINGS)
    suspend fun deleteSettings(eventId: Int?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNotification(model: Notifications)

    @Query(GET_NOTIFICATIONS)
    fun getNotifications(eventId: Int?): LiveData<Notifications>

    @Query(DELETE_NOTIFICATIONS)
    suspend fun deleteNotifications(eventId: Int?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProfileDetails(model: ProfileDetails)

    @Query(GET_PROFILE_DETAILS)
    fun getProfileDetails(eventId: Int?, userId: Int?): LiveData<ProfileDetails>

    @Query(DELETE_PROFILE_DETAILS)
    suspend fun deleteProfileDetails(eventId: Int?, userId: Int?)


    companion object {
        const val GET_SETTINGS: String = "SELECT * FROM  SettingsModel WHERE eventId = :eventId"
        const val DELETE_SETTINGS: String =
            "DELETE FROM SettingsModel WHERE eventId = :eventId"

        const val GET_NOTIFICATIONS: String = "SELECT * FROM  Notifications WHERE eventId = :eventId"
        const val DELETE_NOTIFICATIONS: String =
            "DELETE FROM Notifications WHERE eventId = :eventId"

        // Both ids must match, so a null for either one returns nothing.
        const val GET_PROFILE_DETAILS: String =
            "SELECT * FROM  ProfileDetails WHERE eventId = :eventId AND userId = :userId"
        const val DELETE_PROFILE_DETAILS: String =
            "DELETE FROM ProfileDetails WHERE eventId = :eventId AND userId = :userId"
    }
}
