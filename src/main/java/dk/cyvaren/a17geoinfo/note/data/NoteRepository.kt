/*
 * Combines remote note calls made through Retrofit with local Room storage behind NoteDao. Each
 * network method makes a new MutableLiveData and starts an asynchronous call only when a
 * connection is reported. It then returns the LiveData at once, and Retrofit's callback fills it
 * in later. Failures are signalled in-band: as an empty NoteItem, an empty NoteResponseModel or
 * the text "ERROR". Observers therefore need to check the content of what they receive. The
 * suspend and LiveData methods at the end simply forward to the DAO.
 */
package dk.cyvaren.a17geoinfo.note.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dk.cyvaren.a17geoinfo.note.models.AddNoteRequest
import dk.cyvaren.a17geoinfo.note.models.DeleteNoteRequest
import dk.cyvaren.a17geoinfo.note.models.NoteItem
import dk.cyvaren.a17geoinfo.note.models.NoteListRequest
import dk.cyvaren.a17geoinfo.note.models.NoteResponseModel
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil
import dk.cyvaren.a17geoinfo.shared.webservice.Resource
import dk.cyvaren.a17geoinfo.shared.webservice.Webservice
import dk.cyvaren.a17geoinfo.shared.webservice.WebserviceHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each call hands back its own LiveData, which gets that call's answer only.
 */
class NoteRepository (private val noteDao: NoteDao) {
    /**
     * Fetched once per repository instance, and shared by all four remote calls.
     */
    private var webservice: Webservice = WebserviceHelper.getWebservice()

    fun addEditNote(request: AddNoteRequest): LiveData<NoteItem>{
        val addEditStatus: MutableLiveData<NoteItem> = MutableLiveData()
        // With no connection no request is made, and the returned LiveData gets no value.
        if (CommonUtil.haveNetworkConnection()) {
            // The callbacks set value directly, which relies on Retrofit delivering Android
            // callbacks on the main thread.
            webservice.addEditNote(request)
                .enqueue(object : Callback<Resource<NoteItem>> {
                    override fun onResponse(
                        call: Call<Resource<NoteItem>>,
                        response: Response<Resource<NoteItem>>
                    ) {
                        // A successful response with a non-null body and result posts the item.
                        // Any other response goes to the errorBody check below.
                        val resource = response.body()
                        if (response.isSuccessful && resource != null) {
                            val item = resource.result
                            if (item != null) {
                                // Stamps the item with the server's response timestamp. The local
                                // queries sort by updatedAt, so notes are ordered by server time.
                                item.updatedAt =resource.response.timestamp
                                addEditStatus.value = item
                                // Returning here skips the error branch, so the observer gets
                                // exactly one value.
                                return
                            }
                        }

                        // errorBody is only present for non-2xx responses. A 2xx response with a
                        // null body or null result therefore posts nothing at all.
                        if (response.errorBody() != null) {
                            addEditStatus.value = NoteItem()
                        }

                    }

                    override fun onFailure(call: Call<Resource<NoteItem>>, t: Throwable) {
                        // A transport or parsing failure shows up as an empty NoteItem rather than
                        // as an exception.
                        addEditStatus.value = NoteItem()
                    }

                })
        }
        return addEditStatus
    }

    fun deleteNotes(request: DeleteNoteRequest): LiveData<String>{
        val deleteStatus: MutableLiveData<String> = MutableLiveData()
        if (CommonUtil.haveNetworkConnection()) {
            webservice.deleteNotes(request)
                .enqueue(object : Callback<Resource<*>> {
                    override fun onResponse(
                        call: Call<Resource<*>>,
                        response: Response<Resource<*>>
                    ) {

                        // A 2xx response with a body posts "SUCCESS", an HTTP error posts "ERROR",
                        // and a 2xx response without a body posts nothing.
                        if (response.isSuccessful && response.body() != null) {
                            deleteStatus.value = "SUCCESS"

                        } else if (response.errorBody() != null) {
                            deleteStatus.value = "ERROR"
                        }

                    }

                    override fun onFailure(call: Call<Resource<*>>, t: Throwable) {
                        deleteStatus.value = "ERROR"
                    }

                })
        }

        return deleteStatus
    }

    /**
     * Sends a DeleteNoteRequest payload to a different endpoint but uses the same SUCCESS/ERROR
     * status scheme as deleteNotes.
     */
    fun sendAllNotes(request: DeleteNoteRequest): LiveData<String>{
        val deleteStatus: MutableLiveData<String> = MutableLiveData()
        if (CommonUtil.haveNetworkConnection()) {
            webservice.sendAllNotes(request)
                .enqueue(object : Callback<Resource<*>> {
                    override fun onResponse(
                        call: Call<Resource<*>>,
                        response: Response<Resource<*>>
                    ) {

                        if (response.isSuccessful && response.body() != null) {
                            deleteStatus.value = "SUCCESS"

                        } else if (response.errorBody() != null) {
                            deleteStatus.value = "ERROR"
                        }

                    }

                    override fun onFailure(call: Call<Resource<*>>, t: Throwable) {
                        deleteStatus.value = "ERROR"
                    }

                })
        }

        return deleteStatus
    }
    /**
     * Remote overload, told apart from the local getAllNotes below by its parameter list.
     */
    fun getAllNotes(request: NoteListRequest): MutableLiveData<NoteResponseModel>{
        val notes: MutableLiveData<NoteResponseModel> = MutableLiveData()
        if (CommonUtil.haveNetworkConnection()) {
            webservice.getAllNotes(request)
                .enqueue(object : Callback<Resource<NoteResponseModel>> {
                    override fun onResponse(
                        call: Call<Resource<NoteResponseModel>>,
                        response: Response<Resource<NoteResponseModel>>
                    ) {
                        val resource = response.body()
                        if (response.isSuccessful && resource != null) {
                            val noteList = resource.result
                            if (noteList != null) {
                                // The server timestamp is passed through toLong() before being
                                // stored as text, so it is kept in whole-number form such as
                                // "1234".
                                noteList.timestamp =
                                    resource.response.timestamp.toLong().toString()
                                notes.value = noteList
                                return
                            } else
                                notes.value = NoteResponseModel()

                        }

                        if (response.errorBody() != null) {
                            notes.value = NoteResponseModel()
                        }

                    }

                    override fun onFailure(call: Call<Resource<NoteResponseModel>>, t: Throwable) {
                        // Any network or conversion failure also yields an empty
                        // NoteResponseModel.
                        notes.value = NoteResponseModel()

                    }

                })
        }

        return notes
    }

    /**
     * Because of REPLACE, saving a note whose id already exists overwrites the local copy.
     */
    suspend fun insertNoteItem(model : NoteItem)  = noteDao.insert(model)

    suspend fun deleteInfo(id :Int) = noteDao.delete(id)

    fun getAllNotes(eventId: Int, moduleId: Int): LiveData<List<NoteItem>> = noteDao.getAllNoteList(eventId,moduleId)

    /**
     * Narrows the local list to notes linked to one module, still sorted newest first.
     */
    fun getModuleNotesDB( eventId: Int, moduleId: Int, linkedModuleId: Int): LiveData<List<NoteItem>> = noteDao.getModuleNoteList(eventId,moduleId, linkedModuleId)

}
