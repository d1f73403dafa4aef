/*
 * Checks ParticipantDao on the app's Room database for module "3" in session "2": list order,
 * lookup by id strings, exclusion of one user, roles, counting, counter updates and deletion.
 */
package dk.cyvaren.a17geoinfo.participant

import dk.cyvaren.a17geoinfo.participant.models.ParticipantGroupModel
import dk.cyvaren.a17geoinfo.participant.models.ParticipantModel
import dk.cyvaren.a17geoinfo.participant.models.ParticipantRolesModel
import dk.cyvaren.a17geoinfo.shared.database.appDatabase
import dk.cyvaren.a17geoinfo.shared.database.firstValue
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParticipantDaoTest {

    private fun participant(id: Int, foreName: String) =
        ParticipantModel().apply { this.id = id; moduleId = "3"; sessionId = "2"; this.foreName = foreName }

    @Test
    fun participantsRolesAndCountersRoundTrip() = runBlocking {
        val dao = appDatabase().participantDao()
        dao.insert(participant(20, "bob"))
        dao.insert(participant(21, "Al"))
        dao.insertGroup(ParticipantGroupModel().apply { participantID = 20; groupID = 1 })
        dao.insertRole(ParticipantRolesModel(3, 2, "speaker"))
        // The speaker role is inserted twice; comparing as a set keeps the assertion independent
        // of whether both rows are stored.
        dao.insertRole(ParticipantRolesModel(3, 2, "speaker"))
        dao.insertRole(ParticipantRolesModel(3, 2, "guest"))

        // "Al" (id 21) comes back before "bob" (id 20), so the list follows forename and not id
        // order.
        assertEquals(listOf(21, 20), dao.getParticipants("3").firstValue()!!.map { it.id })
        // Id "99" has no row, so only participant 20 is returned.
        assertEquals(listOf(20), dao.getSelectedParticipants(listOf("20", "99")).firstValue()!!.map { it.id })
        // Passing user 21 leaves it out, so only participant 20 of session "2" remains.
        assertEquals(listOf(20), dao.getAllParticipantsForMessageModule(21, "2").firstValue()!!.map { it.id })
        assertEquals(setOf("speaker", "guest"), dao.getParticipantRoles(3, 2).firstValue()!!.toSet())
        assertEquals(2, dao.getAllParticipantsListDBCount("3"))

        // The counters are written as numbers but read back as the strings "5" and "6".
        dao.updateFavStatus(true, 20)
        dao.updateVisitCount(5, 20)
        dao.updateFavouriteCount(6, 20)
        // single() fails unless exactly one participant is flagged as favourite, and only 20 is.
        val favourite = dao.getFavouriteParticipants("3").firstValue()!!.single()
        assertEquals("5", favourite.visitCount)
        assertEquals("6", favourite.favouriteCount)
        assertEquals("bob", dao.getParticipant("20").firstValue()!!.foreName)

        dao.delete(21)
        assertNull(dao.getParticipant("21").firstValue())
    }
}
