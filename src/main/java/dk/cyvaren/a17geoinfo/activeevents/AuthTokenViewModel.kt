/*
 * Exposes stored auth-token records and an authorization request through a repository built from
 * the database's token DAO; writes run in viewModelScope, and reads return the repository's
 * LiveData.
 */
package dk.cyvaren.a17geoinfo.activeevents

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import dk.cyvaren.a17geoinfo.activeevents.data.AuthTokenRepository
import dk.cyvaren.a17geoinfo.activeevents.model.AuthTokenDataModel
import dk.cyvaren.a17geoinfo.shared.database.AgendaRoomDatabase

import kotlinx.coroutines.launch

class AuthTokenViewModel(application: Application) : AndroidViewModel(application) {
    private val repository: AuthTokenRepository
    /**
     * getAuthorize replaces this field wholesale, so observe it only after that call.
     */
    var authTokenDataModelMutableLiveData: MutableLiveData<AuthTokenDataModel?> =
        MutableLiveData()


    init {
        val tokenDao = AgendaRoomDatabase.getDatabase(application).tokenDao()
        repository = AuthTokenRepository(tokenDao)
    }

    /**
     * Returns at once; the write finishes later and is cancelled if the ViewModel is cleared
     * first.
     */
    fun insert(authToken: AuthTokenDataModel) {
        viewModelScope.launch {
            repository.insert(authToken)
        }
    }

    fun getAuthTokenDetails(): LiveData<AuthTokenDataModel> {
        return repository.getAuthTokenDetails()
    }

    fun getAuthorize() {
        authTokenDataModelMutableLiveData = repository.getAuthorize()
    }
}
