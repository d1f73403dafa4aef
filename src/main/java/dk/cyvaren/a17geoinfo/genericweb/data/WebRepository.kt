/*
 * Joins a Retrofit fetch of web items with the local Room store. getWebData returns LiveData that
 * is preset to an ERROR status. When a connection exists, that value is replaced with the result
 * and a SUCCESS status once the call answers with a non-null result. The other methods pass
 * straight through to WebDao.
 */
package dk.cyvaren.a17geoinfo.genericweb.data

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dk.cyvaren.a17geoinfo.genericweb.WebItemModel
import dk.cyvaren.a17geoinfo.shared.model.ModuleListRequestModel
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil
import dk.cyvaren.a17geoinfo.shared.webservice.ResourceModel
import dk.cyvaren.a17geoinfo.shared.webservice.StatusModel
import dk.cyvaren.a17geoinfo.shared.webservice.Webservice
import dk.cyvaren.a17geoinfo.shared.webservice.WebserviceHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WebRepository (private val webDao: WebDao){

    private var webservice: Webservice = WebserviceHelper.getWebservice()

    fun getWebData(requestModel: ModuleListRequestModel): MutableLiveData<ResourceModel<ArrayList<WebItemModel>>> {
        val data = MutableLiveData<ResourceModel<ArrayList<WebItemModel>>>()
        // Callers see ERROR at once. It stays ERROR when offline, when the call fails, or when the
        // body or its result is null, since only the success branch changes it.
        data.value = ResourceModel(null, StatusModel("ERROR"), 0)

        if (CommonUtil.haveNetworkConnection()) {
            webservice.getWebData(requestModel)
                .enqueue(object : Callback<ResourceModel<ArrayList<WebItemModel>>> {
                    override fun onFailure(call: Call<ResourceModel<ArrayList<WebItemModel>>>, t: Throwable) {
                    }

                    override fun onResponse(call: Call<ResourceModel<ArrayList<WebItemModel>>>,
                                            response: Response<ResourceModel<ArrayList<WebItemModel>>>) {

                        val model = response.body()
                        if(model != null && model.result != null) {
                            // Retrofit on Android runs enqueue callbacks on the main thread, so
                            // setting value directly is allowed here.
                            data.value = ResourceModel(model.result, StatusModel("SUCCESS"), 0)
                        }
                    }
                })
        }
        return data
    }

    fun getWebItemsFromDB(moduleID: Int) : LiveData<List<WebItemModel>> {
        return webDao.getWebItem(moduleID)
    }

    @WorkerThread
    suspend fun insertWebItem(item: WebItemModel) {
        webDao.insert(item)
    }

    /**
     * Takes a row id rather than an item and forwards it to the delete-by-id query.
     */
    @WorkerThread
    suspend fun deleteWebItem(item: Int) {
        webDao.delete(item)
    }
}
