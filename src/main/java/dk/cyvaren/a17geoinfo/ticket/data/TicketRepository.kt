/*
 * Wraps TicketDao for local reads and writes and fetches the ticket list from the web service.
 * Network results go into one MutableLiveData held by the repository, so every call to
 * getAllTickets(request) returns the same object and each reply overwrites the previous value.
 */
package dk.cyvaren.a17geoinfo.ticket.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil
import dk.cyvaren.a17geoinfo.shared.webservice.Resource
import dk.cyvaren.a17geoinfo.shared.webservice.Webservice
import dk.cyvaren.a17geoinfo.shared.webservice.WebserviceHelper
import dk.cyvaren.a17geoinfo.ticket.model.TicketListRequest
import dk.cyvaren.a17geoinfo.ticket.model.TicketListResponse
import dk.cyvaren.a17geoinfo.ticket.model.TicketModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TicketRepository(private val ticketDao: TicketDao) {

    private var webservice: Webservice = WebserviceHelper.getWebservice()
    private val tickets = MutableLiveData<TicketListResponse>()

    fun getAllTickets(request: TicketListRequest): MutableLiveData<TicketListResponse> {

        // Without a connection no request is made, and the LiveData keeps its last value or stays
        // empty.
        if (CommonUtil.haveNetworkConnection()) {
            webservice.getAllTickets(request)
                .enqueue(object : Callback<Resource<TicketListResponse>> {
                    // On Android, Retrofit calls this on the main thread, which setting value
                    // directly requires.
                    override fun onResponse(
                        call: Call<Resource<TicketListResponse>>,
                        response: Response<Resource<TicketListResponse>>
                    ) {
                        if (response.isSuccessful && response.body() != null) {
                            response.body()?.let { result ->
                                if (result.result != null) {
                                    val ticketListResponse = result.result
                                    // The timestamp from the response part of the envelope is
                                    // copied onto the list before it is published, and a
                                    // successful reply with a null result publishes nothing.
                                    ticketListResponse!!.timestamp = result.response!!.timestamp
                                    tickets.value = result.result
                                }
                            }
                        } else if (response.errorBody() != null) {
                            // An all-null TicketListResponse signals failure to observers, as in
                            // onFailure.
                            tickets.value = TicketListResponse(null, null, null)
                        }
                    }

                    override fun onFailure(call: Call<Resource<TicketListResponse>>, t: Throwable) {
                        tickets.value = TicketListResponse(null, null, null)
                    }
                })
        }

        return tickets
    }

    suspend fun insertNoteItem(model: TicketModel) {
        ticketDao.insert(model)
    }

    suspend fun updateTicket(id: Int, time: Long) {
        // The status written is always the literal printed, with time stored as scannedTime.
        ticketDao.updateTicket(id,time,"printed")
    }

    suspend fun deleteInfo(id: Int) {
        ticketDao.delete(id)
    }

    fun getAllTickets(eventId: Int, moduleId: Int): LiveData<List<TicketModel>> {
        return ticketDao.getAllTicketList(eventId,moduleId)
    }

    fun getPendingForcedTicket(id: Int): LiveData<List<TicketModel>> {
        return ticketDao.getPendingForcedTicket(id)
    }
}
