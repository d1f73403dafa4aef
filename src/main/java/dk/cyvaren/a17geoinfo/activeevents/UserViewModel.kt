/*
 * Forwards login, logout, account creation, forgotten-login and app-visit analytics requests to a
 * repository it creates itself without a DAO. Each call returns the repository's LiveData for the
 * caller to observe, except postAppVisit, which stores its result in a field instead.
 */
package dk.cyvaren.a17geoinfo.activeevents

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import dk.cyvaren.a17geoinfo.activeevents.data.UserRepository
import dk.cyvaren.a17geoinfo.activeevents.model.ForgotLoginRequest
import dk.cyvaren.a17geoinfo.activeevents.model.UserFormModel
import dk.cyvaren.a17geoinfo.shared.model.AnalyticsRequestModel
import dk.cyvaren.a17geoinfo.shared.model.ModuleListRequestModel
import dk.cyvaren.a17geoinfo.shared.webservice.Resource

class UserViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = UserRepository()

    /**
     * Every postAppVisit call reassigns this field, so an observer must subscribe to the object
     * held after the call.
     */
    var appVisitStatusMutableLiveData: MutableLiveData<String> =
        MutableLiveData()

    fun postAppVisit(requestModel: AnalyticsRequestModel){
        appVisitStatusMutableLiveData =  repository.appVisitAnalytics(requestModel)
    }


    fun userLogin(userFormModel: UserFormModel): LiveData<Resource<UserFormModel>> {

        return repository.userLogin(userFormModel)
    }

    /**
     * Logout takes a module-list request rather than a user form, yet yields a user-form result.
     */
    fun userLogout(requestModel: ModuleListRequestModel): LiveData<Resource<UserFormModel>> {

        return repository.userLogout(requestModel)
    }

    fun userCreation(userFormModel: UserFormModel): LiveData<Resource<UserFormModel>> {
        return repository.userCreation(userFormModel)
    }

    fun forgotLogin(forgotLoginRequest: ForgotLoginRequest): LiveData<String> {
        return repository.forgotLogin(forgotLoginRequest)
    }

}
