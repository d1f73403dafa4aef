/*
 * Connects the settings screens to a SettingsRepository that is built in init from the settings
 * DAO of the shared Room database. Saves are turned into multipart form data. Each text value
 * becomes a text/plain RequestBody stored in a map under a bracketed key. An optional profile
 * image becomes a separate part, and both go to updateSettingsData, whose LiveData result is
 * returned to the caller. Local insert and delete calls are launched in viewModelScope without
 * waiting, while reads return the repository's result as it is.
 */
package dk.cyvaren.a17geoinfo.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import dk.cyvaren.a17geoinfo.settings.data.SettingsRepository
import dk.cyvaren.a17geoinfo.shared.database.AgendaRoomDatabase
import dk.cyvaren.a17geoinfo.shared.model.ModuleListRequestModel
import dk.cyvaren.a17geoinfo.shared.webservice.Resource
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * AppSettingsViewModel to define settings related Business logics.
 */
class AppSettingsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Assigned once in init, and every public method below delegates to it.
     */
    private val repository: SettingsRepository

    /**
     * initialization of repository instance.
     */
    init {
        val settingsDao =
            AgendaRoomDatabase.getDatabase(application).settingsDao()
        repository =
            SettingsRepository(
                settingsDao
            )
    }

    /**
     * Loads all settings data for the given request from the repository.
     */
    fun getSettingsData(requestModel: ModuleListRequestModel): LiveData<Resource<SettingsModel>> {
        return repository.getSettingAllData(requestModel)
    }

    /**
     * Builds the full profile-and-notification form for a settings save. filePath picks an image
     * to upload, and an empty path uploads none. removePhoto is sent as clearProfileImage. The
     * model's eventId is sent under the key sessionId, together with userId and deviceId.
     */
    fun updateSettings(
        filePath: String,
        requestModel: SettingsModel,
        userId: String,
        deviceId: String, removePhoto: Boolean
    ): LiveData<Resource<ArrayList<String>>> {
        val dataMap = HashMap<String, RequestBody>()
        val eventId = RequestBody.create(
            MediaType.parse("text/plain"),
            requestModel.eventId.toInt().toString()
        )
        val userIdRe = RequestBody.create(MediaType.parse("text/plain"), userId)
        val deviceIdRe = RequestBody.create(MediaType.parse("text/plain"), deviceId)
        // Profile text fields are added only when profileDetails is present. Otherwise the form
        // carries just the notification flags, the clear-image flag and the three ids.
        if (requestModel.profileDetails != null) {
            val foreName = RequestBody.create(
                MediaType.parse("text/plain"),
                requestModel.profileDetails.foreName
            )
            val surName = RequestBody.create(
                MediaType.parse("text/plain"),
                requestModel.profileDetails.surName
            )
            val userTitle = RequestBody.create(
                MediaType.parse("text/plain"),
                requestModel.profileDetails.userTitle
            )
            val company = RequestBody.create(
                MediaType.parse("text/plain"),
                requestModel.profileDetails.company
            )
            val phone = RequestBody.create(
                MediaType.parse("text/plain"),
                requestModel.profileDetails.phone
            )
            val email =
                RequestBody.create(MediaType.parse("text/plain"), requestModel.profileDetails.email)
            val description = RequestBody.create(
                MediaType.parse("text/plain"),
                requestModel.profileDetails.description
            )
            val linkedIn =
                RequestBody.create(MediaType.parse("text/plain"), requestModel.profileDetails.linkedIn)

            dataMap["profileDetails[foreName]"] = foreName
            dataMap["profileDetails[surName]"] = surName
            dataMap["profileDetails[userTitle]"] = userTitle
            dataMap["profileDetails[company]"] = company
            dataMap["profileDetails[phone]"] = phone
            dataMap["profileDetails[email]"] = email
            dataMap["profileDetails[description]"] = description
            dataMap["profileDetails[linkedIn]"] = linkedIn
        }
        // Each notification flag goes through toInt() and is sent as its decimal text, so a flag
        // converting to 1 is sent as "1".
        val votesUp = RequestBody.create(
            MediaType.parse("text/plain"),
            "" + requestModel.notifications.votesUp.toInt().toString()
        )
        // eventUpdates is the only notification key that is left out of the form when its value is
        // null; the other three are always added.
        if (requestModel.notifications != null && requestModel.notifications.eventUpdates != null) {
            val eventUpdates = RequestBody.create(
                MediaType.parse("text/plain"),
                "" + requestModel.notifications.eventUpdates.toInt().toString()
            )
            dataMap["notifications[eventUpdates]"] = eventUpdates
        }
        val groupInvitation = RequestBody.create(
            MediaType.parse("text/plain"),
            "" + requestModel.notifications.groupInvitation.toInt().toString()
        )
        val messageUpdates = RequestBody.create(
            MediaType.parse("text/plain"),
            "" + requestModel.notifications.messageUpdates.toInt().toString()
        )
        // The flag is sent on every save, so each request states explicitly whether the stored
        // image is to be cleared.
        val clearProfileImage: RequestBody
        clearProfileImage = if (removePhoto) {
            RequestBody.create(MediaType.parse("text/plain"), "yes")
        } else {
            RequestBody.create(MediaType.parse("text/plain"), "no")
        }
        dataMap["profileDetails[clearProfileImage]"] = clearProfileImage
        dataMap["notifications[votesUp]"] = votesUp
        dataMap["notifications[messageUpdates]"] = messageUpdates
        dataMap["notifications[groupInvitation]"] = groupInvitation

        dataMap["sessionId"] = eventId
        dataMap["userId"] = userIdRe
        dataMap["deviceId"] = deviceIdRe

        // A null part means the request carries no image.
        val fileToUpload = prepareFilePart(filePath)
        return repository.updateSettingsData(
            dataMap,
            fileToUpload
        )
    }

    /**
     * Returns null for a null or empty path. Otherwise it wraps the file as an image/png body in
     * form field profileImage, using the file's own name, so a path ending in avatar.jpg is sent
     * with filename avatar.jpg, labelled image/png.
     */
    private fun prepareFilePart(filePath: String?): MultipartBody.Part? {
        var multipartBody: MultipartBody.Part? = null
        if (filePath != null && filePath.isNotEmpty()) {
            val file = File(filePath)
            val reqFileBody =
                RequestBody.create(MediaType.parse("image/png"), file)
            multipartBody = MultipartBody.Part.createFormData("profileImage", file.name, reqFileBody)
        }
        return multipartBody
    }

    /**
     * Sends a password change through the same updateSettingsData call as a settings save. The
     * form holds only the names, email, both password fields and the ids, and no notification
     * flags or clear-image flag.
     */
    fun updatePassword(
        requestModel: SettingsModel,
        userId: String,
        deviceId: String,
        password: String,
        confPass: String
    ): LiveData<Resource<ArrayList<String>>> {
        val eventId = RequestBody.create(
            MediaType.parse("text/plain"),
            requestModel.eventId.toInt().toString()
        )
        val userIdRe = RequestBody.create(MediaType.parse("text/plain"), userId)
        val deviceIdRe = RequestBody.create(MediaType.parse("text/plain"), deviceId)
        val foreName = RequestBody.create(
            MediaType.parse("text/plain"),
            requestModel.profileDetails.foreName
        )
        val surName = RequestBody.create(
            MediaType.parse("text/plain"),
            requestModel.profileDetails.surName
        )
        val email =
            RequestBody.create(MediaType.parse("text/plain"), requestModel.profileDetails.email)
        val pass = RequestBody.create(
            MediaType.parse("text/plain"),
            password
        )
        val confirmPass = RequestBody.create(
            MediaType.parse("text/plain"),
            confPass
        )
        val dataMap = HashMap<String, RequestBody>()
        dataMap["profileDetails[foreName]"] = foreName
        dataMap["profileDetails[surName]"] = surName
        dataMap["profileDetails[email]"] = email
        dataMap["passwords[password]"] = pass
        dataMap["passwords[confirmPassword]"] = confirmPass
        dataMap["sessionId"] = eventId
        dataMap["userId"] = userIdRe
        dataMap["deviceId"] = deviceIdRe
        // An empty path makes prepareFilePart return null, so a password change never attaches an
        // image part.
        val fileToUpload = prepareFilePart("")
        return repository.updateSettingsData(
            dataMap,
            fileToUpload
        )
    }

    /**
     * Launched without waiting, so callers get no result. The write is cancelled if the ViewModel
     * is cleared before it finishes.
     */
    fun insertSettings(model: SettingsModel) {
        viewModelScope.launch {
            repository.insertSettings(model)
        }
    }

    /**
     * Returns the repository's result unchanged; a null eventId is passed through as is.
     */
    fun getSettings(eventId: Int?) = repository.getSettings(eventId)

    /**
     * Like the other deletes, it runs in viewModelScope and gives the caller no completion signal.
     */
    fun deleteSettings(eventId: Int?) {
        viewModelScope.launch {
            repository.deleteSettings(eventId)
        }
    }

    fun insertNotification(model: Notifications) {
        viewModelScope.launch {
            repository.insertNotification(model)
        }
    }

    fun getNotifications(eventId: Int?) = repository.getNotifications(eventId)

    fun deleteNotifications(eventId: Int?) {
        viewModelScope.launch {
            repository.deleteNotifications(eventId)
        }
    }

    fun insertProfileDetails(model: ProfileDetails) {
        viewModelScope.launch {
            repository.insertProfileDetails(model)
        }
    }

    /**
     * Profile rows are looked up by both event id and user id, either of which may be null.
     */
    fun getProfileDetails(eventId: Int?, userId: Int?) =
        repository.getProfileDetails(eventId, userId)

    fun deleteProfileDetails(eventId: Int?, userId: Int?) {
        viewModelScope.launch {
            repository.deleteProfileDetails(
                eventId,
                userId
            )
        }
    }
}
