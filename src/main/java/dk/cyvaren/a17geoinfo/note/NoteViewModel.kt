/*
 * Gives the UI note operations backed by a NoteRepository, which init builds from the Room
 * database's note DAO. Calls returning LiveData go straight through to the repository. Local
 * database writes run in viewModelScope coroutines, so unfinished ones are cancelled when the
 * ViewModel is cleared. loadAllNotes replaces the notes field instead of posting into it, so
 * callers must read notes again after calling it.
 */
package dk.cyvaren.a17geoinfo.note

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dk.cyvaren.a17geoinfo.note.data.NoteRepository
import dk.cyvaren.a17geoinfo.note.models.AddNoteRequest
import dk.cyvaren.a17geoinfo.note.models.DeleteNoteRequest
import dk.cyvaren.a17geoinfo.note.models.NoteItem
import dk.cyvaren.a17geoinfo.note.models.NoteListRequest
import dk.cyvaren.a17geoinfo.note.models.NoteResponseModel
import dk.cyvaren.a17geoinfo.shared.database.AgendaRoomDatabase
import kotlinx.coroutines.launch

class NoteViewModel(application: Application) : AndroidViewModel(application) {
    private var noteRepository: NoteRepository
    var notes: MutableLiveData<NoteResponseModel> = MutableLiveData<NoteResponseModel>()

    init {
        val noteItemDao = AgendaRoomDatabase.getDatabase(application).noteDao()
        noteRepository = NoteRepository(noteItemDao)
    }

    fun addEditNote(request: AddNoteRequest): LiveData<NoteItem> {
        return noteRepository.addEditNote(request)
    }

    fun deleteNotes(request: DeleteNoteRequest): LiveData<String> {
        return noteRepository.deleteNotes(request)
    }

    fun sendAllNotes(request: DeleteNoteRequest): LiveData<String> {
        return noteRepository.sendAllNotes(request)
    }

    fun loadAllNotes(request: NoteListRequest) {
        // Observers still attached to the previous LiveData object get nothing from this load.
        notes = noteRepository.getAllNotes(request)
    }

    fun insertItemsToDB(noteItemModel: List<NoteItem>) {
        for (noteItem in noteItemModel) {
            // One coroutine per item, so a list of three starts three separate inserts with no set
            // order of completion.
            viewModelScope.launch {
                noteItem.let { noteRepository.insertNoteItem(it) }
            }
        }
    }

    fun deleteItemsFromDB(toBeDeletedList: MutableList<Int>) {
        for (index in toBeDeletedList) {
            // Each value in the list is passed to deleteInfo as it is, not its position in the
            // list.
            viewModelScope.launch {
                noteRepository.deleteInfo(index)
            }
        }
    }


    fun getAllNotesDB(eventId: Int, moduleId: Int): LiveData<List<NoteItem>> {
        return noteRepository.getAllNotes(eventId, moduleId)
    }

    fun getModuleNotesDB(eventId: Int, moduleId: Int, linkModuleId: Int): LiveData<List<NoteItem>> {
        return noteRepository.getModuleNotesDB(eventId, moduleId, linkModuleId)
    }
}
