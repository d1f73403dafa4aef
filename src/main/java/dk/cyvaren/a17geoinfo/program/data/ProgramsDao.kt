/*
 * Declares the Room data-access interface for the program screens, covering the ProgramModel,
 * ProgramDetailsModel, SpeakersModel and FilesModel tables. The SQL for every query is kept as
 * constants in the companion object. Read queries return LiveData, which Room re-emits whenever
 * the queried table changes, so observers refresh after any insert, delete or favourite update.
 * Writes are suspend functions and must be called from a coroutine.
 */
package dk.cyvaren.a17geoinfo.program.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import dk.cyvaren.a17geoinfo.program.models.FilesModel
import dk.cyvaren.a17geoinfo.program.models.ProgramDetailsModel
import dk.cyvaren.a17geoinfo.program.models.ProgramModel
import dk.cyvaren.a17geoinfo.program.models.SpeakersModel

@Dao
interface ProgramsDao {

    /**
     * With REPLACE, inserting a program whose primary key already exists overwrites that row
     * instead of failing. This lets repeated syncs of the same item act as an update.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(model: ProgramModel)

    @Query(DELETE_PROGRAM_LIST_ITEM)
    suspend fun delete(id: Int)

    /**
     * Returns the details row whose id equals programId, so details share their id with the
     * program they describe.
     */
    @Query(GET_PROGRAM_DETAILS)
    fun getProgramDetails(programId:Int): LiveData<ProgramDetailsModel>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDetails(model: ProgramDetailsModel)

    @Query(GET_PROGRAM_SPEAKERS)
    fun getProgramSpeakerList(programId:Int): LiveData<List<SpeakersModel>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSpeaker(model: SpeakersModel)

    @Query(DELETE_SPEAKER)
    suspend fun deleteSpeaker(id: Int)

    @Query(GET_PROGRAM_FILES)
    fun getProgramFileList(programId:Int): LiveData<List<FilesModel>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFile(model: FilesModel)

    @Query(DELETE_FILE)
    suspend fun deleteFile(id: Int)

    /**
     * Returns only top-level programs for the module, because the query filters on childParent =
     * 0.
     */
    @Query(GET_PROGRAMS)
    fun getProgramList(moduleId: String): LiveData<List<ProgramModel>>

    @Query(GET_DATE_PROGRAMS)
    fun getDatePrograms(moduleId: String, date: String): LiveData<List<ProgramModel>>

    @Query(GET_FAVOURITE_DATE_PROGRAMS)
    fun getFavouriteDatePrograms(moduleId: String, date: String): LiveData<List<ProgramModel>>

    /**
     * Counts the same rows that getProgramList returns, as a one-off value rather than an observed
     * stream.
     */
    @Query(GET_PROGRAMS_COUNT)
    suspend fun getProgramListCount(moduleId: String): Int


    @Query(GET_CHILD_PROGRAMS)
    fun getProgramChildList(parentId: Int): LiveData<List<ProgramModel>>

    @Query(GET_FAVOURITE_CHILD_PROGRAMS)
    fun getFavouriteProgramChildList(parentId: Int): LiveData<List<ProgramModel>>

    @Query(GET_PROGRAM_LIST_ITEM)
    fun getProgramItem(programId: Int): LiveData<ProgramModel>

    /**
     * Room binds the Boolean as 1 or 0, which is what the favourite queries compare isFavourite
     * against.
     */
    @Query(UPDATE_FAVOURITE_STATUS)
    suspend fun updateFavStatus(isFav: Boolean, programId: Int)

    companion object {

        // childParent = 0 selects top-level programs. Child rows hold their parent's id here,
        // which the repository sets while flattening a download.
        const val GET_PROGRAMS = "SELECT * FROM  ProgramModel WHERE moduleId = :moduleId AND childParent = 0"

        const val GET_PROGRAMS_COUNT = "SELECT count(*) FROM ProgramModel WHERE moduleId = :moduleId AND childParent = 0"

        // This query has no childParent filter, so child programs with a matching module and date
        // appear alongside their parents. Rows are ordered by startDate.
        const val GET_DATE_PROGRAMS = "SELECT * FROM  ProgramModel WHERE moduleId = :moduleId AND programDate = :date ORDER BY startDate"

        const val GET_CHILD_PROGRAMS = "SELECT * FROM  ProgramModel WHERE childParent = :parentId"

        const val GET_FAVOURITE_CHILD_PROGRAMS = "SELECT * FROM  ProgramModel WHERE childParent = :parentId AND isFavourite == 1"

        // This query has no ORDER BY, so row order is whatever SQLite returns, unlike
        // GET_DATE_PROGRAMS.
        const val GET_FAVOURITE_DATE_PROGRAMS = "SELECT * FROM  ProgramModel WHERE moduleId = :moduleId AND programDate = :date AND isFavourite == 1"

        const val GET_PROGRAM_LIST_ITEM = "SELECT * FROM  ProgramModel WHERE id = :programId"

        const val UPDATE_FAVOURITE_STATUS = "UPDATE ProgramModel SET isFavourite = :isFav WHERE id =:programId"


        const val GET_PROGRAM_DETAILS = "SELECT * FROM  ProgramDetailsModel WHERE id = :programId"

        const val DELETE_PROGRAM_LIST_ITEM = "DELETE FROM ProgramModel WHERE id = :id"

        // Speakers are listed with the most recently updated first.
        const val GET_PROGRAM_SPEAKERS = "SELECT * FROM  SpeakersModel WHERE programId = :programId ORDER BY updatedAt DESC"

        const val DELETE_SPEAKER = "DELETE FROM SpeakersModel WHERE id = :id"

        const val GET_PROGRAM_FILES = "SELECT * FROM  FilesModel WHERE programId = :programId"

        const val DELETE_FILE = "DELETE FROM FilesModel WHERE id = :id"

    }
}
