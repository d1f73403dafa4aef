/*
 * Gives a program-details screen access to a repository built in init over the programs DAO of the
 * shared Room database. Reads hand back the repository's LiveData directly. Every write runs in
 * viewModelScope, so pending writes are cancelled when the ViewModel is cleared.
 */
package dk.cyvaren.a17geoinfo.program

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import dk.cyvaren.a17geoinfo.program.data.ProgramDetailsRepository
import dk.cyvaren.a17geoinfo.program.models.FilesModel
import dk.cyvaren.a17geoinfo.program.models.ProgramDetailsModel
import dk.cyvaren.a17geoinfo.program.models.ProgramDetailsModelView
import dk.cyvaren.a17geoinfo.program.models.ProgramDetailsRequestModel
import dk.cyvaren.a17geoinfo.program.models.SpeakersModel
import dk.cyvaren.a17geoinfo.shared.database.AgendaRoomDatabase

import kotlinx.coroutines.launch

class ProgramDetailsViewModel (application: Application) : AndroidViewModel(application){

    private val repository: ProgramDetailsRepository
    /**
     * loadProgramDetails swaps in a new LiveData object, so observers must subscribe to this
     * property after that call to receive its values.
     */
    var programDetails = MutableLiveData<ProgramDetailsModelView>()

    init {
        val programsDao = AgendaRoomDatabase.getDatabase(application).programsDao()
        repository = ProgramDetailsRepository(programsDao)
    }

    fun loadProgramDetails(programDetailsRequestModel: ProgramDetailsRequestModel) {
        // Replaces the reference rather than posting a value, so an observer attached to the old
        // instance never hears of this result.
        programDetails = repository.loadProgramDetails(programDetailsRequestModel)
    }

    fun insertProgramDetailsToDB(programDetails: ProgramDetailsModel) {
        viewModelScope.launch {
            repository.insert(programDetails)
        }
    }

    fun insertProgramFilesToDB(programFiles: ArrayList<FilesModel>) {
        // Launches one coroutine per file, so the inserts are not awaited and have no guaranteed
        // order; an empty list launches nothing.
        for (file in programFiles) {
            viewModelScope.launch {
                repository.insertFile(file)
            }
        }
    }

    fun insertProgramSpeakersToDB(programSpeakers: ArrayList<SpeakersModel>) {
        for (speaker in programSpeakers) {
            viewModelScope.launch {
                repository.insertSpeaker(speaker)
            }
        }
    }

    fun deleteFilesFromDB(filesDeleted: ArrayList<Int>) {
        // The deletions are launched one per ID in the same way as the inserts, with no ordering
        // against them.
        for (fileID in filesDeleted) {
            viewModelScope.launch {
                repository.deleteFile(fileID)
            }
        }
    }

    fun deleteSpeakersFromDB(speakersDeleted: ArrayList<Int>) {
        for (speakerID in speakersDeleted) {
            viewModelScope.launch {
                repository.deleteSpeaker(speakerID)
            }
        }
    }

    /**
     * No coroutine here; the repository supplies the LiveData itself.
     */
    fun getProgramDetailsFromDB(programID: Int): LiveData<ProgramDetailsModel> = repository.getProgramDetailsDB(programID)

    fun getProgramSpeakersFromDB(programID: Int): LiveData<List<SpeakersModel>> = repository.getProgramSpeakersDB(programID)

    fun getProgramFilesFromDB(programID: Int): LiveData<List<FilesModel>> = repository.getProgramFilesDB(programID)
}
