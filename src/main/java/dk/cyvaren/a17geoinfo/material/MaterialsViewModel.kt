/*
 * Connects the materials screens to MaterialsRepository, which init builds from the materials DAO
 * of AgendaRoomDatabase. loadMaterialItems swaps materialsList for the LiveData the repository
 * returns, while the database getters pass repository LiveData straight through. Inserts, deletes
 * and pin updates run as coroutines in viewModelScope, so they are tied to this view model's
 * lifetime.
 */
package dk.cyvaren.a17geoinfo.material

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dk.cyvaren.a17geoinfo.material.data.MaterialsRepository
import dk.cyvaren.a17geoinfo.material.models.MaterialItemModel
import dk.cyvaren.a17geoinfo.material.models.MaterialItemView
import dk.cyvaren.a17geoinfo.shared.database.AgendaRoomDatabase
import dk.cyvaren.a17geoinfo.shared.model.ModuleListRequestModel
import dk.cyvaren.a17geoinfo.shared.webservice.ResourceModel
import kotlinx.coroutines.launch

class MaterialsViewModel(application: Application) : AndroidViewModel(application) {

    private val repository: MaterialsRepository

    /**
     * loadMaterialItems replaces this reference instead of posting a value, so an observer must
     * read it after that call to see the new result.
     */
    var materialsList: MutableLiveData<ResourceModel<MaterialItemView>> = MutableLiveData()

    init {
        val materialsDao = AgendaRoomDatabase.getDatabase(application).materialsDao()
        repository = MaterialsRepository(materialsDao)
    }

    fun loadMaterialItems(requestModel: ModuleListRequestModel) {
        materialsList = repository.getMaterialItems(requestModel)
    }

    fun getMaterialListFromDB(moduleID: Int): LiveData<List<MaterialItemModel>> {
        return repository.getMaterialItemsFromDB(moduleID)
    }

    fun getMaterialFilesFromDB(moduleID: Int, materialID:  ArrayList<Int>): LiveData<List<MaterialItemModel>> {
        return repository.getMaterialFilesFromDB(moduleID, materialID)
    }

    /**
     * Flattens a two-level tree into rows: each top-level item gets parentId 0, and each of its
     * files gets parentId set to that item's id. The passed objects are changed in place. For
     * example, an item with 3 files gets hasChildItems true and childCount 3, and four rows are
     * written.
     */
    fun insertMaterialsToDB(moduleID: Int, items: ArrayList<MaterialItemModel>) {
        viewModelScope.launch {
            for (materialItem: MaterialItemModel in items) {
                materialItem.moduleId = moduleID
                materialItem.parentId = 0

                val files: ArrayList<MaterialItemModel>? = materialItem.files
                if (!files.isNullOrEmpty()) {
                    materialItem.hasChildItems = true
                    materialItem.childCount = files.size
                    // The children are written before their parent, all in one coroutine and in
                    // list order.
                    for (childItem: MaterialItemModel in files) {
                        childItem.moduleId = moduleID
                        childItem.hasChildItems = false
                        childItem.parentId = materialItem.id
                        repository.insertMaterial(childItem)
                    }
                }

                repository.insertMaterial(materialItem)
            }

        }
    }

    fun deleteItemsFromDB(toBeDeletedList: List<Int>) {
        // Each id is deleted in its own coroutine, so the deletions have no set order relative to
        // each other.
        for (idToBeDeleted: Int in toBeDeletedList) {
            viewModelScope.launch {
                repository.deleteMaterial(idToBeDeleted)
            }
        }
    }

    fun updateYourPinStatus(status: Boolean, id: Int) {
        viewModelScope.launch {
            repository.updatePinStatus(status, id)
        }
    }

    fun getPinMaterialsFromDB(moduleID: Int): LiveData<List<MaterialItemModel>> {
        return repository.getPinMaterialItemsFromDB(moduleID)
    }

    fun getMaterialItemFromDB(itemID: Int) : LiveData<MaterialItemModel> {
        return repository.getMaterialItemFromDB(itemID)
    }
}
