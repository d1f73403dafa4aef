/*
 * Wraps a repository built from the database's badge DAO: inserts and deletes run as coroutines in
 * viewModelScope, and lookups return the LiveData that the repository supplies.
 */
package dk.cyvaren.a17geoinfo.activeevents

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import dk.cyvaren.a17geoinfo.activeevents.data.BadgeRepository
import dk.cyvaren.a17geoinfo.activeevents.model.BadgeModel
import dk.cyvaren.a17geoinfo.shared.database.AgendaRoomDatabase

import kotlinx.coroutines.launch

/**
 * This fetches and stores the badge data from the Room Database.
 */

class BadgeViewModel(application: Application) : AndroidViewModel(application) {

    private val repository: BadgeRepository

    init {
        val badgeDao = AgendaRoomDatabase.getDatabase(application).badgeDao()
        repository = BadgeRepository(badgeDao)
    }

    fun insertBadgeItem(badgeModel: BadgeModel) {
        viewModelScope.launch {
            repository.insertBadgeItem(badgeModel)
        }
    }

    /**
     * All three keys pass unchanged to the repository, in the same order.
     */
    fun getBadgeItem(
        id: Int,
        moduleId: Int,
        sessionId: Int
    ): LiveData<BadgeModel> = repository.getBadgeItem(id, moduleId, sessionId)

    /**
     * Deletes by module id alone and, like insertBadgeItem, returns before the coroutine finishes.
     */
    fun deleteBadge(moduleId : Int) {
        viewModelScope.launch {
            repository.deleteBadge(moduleId)
        }
    }
}
