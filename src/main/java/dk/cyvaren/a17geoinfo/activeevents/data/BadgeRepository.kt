/*
 * Passes badge reads and writes straight to BadgeDao. The suspend writes must run inside a
 * coroutine, while getBadgeItem returns Room's LiveData, which updates whenever the badge table
 * changes.
 */
package dk.cyvaren.a17geoinfo.activeevents.data

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData

import dk.cyvaren.a17geoinfo.activeevents.model.BadgeModel

class BadgeRepository(private val badgeDao: BadgeDao) {

    @Suppress("RedundantSuspendModifier")
    @WorkerThread
    suspend fun insertBadgeItem(badgeModel: BadgeModel) {
        badgeDao.insertBadgeItem(badgeModel)
    }

    fun getBadgeItem(id: Int, moduleId: Int, sessionId: Int): LiveData<BadgeModel> {
        return badgeDao.getBadgeItem(id, moduleId, sessionId)
    }

    @Suppress("RedundantSuspendModifier")
    @WorkerThread
    suspend fun deleteBadge(moduleId: Int) {
        return badgeDao.deleteBadge(moduleId)
    }
}
