/*
 * Room access for the auth token: inserts replace any row sharing its primary key, and the
 * LiveData query emits the first stored row after each table change.
 */
package dk.cyvaren.a17geoinfo.activeevents.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import dk.cyvaren.a17geoinfo.activeevents.model.AuthTokenDataModel

@Dao
interface AuthTokenDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert (authToken: AuthTokenDataModel)

    @Query("SELECT * FROM AuthTokenDataModel")
    fun getAuthTokenDetails(): LiveData<AuthTokenDataModel>
}
