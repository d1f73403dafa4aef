/*
 * Callback for discussion item clicks; the default implementation does nothing.
 */
package dk.cyvaren.a17geoinfo.discussion

interface DiscussionItemClickListener {
    fun onItemClick(item: DiscussionItemView) {

    }
}
