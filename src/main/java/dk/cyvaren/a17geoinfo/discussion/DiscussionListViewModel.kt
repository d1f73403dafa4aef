/*
 * Declares an empty class with no state, members or methods.
 */
package dk.cyvaren.a17geoinfo.discussion

class DiscussionListViewModel
