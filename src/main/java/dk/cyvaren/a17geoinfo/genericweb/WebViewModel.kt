/*
 * Exposes a module's web items through a WebRepository built on the Room database's web DAO.
 * loadWebData replaces webData with the LiveData the repository returns, so observers must attach
 * after calling it. Inserts and deletes run in viewModelScope coroutines, which are cancelled when
 * the view model is cleared.
 */
package dk.cyvaren.a17geoinfo.genericweb

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import dk.cyvaren.a17geoinfo.genericweb.data.WebRepository
import dk.cyvaren.a17geoinfo.shared.database.AgendaRoomDatabase
import dk.cyvaren.a17geoinfo.shared.model.ModuleListRequestModel
import dk.cyvaren.a17geoinfo.shared.webservice.ResourceModel

import kotlinx.coroutines.launch

class WebViewModel(application: Application) : AndroidViewModel(application) {

    var webData = MutableLiveData<ResourceModel<ArrayList<WebItemModel>>>()
    private val webRepository = WebRepository(AgendaRoomDatabase.getDatabase(application).webDao())

    fun loadWebData(requestModel: ModuleListRequestModel) {
        webData = webRepository.getWebData(requestModel)
    }

    fun insertWebToDB(moduleID: Int, item: WebItemModel) {
        viewModelScope.launch {
            // The module id is written onto the item before the insert, so the stored item carries
            // the caller's module id.
            item.moduleId = moduleID
            webRepository.insertWebItem(item)
        }
    }

    fun deleteWebItem(id: Int) {
        viewModelScope.launch {
            webRepository.deleteWebItem(id)
        }
    }

    fun getWebItemFromDB(moduleId: Int): LiveData<List<WebItemModel>> {
        return webRepository.getWebItemsFromDB(moduleId)
    }
}
