/*
 * Gives the UI ticket data from the network and from Room through one TicketRepository; writes run
 * in viewModelScope coroutines and reads come back as LiveData.
 */
package dk.cyvaren.a17geoinfo.ticket

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dk.cyvaren.a17geoinfo.shared.database.AgendaRoomDatabase
import dk.cyvaren.a17geoinfo.ticket.data.TicketRepository
import dk.cyvaren.a17geoinfo.ticket.model.TicketListRequest
import dk.cyvaren.a17geoinfo.ticket.model.TicketListResponse
import dk.cyvaren.a17geoinfo.ticket.model.TicketModel
import kotlinx.coroutines.launch

class TicketViewModel(
    application: Application
) : AndroidViewModel(application) {

    private var ticketRepository: TicketRepository =
        TicketRepository(AgendaRoomDatabase.getDatabase(application).ticketDao())
    /**
     * loadAllTickets replaces this field, so observe it only after that call, because an observer
     * of the initial instance never receives results.
     */
    var tickets = MutableLiveData<TicketListResponse>()
    /**
     * Set by getPendingForcedTicket, and reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ticketsDB: LiveData<List<TicketModel>>

    fun loadAllTickets(request: TicketListRequest) {
        tickets = ticketRepository.getAllTickets(request)
    }

    /**
     * Stamps each ticket with eventId as sessionId and with moduleId, which are the keys
     * getAllTickets filters on, and launches one coroutine per ticket.
     */
    fun insertItemsToDB(tickets: List<TicketModel>, eventId: Int, moduleId: Int) {
        tickets.forEach {
            viewModelScope.launch {
                it.sessionId = eventId
                it.moduleId = moduleId
                ticketRepository.insertNoteItem(it)
            }
        }
    }

    /**
     * The repository also sets the status to printed.
     */
    fun updateTicket(id: Int, time: Long){
        viewModelScope.launch {
            ticketRepository.updateTicket(id,time)
        }
    }

    fun deleteItemsFromDB(toBeDeletedList: List<Int>) {
        toBeDeletedList.forEach {
            viewModelScope.launch {
                ticketRepository.deleteInfo(it)
            }
        }
    }

    fun getAllTickets(eventId: Int, moduleId: Int): LiveData<List<TicketModel>> =
        ticketRepository.getAllTickets(eventId,moduleId)

    fun getPendingForcedTicket(id: Int) {
        ticketsDB = ticketRepository.getPendingForcedTicket(id)
    }

}
