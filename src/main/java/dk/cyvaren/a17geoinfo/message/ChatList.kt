/*
 * Holds one chat entry: an id, user image, status and name, message status, text and Long date.
 */
package dk.cyvaren.a17geoinfo.message

data class ChatList(val id: Int,
                    val userImage: String,
                    val userStatus: String,
                    val userName: String,
                    val messageStatus: Int,
                    val message: String,
                    val messageDate: Long
)
