/*
 * Round-trips settings, notification and profile rows through SettingsRepository on the app's Room
 * database, inside runBlocking so the suspend calls run in order. Rows are keyed by event 5, and
 * profiles also by user 9; a lookup for another user returns null, and each delete leaves its own
 * lookup empty for that key.
 */
package dk.cyvaren.a17geoinfo.settings

import dk.cyvaren.a17geoinfo.settings.data.SettingsRepository
import dk.cyvaren.a17geoinfo.shared.database.appDatabase
import dk.cyvaren.a17geoinfo.shared.database.firstValue
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsDaoTest {

    @Test
    fun settingsNotificationsAndProfileRoundTripPerEvent() = runBlocking {
        val repo = SettingsRepository(appDatabase().settingsDao())
        repo.insertSettings(SettingsModel().apply { eventId = 5; aboutUs = "<p>About</p>" })
        repo.insertNotification(Notifications().apply { eventId = 5; votesUp = 1; eventUpdates = 0 })
        repo.insertProfileDetails(ProfileDetails().apply { eventId = 5; userId = 9; foreName = "Ann" })

        assertEquals("<p>About</p>", repo.getSettings(5).firstValue()!!.aboutUs)
        val notifications = repo.getNotifications(5).firstValue()!!
        assertEquals(1, notifications.votesUp)
        assertEquals(0, notifications.eventUpdates)
        // A field that was never set reads back as null.
        assertNull(notifications.messageUpdates)
        assertEquals("Ann", repo.getProfileDetails(5, 9).firstValue()!!.foreName)
        // Same event but user 8 finds no profile.
        assertNull(repo.getProfileDetails(5, 8).firstValue())

        repo.deleteSettings(5)
        repo.deleteNotifications(5)
        repo.deleteProfileDetails(5, 9)
        assertNull(repo.getSettings(5).firstValue())
        assertNull(repo.getNotifications(5).firstValue())
        assertNull(repo.getProfileDetails(5, 9).firstValue())
    }
}
