/*
 * Room entity holding one ticket per integer id; its QR image, scan status, scan time, session,
 * module and last forced time are nullable.
 */
package dk.cyvaren.a17geoinfo.ticket.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Without a tableName, Room names the table after the class.
 */
@Entity
class TicketModel(
	@PrimaryKey var id:Int,
	var title:String,
	var category:String,
	var ticketType:String,
	var description:String,
    var ticketColor:String,
	var permissionType:String,
	var permission:String,
    var forced:String,
	var successConfMessage:String,
	var errorConfMessage:String,
	var updatedAt:Long,
    var qrCodeImage:String?,
	var scannedStatus:String?,
	var scannedTime:Long?,
	var sessionId:Int?,
	var moduleId:Int?,
	var lastForcedTime:Long?
)
