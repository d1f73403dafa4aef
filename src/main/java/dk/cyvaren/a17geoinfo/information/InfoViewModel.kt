/*
 * Builds an InfoRepository from the app's Room database and exposes both the network-backed
 * information list and the stored items. Insert and delete launch one coroutine per item in
 * viewModelScope, which cancels unfinished work when the ViewModel is cleared.
 */
package dk.cyvaren.a17geoinfo.information

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dk.cyvaren.a17geoinfo.information.data.InfoRepository
import dk.cyvaren.a17geoinfo.information.models.InformationItemModel
import dk.cyvaren.a17geoinfo.information.models.InformationModelView
import dk.cyvaren.a17geoinfo.information.models.InformationRequestModel
import dk.cyvaren.a17geoinfo.shared.database.AgendaRoomDatabase
import kotlinx.coroutines.launch

class InfoViewModel(application: Application) :AndroidViewModel(application){

    private val repository: InfoRepository

    init {
        val infoDao = AgendaRoomDatabase.getDatabase(application).infoDao()
        repository = InfoRepository(infoDao)
    }

    var informationList = MutableLiveData<InformationModelView>()

    fun loadInformationList(requestModel: InformationRequestModel) {
        // The field is replaced with a new LiveData, so observers must attach after this call to
        // receive this request's result.
        informationList = repository.getInformationList(requestModel)
    }

    fun getInformationListFromDB(moduleID: String) : LiveData<List<InformationItemModel>>{
        return repository.getInfoListDB(moduleID)
    }

    fun insertItemsToDB(moduleID: Int, informationItemModel: ArrayList<InformationItemModel>) {
        for(informationItem in informationItemModel){
            viewModelScope.launch {
                // Tags each item with its module as text before storing, for example 7 becomes
                // "7".
                informationItem.moduleId = moduleID.toString()
                repository.insertInfo(informationItem)
            }
        }
    }

    fun deleteItemsFromDB(toBeDeletedList: List<Int>) {
        for(listItem in toBeDeletedList){
            // Each id gets its own coroutine, so the deletes may finish in any order.
            viewModelScope.launch {
                repository.deleteInfo(listItem)
            }
        }
    }
}
