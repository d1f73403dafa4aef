/*
 * Plain, non-data class pairing a module id with its title, so equality is by reference.
 */
package dk.cyvaren.a17geoinfo.note.models

class LinkedModule(val id: Int, val moduleTitle: String, )
