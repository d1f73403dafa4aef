/*
 * Wraps SettingsDao for local reads and writes, and adds two network calls built on a Webservice
 * fetched once at construction. getSettingAllData fetches settings, stamps the request's event and
 * user ids onto the result and its nested parts, and publishes it through a LiveData.
 * updateSettingsData posts a multipart form and publishes the server's reply. Both network methods
 * return the same LiveData field on every call, so every caller observes the latest result of any
 * call. The fetch methods do not write to Room; the insert methods do that.
 */
package dk.cyvaren.a17geoinfo.settings.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import dk.cyvaren.a17geoinfo.settings.Notifications
import dk.cyvaren.a17geoinfo.settings.ProfileDetails
import dk.cyvaren.a17geoinfo.settings.SettingsModel
import dk.cyvaren.a17geoinfo.shared.model.ModuleListRequestModel
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil
import dk.cyvaren.a17geoinfo.shared.util.Logger
import dk.cyvaren.a17geoinfo.shared.webservice.Resource
import dk.cyvaren.a17geoinfo.shared.webservice.StatusModel
import dk.cyvaren.a17geoinfo.shared.webservice.Webservice
import dk.cyvaren.a17geoinfo.shared.webservice.WebserviceHelper

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Part
import retrofit2.http.PartMap

class SettingsRepository(private val settingsDao: SettingsDao) {

    private var webservice: Webservice
    /**
     * Shared across calls, so a new fetch overwrites what earlier observers see.
     */
    private val webData = MutableLiveData<Resource<SettingsModel>>()
    private val updateRes = MutableLiveData<Resource<ArrayList<String>>>()

    init {
        webservice = WebserviceHelper.getWebservice()
    }

    suspend fun insertSettings(model: SettingsModel) {
        settingsDao.insertSettings(model)
    }

    /**
     * Returns Room's observed query directly, so callers receive an update after each insert or
     * delete for that event.
     */
    fun getSettings(eventId: Int?): LiveData<SettingsModel> {
        return settingsDao.getSettings(eventId)
    }

    suspend fun deleteSettings(eventId: Int?) {
        settingsDao.deleteSettings(eventId)
    }

    suspend fun insertNotification(model: Notifications) {
        settingsDao.insertNotification(model)
    }

    fun getNotifications(eventId: Int?): LiveData<Notifications> {
        return settingsDao.getNotifications(eventId)
    }

    suspend fun deleteNotifications(eventId: Int?) {
        settingsDao.deleteNotifications(eventId)
    }

    suspend fun insertProfileDetails(model: ProfileDetails) {
        settingsDao.insertProfileDetails(model)
    }

    fun getProfileDetails(eventId: Int?, userId: Int?): LiveData<ProfileDetails> {
        return settingsDao.getProfileDetails(eventId, userId)
    }

    suspend fun deleteProfileDetails(eventId: Int?, userId: Int?) {
        settingsDao.deleteProfileDetails(eventId, userId)
    }

    fun getSettingAllData(requestModel: ModuleListRequestModel): LiveData<Resource<SettingsModel>> {

        // When offline, no request is made, and the returned LiveData keeps whatever value it last
        // held: null or an earlier result.
        if (CommonUtil.haveNetworkConnection()) {
            // Observers see null while the request is in flight, so an earlier result is not
            // mistaken for the new one.
            webData.value = null
            webservice.getSettingData(requestModel).enqueue(object : Callback<Resource<SettingsModel>> {
                override fun onFailure(call: Call<Resource<SettingsModel>>, t: Throwable) {
                    // A network failure gives the same error response as an unsuccessful one.
                    Logger.e("ERROR")
                    webData.value = getEmptyResponse()
                }

                override fun onResponse(
                    call: Call<Resource<SettingsModel>>,
                    response: Response<Resource<SettingsModel>>
                ) {
                    // A body with a null result is treated like an HTTP error, so the !! below
                    // cannot fail on the result.
                    if (response.isSuccessful && response.body()?.result != null) {
                        val resource = response.body()
                        // Overwrites the ids with those of the request, so the objects match the
                        // DAO queries. Those queries filter on eventId, and also on userId for
                        // profile details.
                        resource!!.result!!.apply {
                            eventId = requestModel.sessionId.toInt()
                            notifications?.eventId = requestModel.sessionId.toInt()
                            if (profileDetails != null) {
                                profileDetails?.eventId = requestModel.sessionId.toInt()
                                profileDetails?.userId = requestModel.userId.toInt()
                            }
                        }
                        webData.value = resource
                    } else {
                        webData.value = getEmptyResponse()
                    }
                }
            })
        }
        return webData
    }

    /**
     * Builds the error result: an empty SettingsModel with status "ERROR". Observers therefore get
     * a non-null value on failure.
     */
    private fun getEmptyResponse() : Resource<SettingsModel>{
        return Resource(SettingsModel(), StatusModel("ERROR"))
    }

    fun updateSettingsData(
        @PartMap partMap: Map<String, RequestBody?>,
        @Part file: MultipartBody.Part?
    ): LiveData<Resource<ArrayList<String>>> {

        if (CommonUtil.haveNetworkConnection()) {
            webservice.uploadFileWithPartMap(partMap, file)
                .enqueue(object : Callback<Resource<ArrayList<String>>> {
                    override fun onFailure(call: Call<Resource<ArrayList<String>>>, t: Throwable) {
                        Logger.e("ERROR")
                        // Unlike getSettingAllData, a failure here publishes null rather than an
                        // error Resource.
                        updateRes.value = null
                    }

                    override fun onResponse(
                        call: Call<Resource<ArrayList<String>>>,
                        response: Response<Resource<ArrayList<String>>>
                    ) {
                        // Retrofit gives a null body for non-2xx replies, so an HTTP error also
                        // publishes null.
                        val resource = response.body()
                        updateRes.value = resource
                    }

                })
        }
        return updateRes

    }
}
