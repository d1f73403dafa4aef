/*
 * Fetches a module's materials from the web service, reshapes them for local storage and forwards
 * local reads and writes to MaterialsDao. getMaterialItems returns a MutableLiveData at once and
 * fills it later from the Retrofit callback. That value is either a SUCCESS result holding the
 * prepared materials, the deleted ids and a last-updated record, or a NO_UPDATES result. Nothing
 * here writes the fetched items to the database. The insert, delete and pin methods are separate
 * suspend wrappers over the DAO, and the remaining readers return the DAO's LiveData unchanged.
 */
package dk.cyvaren.a17geoinfo.material.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dk.cyvaren.a17geoinfo.material.models.MaterialItemModel
import dk.cyvaren.a17geoinfo.material.models.MaterialItemView
import dk.cyvaren.a17geoinfo.shared.model.ModuleListRequestModel
import dk.cyvaren.a17geoinfo.shared.updatedTime.LastUpdatedTimeModel
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil
import dk.cyvaren.a17geoinfo.shared.util.Logger
import dk.cyvaren.a17geoinfo.shared.webservice.CommonResultModel
import dk.cyvaren.a17geoinfo.shared.webservice.ResourceModel
import dk.cyvaren.a17geoinfo.shared.webservice.StatusModel
import dk.cyvaren.a17geoinfo.shared.webservice.Webservice
import dk.cyvaren.a17geoinfo.shared.webservice.WebserviceHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MaterialsRepository ( private val materialsDao: MaterialsDao) {

  /**
   * Obtained once, when the repository is created, from WebserviceHelper.
   */
  private var webservice: Webservice = WebserviceHelper.getWebservice()

  fun getMaterialItems(requestModel: ModuleListRequestModel): MutableLiveData<ResourceModel<MaterialItemView>> {
    val materialList = MutableLiveData<ResourceModel<MaterialItemView>>()
    // With no network connection no request is sent, and the returned LiveData never gets a value.
    if (CommonUtil.haveNetworkConnection()) {
      // enqueue runs the request off the caller's thread, and Retrofit on Android delivers
      // callbacks on the main thread, so value can be set directly.
      webservice.getMaterialItems(requestModel).enqueue(object : Callback<ResourceModel<ArrayList<MaterialItemModel>>> {
        override fun onResponse(call: Call<ResourceModel<ArrayList<MaterialItemModel>>>, response: Response<ResourceModel<ArrayList<MaterialItemModel>>>) {
          val resource = response.body()
          val dataArray =  if (resource?.result != null) {
            resource.result!!.items
          } else {
            null
          }
          val serverTime = resource?.response?.timestamp
          val dataResponseDeleted =  resource?.result?.deleted
          if (resource?.result != null) {
            // sessionId arrives as a String and is parsed to fill eventId; a non-numeric value
            // throws NumberFormatException.
            val sessionId = Integer.parseInt(requestModel.sessionId)
            val lastUpdatedTimeModel = LastUpdatedTimeModel()
            lastUpdatedTimeModel.eventId = sessionId
            lastUpdatedTimeModel.apiName = "material_item_api"
            lastUpdatedTimeModel.moduleId = requestModel.moduleId
            // The server's timestamp, not the device clock, is recorded as the last update time
            // for this api name, module and session.
            lastUpdatedTimeModel.lastUpdatedTime = serverTime.toString()
            // An empty items list with no deleted ids posts NO_UPDATES.
            if (!dataArray.isNullOrEmpty() || !dataResponseDeleted.isNullOrEmpty()) {
              // If items is null but there are deleted ids, an empty list goes through
              // getMaterialList, so the SUCCESS result carries only the deletions.
              val materials = getMaterialList(requestModel.moduleId, dataArray ?: ArrayList())
              materialList.value = getMaterialItemView(materials, dataResponseDeleted!!, lastUpdatedTimeModel)
            } else {
              materialList.value = getEmptyListResponse()
            }
          }
        }

        // A failed request is only logged, and materialList keeps no value.
        override fun onFailure(call: Call<ResourceModel<ArrayList<MaterialItemModel>>>, t: Throwable) {
          Logger.e("ERROR")
        }
      })
    }
    return materialList
  }

  private fun getMaterialItemView(materials: ArrayList<MaterialItemModel>, dataResponseDeleted: List<Int>, lastUpdatedTimeModel: LastUpdatedTimeModel): ResourceModel<MaterialItemView> {
    val resultModel =  CommonResultModel<MaterialItemView>()
    resultModel.items = MaterialItemView(materials, dataResponseDeleted, lastUpdatedTimeModel)
    return ResourceModel(resultModel, StatusModel("SUCCESS"), 0)
  }

  // Prepares top-level materials for the module and links their files to them as child items
  private fun getMaterialList(moduleId: String, dataResponseItems: ArrayList<MaterialItemModel>): ArrayList<MaterialItemModel> {
    val materialList = ArrayList<MaterialItemModel>()
    for (material in dataResponseItems) {
      // Every fetched material and file starts unpinned and gets the module id as a number, so
      // this list never brings a local pin state along.
      material.isYourPin = false
      material.moduleId = Integer.parseInt(moduleId)
      val files = material.files
      // Three files give hasChildItems true and childCount 3, while a null or empty list leaves
      // hasChildItems false and childCount 0.
      material.hasChildItems = files != null && (files.isNotEmpty())
      material.parentId = 0
      material.childCount = 0
      if (material.hasChildItems) {
        material.childCount = files!!.size
        for (file in files) {
          file.isYourPin = false
          file.moduleId = Integer.parseInt(moduleId)
          file.hasChildItems = false
          // Files are changed in place inside material.files and are not added to the returned
          // list; their parentId links them to the material for getChildMaterials.
          file.parentId = material.id
        }
      }
      materialList.add(material)
    }
    return materialList
  }

  /**
   * Status NO_UPDATES with a CommonResultModel that carries no MaterialItemView.
   */
  private fun getEmptyListResponse(): ResourceModel<MaterialItemView> {
    val resultModel =  CommonResultModel<MaterialItemView>()
    return ResourceModel(resultModel, StatusModel("NO_UPDATES"), 0)
  }

  fun getMaterialItemsFromDB(moduleID: Int): LiveData<List<MaterialItemModel>> {
    return materialsDao.getMaterialItems(moduleID)
  }

  suspend fun insertMaterial(item: MaterialItemModel) {
    materialsDao.insert(item)
  }

  suspend fun deleteMaterial(item: Int) {
    materialsDao.delete(item)
  }

  suspend fun updatePinStatus(status: Boolean, id: Int) {
    materialsDao.updateYourPinStatus(status, id)
  }

  fun getPinMaterialItemsFromDB(moduleID: Int): LiveData<List<MaterialItemModel>> {
    return materialsDao.getYourPinMaterials(moduleID)
  }

  /**
   * One LiveData holds the files of all the given material ids in the module.
   */
  fun getMaterialFilesFromDB(moduleID: Int, materialID: ArrayList<Int>): LiveData<List<MaterialItemModel>> {
    return materialsDao.getChildMaterials(moduleID, materialID)
  }

  fun getMaterialItemFromDB(itemID: Int): LiveData<MaterialItemModel> {
    return materialsDao.getMaterialItem(itemID)
  }

  suspend fun getMaterialListDBCount(moduleId: String): Int {
    return materialsDao.getMaterialListDBCount(moduleId)
  }
}
