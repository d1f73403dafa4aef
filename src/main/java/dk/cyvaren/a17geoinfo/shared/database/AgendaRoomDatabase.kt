/*
 * Defines the app's single Room database. It lists every entity table, exposes one DAO accessor
 * per feature, and hands out one shared instance per process through getDatabase. Room supplies
 * the bodies of the abstract DAO methods. Callers such as SettingsRepository get a DAO by calling
 * getDatabase and then the matching accessor. Because schema changes fall back to a destructive
 * migration, all cached tables are wiped and rebuilt whenever the version is raised without a
 * migration.
 */
package dk.cyvaren.a17geoinfo.shared.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import dk.cyvaren.a17geoinfo.activeevents.data.AuthTokenDao
import dk.cyvaren.a17geoinfo.activeevents.data.BadgeDao
import dk.cyvaren.a17geoinfo.activeevents.data.EventsDao
import dk.cyvaren.a17geoinfo.activeevents.model.AuthTokenDataModel
import dk.cyvaren.a17geoinfo.activeevents.model.BadgeModel
import dk.cyvaren.a17geoinfo.activeevents.model.BottomMenuModel
import dk.cyvaren.a17geoinfo.activeevents.model.EventDataModel
import dk.cyvaren.a17geoinfo.activeevents.model.EventDetailModel
import dk.cyvaren.a17geoinfo.activeevents.model.GroupModel
import dk.cyvaren.a17geoinfo.activeevents.model.ModuleModel
import dk.cyvaren.a17geoinfo.genericweb.WebItemModel
import dk.cyvaren.a17geoinfo.genericweb.data.WebDao
import dk.cyvaren.a17geoinfo.information.data.InfoDao
import dk.cyvaren.a17geoinfo.information.models.InformationItemModel
import dk.cyvaren.a17geoinfo.material.data.MaterialsDao
import dk.cyvaren.a17geoinfo.material.models.MaterialItemModel
import dk.cyvaren.a17geoinfo.message.ChatChannel
import dk.cyvaren.a17geoinfo.message.SingleChat
import dk.cyvaren.a17geoinfo.message.network.MessageDao
import dk.cyvaren.a17geoinfo.note.data.NoteDao
import dk.cyvaren.a17geoinfo.note.models.NoteItem
import dk.cyvaren.a17geoinfo.participant.data.ParticipantDao
import dk.cyvaren.a17geoinfo.participant.models.ParticipantGroupModel
import dk.cyvaren.a17geoinfo.participant.models.ParticipantModel
import dk.cyvaren.a17geoinfo.participant.models.ParticipantRolesModel
import dk.cyvaren.a17geoinfo.program.data.ProgramsDao
import dk.cyvaren.a17geoinfo.program.models.FilesModel
import dk.cyvaren.a17geoinfo.program.models.ProgramDetailsModel
import dk.cyvaren.a17geoinfo.program.models.ProgramModel
import dk.cyvaren.a17geoinfo.program.models.SpeakersModel
import dk.cyvaren.a17geoinfo.settings.Notifications
import dk.cyvaren.a17geoinfo.settings.ProfileDetails
import dk.cyvaren.a17geoinfo.settings.SettingsModel
import dk.cyvaren.a17geoinfo.settings.data.SettingsDao
import dk.cyvaren.a17geoinfo.shared.updatedTime.LastUpdatedTimeModel
import dk.cyvaren.a17geoinfo.shared.updatedTime.UpdateTimeDao
import dk.cyvaren.a17geoinfo.ticket.data.TicketDao
import dk.cyvaren.a17geoinfo.ticket.model.TicketModel
import dk.cyvaren.a17geoinfo.video.data.VideoDao
import dk.cyvaren.a17geoinfo.video.models.VideoItemModel

/**
 * Adding, removing or changing an entity alters the schema, so the version must then rise, or Room
 * rejects the existing file when it opens. With the destructive fallback, raising the version
 * erases every stored row. With exportSchema = false no schema JSON is written, so there is no
 * record to build migrations from.
 */
@Database(
    entities = [InformationItemModel::class, ParticipantModel::class, ParticipantGroupModel::class,
        ParticipantRolesModel::class, MaterialItemModel::class, WebItemModel::class,
        ProgramModel::class, ProgramDetailsModel::class, FilesModel::class, SpeakersModel::class, SingleChat::class,
        ChatChannel::class, SettingsModel::class, ProfileDetails::class, Notifications::class,
        BadgeModel::class, AuthTokenDataModel::class, LastUpdatedTimeModel::class,
        EventDataModel::class, EventDetailModel::class, BottomMenuModel::class, ModuleModel::class,
        GroupModel::class, VideoItemModel::class, NoteItem::class, TicketModel::class
    ],
    version = 1, exportSchema = false
)
abstract class AgendaRoomDatabase : RoomDatabase() {

    abstract fun infoDao(): InfoDao
    abstract fun participantDao(): ParticipantDao
    abstract fun materialsDao(): MaterialsDao
    abstract fun webDao(): WebDao
    abstract fun programsDao(): ProgramsDao
    abstract fun messageDao(): MessageDao
    abstract fun eventDao(): EventsDao
    abstract fun settingsDao(): SettingsDao
    abstract fun badgeDao(): BadgeDao
    abstract fun tokenDao(): AuthTokenDao
    abstract fun videoDao(): VideoDao
    abstract fun noteDao(): NoteDao
    abstract fun ticketDao(): TicketDao
    abstract fun updatedTimeDao(): UpdateTimeDao


    companion object {

        /**
         * Volatile makes a write to INSTANCE by one thread visible to other threads that read it
         * outside the lock.
         */
        @Volatile
        private var INSTANCE: AgendaRoomDatabase? = null

        fun getDatabase(context: Context): AgendaRoomDatabase {
            return INSTANCE ?: synchronized(this) {
                // Second check inside the lock: a thread that waited while another built the
                // database returns that instance instead of building a second one.
                INSTANCE?.let { return it }
                // The application context is used so the database does not hold on to the Activity
                // or Service that first asked for it. "agenda_database" is the file name, and
                // changing it starts with an empty database.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    AgendaRoomDatabase::class.java,
                    "agenda_database"
                ).fallbackToDestructiveMigration().build()
                INSTANCE = instance
                instance
            }
        }

    }

}
