/*
 * Sends user-related requests (visit analytics, login, logout, account creation and forgotten
 * login) through a shared webservice and reports each result through LiveData. Each method creates
 * a new MutableLiveData, enqueues the call and returns at once, so observers see nothing until a
 * callback sets a value. The callbacks set the value directly, which depends on Retrofit calling
 * them on the Android main thread. Failures are logged and show up as null or an error string.
 */
package dk.cyvaren.a17geoinfo.activeevents.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import dk.cyvaren.a17geoinfo.activeevents.model.ForgotLoginRequest
import dk.cyvaren.a17geoinfo.activeevents.model.UserFormModel
import dk.cyvaren.a17geoinfo.shared.model.AnalyticsRequestModel
import dk.cyvaren.a17geoinfo.shared.model.ModuleListRequestModel
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil
import dk.cyvaren.a17geoinfo.shared.util.Logger
import dk.cyvaren.a17geoinfo.shared.webservice.Resource
import dk.cyvaren.a17geoinfo.shared.webservice.Webservice
import dk.cyvaren.a17geoinfo.shared.webservice.WebserviceHelper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserRepository {
    /**
     * Fetched once when the repository is built and then used by every request method.
     */
    private var webservice: Webservice = WebserviceHelper.getWebservice()

    /**
     * Reduces the outcome to the plain strings "SUCCESS" or "ERROR", and ignores what the response
     * body contains.
     */
    fun appVisitAnalytics(requestModel: AnalyticsRequestModel): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        webservice.appVisit(requestModel).enqueue(object : Callback<Resource<UserFormModel>> {
            override fun onResponse(
                call: Call<Resource<UserFormModel>>,
                response: Response<Resource<UserFormModel>>
            ) {
                // Both checks must pass: an HTTP 500, or an HTTP 200 with an empty body, both give
                // "ERROR".
                data.value = if (response.isSuccessful && response.body() != null) {
                    "SUCCESS"
                } else {
                    "ERROR"
                }
            }

            override fun onFailure(call: Call<Resource<UserFormModel>>, t: Throwable) {
                Logger.e("ERROR")
                data.value = "ERROR"
            }
        })
        return data
    }

    fun userLogin(userFormModel: UserFormModel): LiveData<Resource<UserFormModel>> {
        val data = MutableLiveData<Resource<UserFormModel>>()
        webservice.userLogin(userFormModel).enqueue(object : Callback<Resource<UserFormModel>> {
            override fun onResponse(
                call: Call<Resource<UserFormModel>>,
                response: Response<Resource<UserFormModel>>
            ) {
                // Retrofit leaves body() null for non-2xx responses, so an HTTP error reaches
                // observers as null, just like a transport failure.
                val resource: Resource<UserFormModel>? = response.body()
                data.value = resource
            }

            override fun onFailure(call: Call<Resource<UserFormModel>>, t: Throwable) {
                Logger.e("ERROR")
                // Null is the only failure signal, so observers cannot tell a network failure from
                // an empty or error response.
                data.value = null
            }
        })
        return data
    }

    fun userLogout(requestModel: ModuleListRequestModel): LiveData<Resource<UserFormModel>> {
        val data = MutableLiveData<Resource<UserFormModel>>()
        webservice.userLogout(requestModel).enqueue(object : Callback<Resource<UserFormModel>> {
            override fun onResponse(
                call: Call<Resource<UserFormModel>>,
                response: Response<Resource<UserFormModel>>
            ) {
                val resource: Resource<UserFormModel>? = response.body()
                data.value = resource
            }

            override fun onFailure(call: Call<Resource<UserFormModel>>, t: Throwable) {
                Logger.e("ERROR")
                data.value = null
            }
        })
        return data
    }

    /**
     * Follows the same pattern as userLogin, with the failure callback declared first.
     */
    fun userCreation(userFormModel: UserFormModel): LiveData<Resource<UserFormModel>> {
        val data = MutableLiveData<Resource<UserFormModel>>()
        webservice.userCreation(userFormModel).enqueue(object : Callback<Resource<UserFormModel>> {
            override fun onFailure(call: Call<Resource<UserFormModel>>, t: Throwable) {
                Logger.e("ERROR")
                data.value = null
            }

            override fun onResponse(
                call: Call<Resource<UserFormModel>>,
                response: Response<Resource<UserFormModel>>
            ) {
                val resource: Resource<UserFormModel>? = response.body()
                data.value = resource
            }
        })
        return data
    }

    fun forgotLogin(forgotLoginRequest: ForgotLoginRequest): LiveData<String> {
        val data = MutableLiveData<String>()
        // With no network connection nothing is sent, and the returned LiveData never receives a
        // value.
        if (CommonUtil.haveNetworkConnection()) {
            webservice.forgotLogin(forgotLoginRequest).enqueue(object : Callback<Resource<*>> {
                override fun onResponse(call: Call<Resource<*>>, response: Response<Resource<*>>) {
                    // A null body leaves the value unset, so observers get no message for that
                    // response.
                    if (response.body() != null) {
                        // Shows the server's own message from the nested response object rather
                        // than a fixed status string.
                        data.value = response.body()!!.response.message
                    }
                }

                override fun onFailure(call: Call<Resource<*>>, t: Throwable) {
                    // Transport failures show a fixed user-facing message instead of anything
                    // taken from the Throwable.
                    data.value = "Something went wrong"
                }
            })
        }
        return data
    }
}
