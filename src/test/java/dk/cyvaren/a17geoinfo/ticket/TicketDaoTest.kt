/*
 * Checks the ticket Room queries through TicketRepository on the app's own database. Two tickets
 * are inserted and listed, then one is marked scanned and deleted. Each read waits for its
 * LiveData's first value through firstValue, so the whole test runs in one blocking coroutine.
 */
package dk.cyvaren.a17geoinfo.ticket

import dk.cyvaren.a17geoinfo.shared.database.appDatabase
import dk.cyvaren.a17geoinfo.shared.database.firstValue
import dk.cyvaren.a17geoinfo.ticket.data.TicketRepository
import dk.cyvaren.a17geoinfo.ticket.model.TicketModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TicketDaoTest {

    /**
     * Only id, updatedAt and lastForcedTime vary; the fixed 2 and 8 equal the two arguments later
     * passed to getAllTickets.
     */
    private fun ticket(id: Int, updatedAt: Long, lastForcedTime: Long?) = TicketModel(
        id, "Entry", "VIP", "qr", "description", "#000000", "all", "granted", "no", "Welcome", "Denied",
        updatedAt, "qr.png", null, null, 2, 8, lastForcedTime
    )

    @Test
    fun ticketsListNewestFirstAndScanIsRecorded() = runBlocking {
        val repo = TicketRepository(appDatabase().ticketDao())
        repo.insertNoteItem(ticket(1, 100L, null))
        repo.insertNoteItem(ticket(2, 200L, 1_700_000_000L))

        // Ticket 2 (updatedAt 200) must come before ticket 1 (updatedAt 100).
        assertEquals(listOf(2, 1), repo.getAllTickets(2, 8).firstValue()!!.map { it.id })

        repo.updateTicket(1, 1_700_000_500L)
        val scanned = repo.getPendingForcedTicket(1).firstValue()!!.single()
        assertEquals(1_700_000_500L, scanned.scannedTime)
        assertEquals("printed", scanned.scannedStatus)
        assertNull(scanned.lastForcedTime)
        // Ticket 2 was not scanned, so it keeps the lastForcedTime it was inserted with.
        assertEquals(1_700_000_000L, repo.getPendingForcedTicket(2).firstValue()!!.single().lastForcedTime)

        repo.deleteInfo(1)
        assertTrue(repo.getPendingForcedTicket(1).firstValue()!!.isEmpty())
    }
}
