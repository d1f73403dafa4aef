/*
 * Checks InfoRepository over the Room database. Rows for module "7" come back newest first by
 * createdOn, the row of module "8" stays out, and deleting by id lowers the module's count.
 */
package dk.cyvaren.a17geoinfo.information

import dk.cyvaren.a17geoinfo.information.data.InfoRepository
import dk.cyvaren.a17geoinfo.information.models.InformationItemModel
import dk.cyvaren.a17geoinfo.shared.database.appDatabase
import dk.cyvaren.a17geoinfo.shared.database.firstValue
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InfoDaoTest {

    @Test
    fun storedItemsComeBackNewestFirstAndDeleteRemovesThem() = runBlocking {
        val repo = InfoRepository(appDatabase().infoDao())
        repo.insertInfo(InformationItemModel().apply { id = 1; moduleId = "7"; title = "old"; createdOn = 5; showDate = true })
        // createdOn 9 against 5 puts "new" before "old"; this row leaves showDate unset.
        repo.insertInfo(InformationItemModel().apply { id = 2; moduleId = "7"; title = "new"; createdOn = 9 })
        repo.insertInfo(InformationItemModel().apply { id = 3; moduleId = "8"; title = "other module"; createdOn = 1 })

        val items = repo.getInfoListDB("7").firstValue()!!
        assertEquals(listOf("new", "old"), items.map { it.title })
        assertEquals(true, items[1].showDate)
        // showDate set on item 1 comes back as true, while item 2, which never set it, reads back
        // as null.
        assertNull(items[0].showDate)
        assertEquals(2, repo.getInformationListDBCount("7"))

        repo.deleteInfo(2)
        // Deleting id 2 leaves only the "old" row, so the count drops from 2 to 1.
        assertEquals(1, repo.getInformationListDBCount("7"))
    }
}
