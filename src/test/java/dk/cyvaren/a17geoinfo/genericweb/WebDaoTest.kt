/*
 * Stores one web page through WebRepository over the app's Room database, checks that module 3
 * reads it back, then deletes id 1 and expects module 3's list to be empty. runBlocking runs the
 * repository calls on the test thread.
 */
package dk.cyvaren.a17geoinfo.genericweb

import dk.cyvaren.a17geoinfo.genericweb.data.WebRepository
import dk.cyvaren.a17geoinfo.shared.database.appDatabase
import dk.cyvaren.a17geoinfo.shared.database.firstValue
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WebDaoTest {

    @Test
    fun storedPageIsReadByModuleAndDeleted() = runBlocking {
        val repo = WebRepository(appDatabase().webDao())
        repo.insertWebItem(WebItemModel().apply { id = 1; moduleId = 3; title = "About"; url = "https://example.org/about" })

        // single() fails unless module 3 yields exactly one page.
        val page = repo.getWebItemsFromDB(3).firstValue()!!.single()
        assertEquals("About", page.title)
        assertEquals("https://example.org/about", page.url)

        repo.deleteWebItem(1)
        assertTrue(repo.getWebItemsFromDB(3).firstValue()!!.isEmpty())
    }
}
