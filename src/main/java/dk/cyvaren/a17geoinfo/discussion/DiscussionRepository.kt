/*
 * Declares an empty class with no state, parameters or methods.
 */
package dk.cyvaren.a17geoinfo.discussion

class DiscussionRepository
