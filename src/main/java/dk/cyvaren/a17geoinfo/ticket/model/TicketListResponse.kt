/*
 * Mutable holder for a nullable ticket list, deleted ids and numeric timestamp.
 */
package dk.cyvaren.a17geoinfo.ticket.model

class TicketListResponse(
    var items:List<TicketModel>?,
    var deleted:List<Int>?,
    var timestamp:Long?
)
