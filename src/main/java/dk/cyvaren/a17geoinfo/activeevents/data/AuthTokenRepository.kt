/*
 * Connects auth token data in Room with the web service. Database reads and writes pass straight
 * through the DAO, while getAuthorize fetches a token over the network. A successful fetch first
 * stores a resolution-specific image path in shared preferences and then publishes the token
 * through the returned LiveData. The fetched token is not written to the DAO here.
 */
package dk.cyvaren.a17geoinfo.activeevents.data

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import dk.cyvaren.a17geoinfo.Agenda
import dk.cyvaren.a17geoinfo.activeevents.model.AuthTokenDataModel
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil
import dk.cyvaren.a17geoinfo.shared.util.Logger
import dk.cyvaren.a17geoinfo.shared.util.SharedPreferenceUtil
import dk.cyvaren.a17geoinfo.shared.webservice.Resource
import dk.cyvaren.a17geoinfo.shared.webservice.WebserviceHelper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AuthTokenRepository(private val authTokenDao: AuthTokenDao) {
    private val webservice = WebserviceHelper.getWebservice()

    @WorkerThread
    suspend fun insert(authToken: AuthTokenDataModel) {
        return authTokenDao.insert(authToken)
    }

    fun getAuthTokenDetails(): LiveData<AuthTokenDataModel> {
        return authTokenDao.getAuthTokenDetails()
    }

    /**
     * Returns at once with an empty MutableLiveData that the enqueued call fills later, so callers
     * must observe it rather than read its value straight away.
     */
    fun getAuthorize(): MutableLiveData<AuthTokenDataModel?> {
        val authDetails = MutableLiveData<AuthTokenDataModel?>()
        try {
            val call = webservice.getAuthorize()
            call.enqueue(object : Callback<Resource<AuthTokenDataModel>> {
                override fun onResponse(
                    call: Call<Resource<AuthTokenDataModel>>,
                    response: Response<Resource<AuthTokenDataModel>>
                ) {
                    val result = response.body()
                    // A missing body or result emits nothing, so observers get no update at all
                    // rather than null.
                    if (result != null && result.result != null) {
                        saveNoDataImage(result.result as AuthTokenDataModel)
                        authDetails.value = result.result
                    }
                }

                override fun onFailure(call: Call<Resource<AuthTokenDataModel>>, t: Throwable) {
                    Logger.e("ERROR")
                    // Network failures publish null, which lets observers tell a failure apart
                    // from a request that is still pending.
                    authDetails.value = null
                }
            })
        } catch (e: Exception) {
            authDetails.value = null
        }
        return authDetails
    }

    // Stores the URL of the "no activity" image matching the device resolution
    private fun saveNoDataImage(model: AuthTokenDataModel) {
        val currentResolution = CommonUtil.getResolution(Agenda.getContext())
        // For example, s3_URL "u", root folder "r", image name "n", resolution "x" and type "png"
        // give "u/r/n_x_eng.png".
        val noDataImagePath = "${model.s3_URL}/${model.s3_ROOT_FOLDER}/${model.images.noActivity.name}_" +
                "${currentResolution}_eng.${model.images.noActivity.type}"
        Logger.i(noDataImagePath)
        SharedPreferenceUtil.setSharedPreferenceValue("NO_DATA_IMAGE",
            noDataImagePath)
    }
}
