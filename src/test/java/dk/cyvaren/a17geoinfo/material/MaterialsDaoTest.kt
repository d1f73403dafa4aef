/*
 * Round-trips material rows of module 4 through MaterialsRepository on the app's Room database. It
 * checks top-level listing and counting, lookup of children by a list of parent ids, pin filtering
 * and deletion.
 */
package dk.cyvaren.a17geoinfo.material

import dk.cyvaren.a17geoinfo.material.data.MaterialsRepository
import dk.cyvaren.a17geoinfo.material.models.MaterialItemModel
import dk.cyvaren.a17geoinfo.shared.database.appDatabase
import dk.cyvaren.a17geoinfo.shared.database.firstValue
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MaterialsDaoTest {

    /**
     * Builds a row in module 4 with the given parent id; parent 0 makes it top level, since only
     * item 10 comes back from the top-level query.
     */
    private fun material(id: Int, parent: Int, name: String) =
        MaterialItemModel().apply { this.id = id; moduleId = 4; parentId = parent; this.name = name }

    @Test
    fun foldersChildrenAndPinsRoundTrip() = runBlocking {
        val repo = MaterialsRepository(appDatabase().materialsDao())
        repo.insertMaterial(material(10, 0, "folder").apply { hasChildItems = true; childCount = 2 })
        repo.insertMaterial(material(11, 10, "a.pdf"))
        // Parent 13 has no row, so item 12 is reachable only through the parent-id query and never
        // as a top-level item.
        repo.insertMaterial(material(12, 13, "b.pdf"))

        assertEquals(listOf(10), repo.getMaterialItemsFromDB(4).firstValue()!!.map { it.id })
        // Takes the module id as a string and counts only the top-level folder, giving 1.
        assertEquals(1, repo.getMaterialListDBCount("4"))
        assertTrue(repo.getMaterialItemFromDB(10).firstValue()!!.hasChildItems)
        // The folder ids are expanded into one bound value each.
        assertEquals(setOf(11, 12), repo.getMaterialFilesFromDB(4, arrayListOf(10, 13)).firstValue()!!.map { it.id }.toSet())

        // Pins item 11 only, so the pin query returns exactly that one id.
        repo.updatePinStatus(true, 11)
        assertEquals(listOf(11), repo.getPinMaterialItemsFromDB(4).firstValue()!!.map { it.id })

        repo.deleteMaterial(11)
        assertNull(repo.getMaterialItemFromDB(11).firstValue())
    }
}
