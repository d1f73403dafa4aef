/*
 * Data class bundling session, module and user ids with a string timestamp.
 */
package dk.cyvaren.a17geoinfo.ticket.model

data class TicketListRequest(
	val sessionId:Int,
	val moduleId:Int,
	val userId:Int,
	val timestamp: String
)
