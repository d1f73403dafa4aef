/*
 * Checks the video Room queries through VideoRepository. Three videos keyed by 6 are inserted, two
 * listed "normal" and one "featured", and then the two lists, the count and a delete are checked.
 */
package dk.cyvaren.a17geoinfo.video

import dk.cyvaren.a17geoinfo.shared.database.appDatabase
import dk.cyvaren.a17geoinfo.shared.database.firstValue
import dk.cyvaren.a17geoinfo.video.data.VideoRepository
import dk.cyvaren.a17geoinfo.video.models.VideoItemModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoDaoTest {

    private fun video(id: Int, listing: String, updatedAt: Int) = VideoItemModel(
        id, 1, 6, "title $id", "description", "https://example.org/$id", "file.mp4", "banner.png",
        "talks", listing, "#ff0000", 100, updatedAt, 2, false, 3, true, 4, true
    )

    @Test
    fun normalAndFeaturedListsRoundTripFromVideoData() = runBlocking {
        val repo = VideoRepository(appDatabase().videoDao())
        repo.insertVideoItem(video(1, "normal", 10))
        repo.insertVideoItem(video(2, "normal", 20))
        repo.insertVideoItem(video(3, "featured", 30))

        // The normal list holds only the normal videos, higher updatedAt first (20, then 10), and
        // equals freshly built models.
        assertEquals(listOf(video(2, "normal", 20), video(1, "normal", 10)), repo.getVideoListDB("6").firstValue())
        assertEquals(listOf(3), repo.getCollectionListDB("6").firstValue()!!.map { it.id })
        // The count covers all three videos, the featured one included, so deleting it leaves 2.
        assertEquals(3, repo.getVideoListDBCount("6"))

        repo.deleteInfo(3)
        assertEquals(2, repo.getVideoListDBCount("6"))
    }
}
