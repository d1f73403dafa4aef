/*
 * Fetches a module's information items from the web service and wraps them, with deleted ids, sort
 * order and a sync-time record, in an InformationModelView. The fetch returns its LiveData at once
 * and fills it later from the Retrofit callback. insertInfo and deleteInfo write to the database
 * through InfoDao, and getInfoListDB observes what is stored for a module.
 */
package dk.cyvaren.a17geoinfo.information.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dk.cyvaren.a17geoinfo.information.models.InformationItemModel
import dk.cyvaren.a17geoinfo.information.models.InformationModelView
import dk.cyvaren.a17geoinfo.information.models.InformationRequestModel
import dk.cyvaren.a17geoinfo.shared.updatedTime.LastUpdatedTimeModel
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil
import dk.cyvaren.a17geoinfo.shared.util.Logger
import dk.cyvaren.a17geoinfo.shared.webservice.ResourceModel
import dk.cyvaren.a17geoinfo.shared.webservice.Webservice
import dk.cyvaren.a17geoinfo.shared.webservice.WebserviceHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InfoRepository(private val infoDao: InfoDao) {

    private lateinit var mLastUpdatedTimeModel: LiveData<LastUpdatedTimeModel>
    private var webservice: Webservice = WebserviceHelper.getWebservice()

    /**
     * Returns null instead of throwing while the lateinit field is still unassigned.
     */
    fun getLastUpdatedTime(): LiveData<LastUpdatedTimeModel>? {
        return if (::mLastUpdatedTimeModel.isInitialized) mLastUpdatedTimeModel else null
    }


    /**
     * Returns an empty LiveData immediately; it gets a value only after a successful response that
     * carries a result, so with no network it never gets one.
     */
    fun getInformationList(informationRequestModel: InformationRequestModel): MutableLiveData<InformationModelView> {

        val informationList = MutableLiveData<InformationModelView>()
        if (CommonUtil.haveNetworkConnection()) {
            webservice.getInformationList(informationRequestModel)
                .enqueue(object : Callback<ResourceModel<ArrayList<InformationItemModel>>> {
                    override fun onResponse(
                        call: Call<ResourceModel<ArrayList<InformationItemModel>>>,
                        response: Response<ResourceModel<ArrayList<InformationItemModel>>>,
                    ) {
                        val infoListResponse = response.body()

                        var infoList: ArrayList<InformationItemModel>? = null

                        // Items stay null when the body, result or items are missing, which leads
                        // to the empty-list branch below.
                        infoListResponse?.result?.items?.let {
                            infoList = it
                        }
                        val timeStamp: Long? = infoListResponse?.response?.timestamp
                        // Copied into a fresh ArrayList, which is empty when the response lists no
                        // deletions.
                        val deletedIds = ArrayList(infoListResponse?.result?.deleted ?: emptyList())
                        val sortOrder = infoListResponse?.result?.sortOrder
                        // Nothing is published unless the body and its result exist; an empty
                        // result still publishes deletions and the sync time.
                        infoListResponse?.result?.let {
                            val sessionId = informationRequestModel.sessionId.toInt()
                            val lastUpdatedModel = LastUpdatedTimeModel()
                            lastUpdatedModel.eventId = sessionId
                            lastUpdatedModel.apiName = "information_item_api"
                            lastUpdatedModel.moduleId = informationRequestModel.moduleId
                            // A missing timestamp is stored as the text "null", since toString on
                            // a null Long yields that.
                            lastUpdatedModel.lastUpdatedTime = timeStamp.toString()
                            if (!infoList.isNullOrEmpty()) {
                                val infoListTemp = getInfoList(informationRequestModel.moduleId, infoList!!)
                                // Setting value needs the main thread, which Retrofit's Android
                                // callbacks run on.
                                informationList.value = InformationModelView(
                                    infoListTemp,
                                    deletedIds, lastUpdatedModel, sortOrder
                                )
                            } else {
                                informationList.value = InformationModelView(ArrayList<InformationItemModel>(), deletedIds, lastUpdatedModel, sortOrder)
                            }
                        }

                    }

                    override fun onFailure(
                        call: Call<ResourceModel<ArrayList<InformationItemModel>>>,
                        t: Throwable
                    ) {
                        // The error is only logged; the returned LiveData keeps no value.
                        Logger.e("ERROR")
                    }
                })
        }

        return informationList
    }

    suspend fun insertInfo(informationItemModel: InformationItemModel) {
        Logger.d("INFO-DB", "Insert-->${informationItemModel.moduleId}")
        infoDao.insert(informationItemModel)
    }

    suspend fun deleteInfo(id: Int) {
        infoDao.delete(id)
    }

    /**
     * Stamps the request's moduleId onto each item in place, so the same objects carry the module
     * that the DAO queries filter by.
     */
    private fun getInfoList(
        moduleId: String,
        infoList: ArrayList<InformationItemModel>
    ): ArrayList<InformationItemModel> {
        val infoListNew = ArrayList<InformationItemModel>()
        for (information in infoList) {
            information.moduleId = moduleId
            infoListNew.add(information)
        }
        return infoListNew
    }

    fun getInfoListDB(
        moduleId: String,
    ): LiveData<List<InformationItemModel>> {
        return infoDao.getInformationItems(moduleId)
    }

    suspend fun getInformationListDBCount(
        moduleId: String,
    ): Int {
        return infoDao.getInformationItemsDBCount(moduleId)
    }
}
