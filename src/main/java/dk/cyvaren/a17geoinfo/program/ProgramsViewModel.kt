package dk.cyvaren.a17geoinfo.program

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import dk.cyvaren.a17geoinfo.program.data.ProgramsRepository
import dk.cyvaren.a17geoinfo.program.models.ProgramListRequestModel
import dk.cyvaren.a17geoinfo.program.models.ProgramModel
import dk.cyvaren.a17geoinfo.program.models.ProgramsListModelView
import dk.cyvaren.a17geoinfo.shared.database.AgendaRoomDatabase

import kotlinx.coroutines.launch

/**
 * View model of programs list.
 */

class ProgramsViewModel(application: Application) : AndroidViewModel(application) {

    var programList = MutableLiveData<ProgramsListModelView>()
    private val repository: ProgramsRepository

    init {
        // The database is opened from the Application, so the DAO outlives any single screen.
        val programsDao = AgendaRoomDatabase.getDatabase(application).programsDao()
        repository = ProgramsRepository(programsDao)
    }


    /**
     * This function loads programs list from webservice.
     */
    fun loadProgramsList(requestModel: ProgramListRequestModel){
       // Replaces the LiveData object instead of setting its value. Observers attached to the
       // previous programList therefore see nothing new, so read programList again after each call
       // and observe that instance.
       programList =  repository.loadProgramList(requestModel)
    }

    /**
     * This function inserts loaded programs to database.
     */
    fun insertProgramsToDB(programs: ArrayList<ProgramModel>)
    {
        for (i in programs)
        {
            // One coroutine per program, so the inserts run in no guaranteed order and any still
            // pending are cancelled when the view model is cleared. An empty list launches
            // nothing.
            viewModelScope.launch {
                repository.insert(i)
            }
        }
    }

    /**
     * This function deletes deleted programs from database.
     */
    fun deleteProgramsFromDB(programsDeleted: List<Int>)
    {
        for (i in programsDeleted)
        {
            // Same pattern as the inserts: one cancellable coroutine per id, in no guaranteed
            // order.
            viewModelScope.launch {
                repository.deleteProgram(i)
            }
        }
    }

    /**
     * This function gets programs list data from database.
     */
    fun getProgramListFromDB(moduleID: String): LiveData<List<ProgramModel>>
    {
      return  repository.getProgramListDB(moduleID)
    }

    /**
     * This function gets particular day programs list data from database.
     */
    fun getDateProgramsFromDB(moduleID: String,programDate: String): LiveData<List<ProgramModel>>
    {
        return repository.getDatePrograms(moduleID,programDate)
    }

    /**
     * This function gets favorite programs list data from database.
     */
    fun getDateFavouriteProgramsFromDB(moduleID: String,programDate: String): LiveData<List<ProgramModel>>
    {
        return repository.getFavouriteDatePrograms(moduleID,programDate)

    }

    /**
     * This function gets child programs of particular program
     */
    fun getChildProgramListFromDB(parentID: Int): LiveData<List<ProgramModel>>
    {
        return repository.getChildProgramListDB(parentID)
    }

    /**
     * This function gets favorite child programs
     */
    fun getFavouriteChildProgramListFromDB(parentID: Int): LiveData<List<ProgramModel>>
    {
        return repository.getFavouriteChildProgramListDB(parentID)
    }

    /**
     * This function gets particular program details
     */
    fun getProgramItemFromDB(itemID: Int): LiveData<ProgramModel>
    {
        return repository.getProgramItemDB(itemID)
    }

    /**
     * This function updates favorite status of particular program
     */
    fun updateFavStatus(favoriteStatus: Boolean,itemID: Int) {

        // Fire and forget: nothing is returned to the caller.
        viewModelScope.launch {
           repository.updateFavouriteStatusDB(favoriteStatus,itemID)
        }
    }


}
