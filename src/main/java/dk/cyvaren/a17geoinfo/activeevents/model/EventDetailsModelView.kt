/*
 * Combines an event's details with its bottom menu, modules, groups, optional forced tickets,
 * deleted-model integers and a last-updated time into one value.
 */
package dk.cyvaren.a17geoinfo.activeevents.model

import dk.cyvaren.a17geoinfo.shared.updatedTime.LastUpdatedTimeModel
import dk.cyvaren.a17geoinfo.ticket.model.TicketModel

data class EventDetailsModelView(
    val eventDetails: EventDetailModel,
    val bottomMenu: BottomMenuModel,
    val moduleModelList: ArrayList<ModuleModel>,
    val groupModelList: ArrayList<GroupModel>,
    val forcedTickets: List<TicketModel>?,
    val deletedModelList: ArrayList<Int>,
    val lastUpdatedTimeModel: LastUpdatedTimeModel
)
