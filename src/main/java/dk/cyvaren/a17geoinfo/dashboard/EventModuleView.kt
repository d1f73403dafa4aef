/*
 * Mutable holder pairing an event's id and colours with its selected module settings.
 */
package dk.cyvaren.a17geoinfo.dashboard

data class EventModuleView(var eventID: Int, var eventPrimaryColor: Int, var eventSecondaryColor:Int, var selectedModuleID: Int, var selectedModuleTitle: String, var listOrderInApp: String, var notesEnabled: Boolean)
