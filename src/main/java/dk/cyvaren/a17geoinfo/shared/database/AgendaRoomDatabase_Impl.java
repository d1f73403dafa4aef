/*
 * Defines a local SQLite store of 26 tables and hands out one data-access object per feature area
 * on top of it. createOpenHelper ties the schema to the platform open helper: createAllTables
 * builds a fresh file, validateMigration checks an upgraded file column by column, and
 * dropAllTables serves destructive rebuilds. createInvalidationTracker lists the same 26 tables so
 * observers learn of writes. clearAllTables empties every table in one transaction. The DAO
 * getters create each DAO on first use, pass it this database, and cache it in a volatile field.
 * Any table added, renamed or retyped must be changed the same way in all five table lists.
 */
package dk.cyvaren.a17geoinfo.shared.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dk.cyvaren.a17geoinfo.activeevents.data.AuthTokenDao;
import dk.cyvaren.a17geoinfo.activeevents.data.AuthTokenDao_Impl;
import dk.cyvaren.a17geoinfo.activeevents.data.BadgeDao;
import dk.cyvaren.a17geoinfo.activeevents.data.BadgeDao_Impl;
import dk.cyvaren.a17geoinfo.activeevents.data.EventsDao;
import dk.cyvaren.a17geoinfo.activeevents.data.EventsDao_Impl;
import dk.cyvaren.a17geoinfo.genericweb.data.WebDao;
import dk.cyvaren.a17geoinfo.genericweb.data.WebDao_Impl;
import dk.cyvaren.a17geoinfo.information.data.InfoDao;
import dk.cyvaren.a17geoinfo.information.data.InfoDao_Impl;
import dk.cyvaren.a17geoinfo.material.data.MaterialsDao;
import dk.cyvaren.a17geoinfo.material.data.MaterialsDao_Impl;
import dk.cyvaren.a17geoinfo.message.network.MessageDao;
import dk.cyvaren.a17geoinfo.message.network.MessageDao_Impl;
import dk.cyvaren.a17geoinfo.note.data.NoteDao;
import dk.cyvaren.a17geoinfo.note.data.NoteDao_Impl;
import dk.cyvaren.a17geoinfo.participant.data.ParticipantDao;
import dk.cyvaren.a17geoinfo.participant.data.ParticipantDao_Impl;
import dk.cyvaren.a17geoinfo.program.data.ProgramsDao;
import dk.cyvaren.a17geoinfo.program.data.ProgramsDao_Impl;
import dk.cyvaren.a17geoinfo.settings.data.SettingsDao;
import dk.cyvaren.a17geoinfo.settings.data.SettingsDao_Impl;
import dk.cyvaren.a17geoinfo.shared.updatedTime.UpdateTimeDao;
import dk.cyvaren.a17geoinfo.shared.updatedTime.UpdateTimeDao_Impl;
import dk.cyvaren.a17geoinfo.ticket.data.TicketDao;
import dk.cyvaren.a17geoinfo.ticket.data.TicketDao_Impl;
import dk.cyvaren.a17geoinfo.video.data.VideoDao;
import dk.cyvaren.a17geoinfo.video.data.VideoDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete subclass of AgendaRoomDatabase. The warnings are suppressed because the body uses raw
 * library types and deprecated members of the base class. Every DAO it returns is built with this
 * instance, so all of them share its open helper, its transactions and its invalidation tracker.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AgendaRoomDatabase_Impl extends AgendaRoomDatabase {
  // Cached InfoDao; it stays null until infoDao() first runs and then never changes. volatile
  // makes the write done under the lock visible to threads that read the field without taking the
  // lock.
  private volatile InfoDao _infoDao;



  // Cache for participantDao(). Starts null and is filled once under the instance lock, the same
  // way as every other DAO field here.
  private volatile ParticipantDao _participantDao;



  // Cache for materialsDao(). It is assigned once and then reused, so callers always get the same
  // MaterialsDao instance.
  private volatile MaterialsDao _materialsDao;



  // Cache for programsDao(). volatile lets the unsynchronized fast path in the getter see a fully
  // assigned reference.
  private volatile ProgramsDao _programsDao;

  // Cache for webDao(). Filled lazily by the double-checked getter further down.
  private volatile WebDao _webDao;


  // Cache for messageDao(). The MessageDao type is imported from a network package, but it is
  // cached here the same way as the others.
  private volatile MessageDao _messageDao;

  // Cache for settingsDao(). Null until first requested.
  private volatile SettingsDao _settingsDao;


  // Cache for badgeDao(). Written once under synchronized(this) and read without the lock
  // afterwards.
  private volatile BadgeDao _badgeDao;

  // Cache for the DAO returned by tokenDao(). The getter's name differs from the field's type, so
  // search by type when tracing its use.
  private volatile AuthTokenDao _authTokenDao;

  // Cache for the DAO returned by updatedTimeDao(). Its type is UpdateTimeDao, not the getter's
  // spelling.
  private volatile UpdateTimeDao _updateTimeDao;



  // Cache for the DAO returned by eventDao(). The type is the plural EventsDao.
  private volatile EventsDao _eventsDao;

  // Cache for videoDao(). Filled lazily like the rest.
  private volatile VideoDao _videoDao;

  // Cache for noteDao(). Filled lazily like the rest.
  private volatile NoteDao _noteDao;

  // Cache for ticketDao(), the last of the fourteen cached DAOs.
  private volatile TicketDao _ticketDao;

  // Builds the SQLite open helper for this database. It wraps the schema delegate in a
  // RoomOpenHelper callback, puts that callback into a helper configuration together with the
  // context and file name from the builder configuration, and lets the configured factory produce
  // the helper. Because the schema logic travels only inside the callback, the factory can be
  // swapped without touching the table definitions.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to the delegate is the schema version. RoomOpenHelper uses it to decide whether
    // an opened file needs onCreate, an upgrade or a downgrade. Raising it without a matching
    // migration sends an upgrade either to a destructive rebuild or to a failure, depending on how
    // the builder was set up.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Called by RoomOpenHelper on a brand-new file, and after dropAllTables during a destructive
      // rebuild. IF NOT EXISTS lets it run on a file that already has some of these tables without
      // failing. The column lists must match validateMigration exactly, or the first migration
      // check after an upgrade throws.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is INTEGER with PRIMARY KEY but no NOT NULL, so it acts as the SQLite rowid alias:
        // inserting a null id gets a fresh id assigned. That is why validateMigration expects
        // notNull false at key position 1 for it. moduleId is stored as TEXT here, while several
        // other tables store moduleId as INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InformationItemModel` (`verticalExpand` INTEGER, `listImage` TEXT, `createdOn` INTEGER, `id` INTEGER, `description` TEXT, `iconImage` TEXT, `title` TEXT, `lastUpdatedDate` INTEGER, `category` TEXT, `showDate` INTEGER, `articleImage` TEXT, `sortOrder` INTEGER, `moduleId` TEXT, PRIMARY KEY(`id`))");
        // isFavourite is the only NOT NULL column, so an insert must always supply it. moduleId
        // and sessionId are TEXT in this table, unlike ParticipantRolesModel, where both are
        // INTEGER NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ParticipantModel` (`id` INTEGER, `email` TEXT, `image` TEXT, `userTitle` TEXT, `surName` TEXT, `phone` TEXT, `foreName` TEXT, `company` TEXT, `description` TEXT, `linkedIn` TEXT, `userRole` TEXT, `visitCount` TEXT, `favouriteCount` TEXT, `lastVisitedTime` TEXT, `isFavourite` INTEGER NOT NULL, `moduleId` TEXT, `sessionId` TEXT, PRIMARY KEY(`id`))");
        // The key is participantID alone, so the table holds at most one groupID per participant.
        // Inserting a second row for the same participant hits the key constraint, and what
        // happens then depends on the DAO's conflict strategy.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ParticipantGroupModel` (`participantID` INTEGER NOT NULL, `groupID` INTEGER NOT NULL, PRIMARY KEY(`participantID`))");
        // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after rows are
        // deleted, and it requires the sqlite_sequence table. All four columns are NOT NULL, so
        // role must never be null on insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ParticipantRolesModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `moduleId` INTEGER NOT NULL, `sessionId` INTEGER NOT NULL, `role` TEXT NOT NULL)");
        // isYourPin and hasChildItems are NOT NULL flags stored as INTEGER. parentId is nullable,
        // which lets a row have no parent. childCount is nullable as well.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MaterialItemModel` (`id` INTEGER, `name` TEXT, `fileName` TEXT, `type` TEXT, `fileType` TEXT, `fileSize` INTEGER, `createdAt` INTEGER, `updatedAt` INTEGER, `isYourPin` INTEGER NOT NULL, `parentId` INTEGER, `moduleId` INTEGER, `hasChildItems` INTEGER NOT NULL, `childCount` INTEGER, PRIMARY KEY(`id`))");
        // The smallest content table: five nullable columns keyed by a rowid-alias id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WebItemModel` (`id` INTEGER, `description` TEXT, `title` TEXT, `url` TEXT, `moduleId` INTEGER, PRIMARY KEY(`id`))");
        // hasChild and isFavourite are NOT NULL, and everything else may be null. showAsUpdate is
        // INTEGER here but TEXT in ProgramDetailsModel, so values are not interchangeable between
        // the two tables without conversion.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProgramModel` (`id` INTEGER, `startDate` INTEGER, `description` TEXT, `showAsUpdate` INTEGER, `type` TEXT, `articleImage` TEXT, `location` TEXT, `endDate` INTEGER, `updatedAt` INTEGER, `programIcon` TEXT, `enableArticlePage` INTEGER, `title` TEXT, `programType` TEXT, `moduleId` TEXT, `programDate` TEXT, `hasChild` INTEGER NOT NULL, `childParent` INTEGER, `isFavourite` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The note* columns keep one note's id, text, module and time inside the program row
        // itself. hasFiles and hasSpeakers are NOT NULL flags. Rows in FilesModel and
        // SpeakersModel point back to a program through their own programId column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProgramDetailsModel` (`id` INTEGER, `startDate` INTEGER, `description` TEXT, `showAsUpdate` TEXT, `needProgramDescPage` TEXT, `articleImage` TEXT, `published` TEXT, `location` TEXT, `programMap` TEXT, `endDate` INTEGER, `updatedAt` INTEGER, `programIcon` TEXT, `title` TEXT, `moduleId` TEXT, `noteId` INTEGER, `noteText` TEXT, `noteModuleId` INTEGER, `noteLastUpdatedTime` INTEGER, `hasFiles` INTEGER NOT NULL, `hasSpeakers` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // materialModuleId and materialSessionId are NOT NULL while programId is nullable. There
        // is no foreign key, so SQLite does not check that programId names an existing program.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FilesModel` (`id` INTEGER, `fileName` TEXT, `createdAt` INTEGER, `globalMeterialId` INTEGER, `materialModuleId` INTEGER NOT NULL, `docTitle` TEXT, `materialSessionId` INTEGER NOT NULL, `docSize` INTEGER, `docName` TEXT, `docExtension` TEXT, `surName` TEXT, `foreName` TEXT, `title` TEXT, `createdBy` TEXT, `programId` INTEGER, PRIMARY KEY(`id`))");
        // Unlike FilesModel, programId here is NOT NULL, so every speaker row must name a program
        // id. No foreign key enforces that the id exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SpeakersModel` (`id` INTEGER, `userImage` TEXT, `name` TEXT, `appUserId` INTEGER, `updatedAt` INTEGER, `description` TEXT, `title` TEXT, `rating` INTEGER, `speakerImage` TEXT, `programId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Every id, flag and status column is NOT NULL, so the entity must supply primitives or
        // non-null values for them. id is declared NOT NULL with PRIMARY KEY, and
        // validateMigration matches that with notNull true.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SingleChat` (`id` INTEGER NOT NULL, `sessionId` INTEGER NOT NULL, `moduleId` INTEGER NOT NULL, `message` TEXT, `messageSentTime` INTEGER, `fromUserId` INTEGER NOT NULL, `toUserId` INTEGER NOT NULL, `senderDelete` INTEGER NOT NULL, `receiverDelete` INTEGER NOT NULL, `senderName` TEXT, `senderProfileImage` TEXT, `readStatus` INTEGER NOT NULL, `channelName` TEXT, `channelId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The key is channelId, the same value SingleChat rows carry in their own channelId
        // column. No foreign key links the two tables, so deleting a channel leaves its messages
        // in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChatChannel` (`channelId` INTEGER NOT NULL, `channelName` TEXT, `eventName` TEXT, `toUserId` INTEGER NOT NULL, `secondUserId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `readStatus` INTEGER NOT NULL, `lastMessage` TEXT, `secondUserName` TEXT, `secondUserImage` TEXT, `messageSentTime` INTEGER, `messageSentType` INTEGER NOT NULL, `sessionId` INTEGER NOT NULL, `moduleId` INTEGER NOT NULL, PRIMARY KEY(`channelId`))");
        // Keyed by a nullable eventId, which is a rowid alias, so the table holds one aboutUs text
        // per event.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SettingsModel` (`aboutUs` TEXT, `eventId` INTEGER, PRIMARY KEY(`eventId`))");
        // The composite key (eventId, userId) allows one profile per user per event. Both key
        // columns are NOT NULL, as composite keys are not rowid aliases and would otherwise accept
        // nulls.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProfileDetails` (`foreName` TEXT, `surName` TEXT, `userImage` TEXT, `userTitle` TEXT, `company` TEXT, `phone` TEXT, `email` TEXT, `currentPassword` TEXT, `linkedIn` TEXT, `description` TEXT, `userRole` TEXT, `eventId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`eventId`, `userId`))");
        // One row of notification flags per eventId. All four flags are nullable INTEGER columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Notifications` (`votesUp` INTEGER, `eventUpdates` INTEGER, `messageUpdates` INTEGER, `groupInvitation` INTEGER, `eventId` INTEGER, PRIMARY KEY(`eventId`))");
        // There is no uniqueness on sessionId, moduleId or itemId, so the same item can be stored
        // twice. Only the autoincrement id tells such rows apart.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BadgeModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` INTEGER, `moduleId` INTEGER, `itemId` INTEGER)");
        // An autoincrement id with nothing unique besides it, so nothing in the schema limits the
        // table to a single row. Whether older rows are replaced is up to the DAO.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AuthTokenDataModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `publicKey` TEXT, `APP_URL` TEXT, `S3_URL` TEXT, `S3_ROOT_FOLDER` TEXT, `S3_ACCOUNT_FOLDER` TEXT, `S3_ACCOUNT_MODULE_FOLDER` TEXT, `S3_ACCOUNT_SESSION_FOLDER` TEXT, `S3_ACCOUNT_PEM_FOLDER` TEXT)");
        // Like BadgeModel, the key is an autoincrement id and there is no unique constraint on
        // apiName, eventId, moduleId or itemId. Two rows for the same combination can therefore
        // coexist unless the DAO prevents it. lastUpdatedTime is stored as TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LastUpdatedTimeModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lastUpdatedTime` TEXT, `apiName` TEXT, `eventId` INTEGER NOT NULL, `moduleId` TEXT, `itemId` TEXT)");
        // The widest table, with 61 columns that are all nullable except isLoggedIn. It shares
        // most columns with EventDetailModel, but it adds subheading, registrationUrl, the support
        // and display fields and the loggedInUser* fields.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EventDataModel` (`id` INTEGER, `title` TEXT, `subheading` TEXT, `description` TEXT, `eventStart` INTEGER, `eventEnd` INTEGER, `publishStart` INTEGER, `publishEnd` INTEGER, `hashTag` TEXT, `setStartMessage` TEXT, `setFinishMessage` TEXT, `eventType` TEXT, `loginWithPassword` TEXT, `loginScheme` TEXT, `loginPassword` TEXT, `fromEmail` TEXT, `replyEmail` TEXT, `whenEmailSend` TEXT, `emailSubject` TEXT, `emailContent` TEXT, `organizerName` TEXT, `venueAddr1` TEXT, `venueAddr2` TEXT, `venueLocation` TEXT, `venueZipCode` TEXT, `venueCity` TEXT, `venueDescription` TEXT, `showMap` TEXT, `contactName` TEXT, `contactPhone` TEXT, `contactEmail` TEXT, `contactImage` TEXT, `contactDescription` TEXT, `enableRegistration` TEXT, `registrationUrl` TEXT, `enableCheckin` TEXT, `sessionPassword` TEXT, `primaryEventColour` TEXT, `secondaryEventColour` TEXT, `nonActiveIconColour` TEXT, `activeIconColour` TEXT, `tappedIconColour` TEXT, `backgroundBlur` INTEGER, `backgroundColour` TEXT, `backgroundTransparency` INTEGER, `androidBgHDPI` TEXT, `androidBgXHDPI` TEXT, `androidBgXXHDPI` TEXT, `androidBgXXXHDPI` TEXT, `iphoneBg2x` TEXT, `iphoneBg3x` TEXT, `status` TEXT, `publishStatus` TEXT, `supportText` TEXT, `supportEmails` TEXT, `displayStatus` TEXT, `isLoggedIn` INTEGER NOT NULL, `loggedInUserId` INTEGER, `loggedInUserEmail` TEXT, `loggedInUserPass` TEXT, `loggedInUserName` TEXT, PRIMARY KEY(`id`))");
        // Mirrors most of EventDataModel, with 52 columns, and adds defaultSessionPage. The two
        // tables are separate, so a change to one column set must be repeated here, in
        // validateMigration, and in the entity.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EventDetailModel` (`id` INTEGER, `title` TEXT, `description` TEXT, `eventStart` INTEGER, `eventEnd` INTEGER, `publishStart` INTEGER, `publishEnd` INTEGER, `hashTag` TEXT, `setStartMessage` TEXT, `setFinishMessage` TEXT, `eventType` TEXT, `loginWithPassword` TEXT, `loginScheme` TEXT, `loginPassword` TEXT, `fromEmail` TEXT, `replyEmail` TEXT, `whenEmailSend` TEXT, `emailSubject` TEXT, `emailContent` TEXT, `organizerName` TEXT, `venueAddr1` TEXT, `venueAddr2` TEXT, `venueLocation` TEXT, `venueZipCode` TEXT, `venueCity` TEXT, `venueDescription` TEXT, `showMap` TEXT, `contactName` TEXT, `contactPhone` TEXT, `contactEmail` TEXT, `contactImage` TEXT, `contactDescription` TEXT, `enableRegistration` TEXT, `enableCheckin` TEXT, `sessionPassword` TEXT, `primaryEventColour` TEXT, `secondaryEventColour` TEXT, `nonActiveIconColour` TEXT, `activeIconColour` TEXT, `tappedIconColour` TEXT, `backgroundBlur` INTEGER, `backgroundColour` TEXT, `backgroundTransparency` INTEGER, `androidBgHDPI` TEXT, `androidBgXHDPI` TEXT, `androidBgXXHDPI` TEXT, `androidBgXXXHDPI` TEXT, `iphoneBg2x` TEXT, `iphoneBg3x` TEXT, `status` TEXT, `publishStatus` TEXT, `defaultSessionPage` TEXT, PRIMARY KEY(`id`))");
        // One row per eventId holding four nullable TEXT slots. eventId is NOT NULL, as it carries
        // no nullable Java type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BottomMenuModel` (`eventId` INTEGER NOT NULL, `first` TEXT, `second` TEXT, `third` TEXT, `fourth` TEXT, PRIMARY KEY(`eventId`))");
        // The composite key (eventId, id) lets the same module id appear under different events.
        // isLastUpdatePusher is the only NOT NULL column besides the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ModuleModel` (`eventId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `moduleName` TEXT, `moduleType` TEXT, `moduleImage` TEXT, `published` TEXT, `permissions` TEXT, `updatedAt` INTEGER, `createdAt` INTEGER, `showInBottomMenuOnly` TEXT, `displayType` TEXT, `listOrderInApp` TEXT, `menuOrder` INTEGER, `badgeCount` INTEGER, `notesEnabled` INTEGER, `isLastUpdatePusher` INTEGER NOT NULL, PRIMARY KEY(`eventId`, `id`))");
        // keyId is an autoincrement surrogate key, so id is neither unique nor required here. The
        // same group id can be stored more than once for one event.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GroupModel` (`keyId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER, `groupTitle` TEXT, `groupTag` TEXT, `groupDescription` TEXT, `eventId` INTEGER NOT NULL)");
        // All 19 columns are NOT NULL, including every TEXT column, so an insert with any null
        // field fails. The table name VideoData differs from the entity class named in the
        // validation message.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VideoData` (`id` INTEGER NOT NULL, `sessionId` INTEGER NOT NULL, `moduleId` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `url` TEXT NOT NULL, `videoFile` TEXT NOT NULL, `bannerImage` TEXT NOT NULL, `category` TEXT NOT NULL, `listing` TEXT NOT NULL, `categoryLabelColor` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `disLikesCount` INTEGER NOT NULL, `dislike` INTEGER NOT NULL, `playsCount` INTEGER NOT NULL, `play` INTEGER NOT NULL, `likesCount` INTEGER NOT NULL, `like` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // NoteItem keeps both its own id and a separate NOT NULL notesId, plus linkedModuleId and
        // linkedModuleItemId that point at the item the note belongs to. Those links are not
        // foreign keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NoteItem` (`id` INTEGER NOT NULL, `accountId` INTEGER NOT NULL, `sessionId` INTEGER NOT NULL, `moduleId` INTEGER NOT NULL, `linkedModuleId` INTEGER NOT NULL, `linkedModuleItemId` INTEGER NOT NULL, `linkedModuleItemText` TEXT, `linkedModuleIcon` TEXT, `typeOfNote` TEXT, `appUserId` INTEGER NOT NULL, `notes` TEXT, `createdAt` INTEGER, `updatedAt` INTEGER, `status` TEXT, `notesId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The first twelve columns are NOT NULL, and the scan and forced-time fields after them
        // may be null. forced is TEXT, while lastForcedTime is an INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TicketModel` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `category` TEXT NOT NULL, `ticketType` TEXT NOT NULL, `description` TEXT NOT NULL, `ticketColor` TEXT NOT NULL, `permissionType` TEXT NOT NULL, `permission` TEXT NOT NULL, `forced` TEXT NOT NULL, `successConfMessage` TEXT NOT NULL, `errorConfMessage` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `qrCodeImage` TEXT, `scannedStatus` TEXT, `scannedTime` INTEGER, `sessionId` INTEGER, `moduleId` INTEGER, `lastForcedTime` INTEGER, PRIMARY KEY(`id`))");
        // Holds the schema identity. RoomOpenHelper reads it on every open and compares it with
        // the hash passed to the callback, so a file built by a different schema is rejected
        // instead of being used as is.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A fixed row id combined with INSERT OR REPLACE keeps exactly one identity row, however
        // often table creation runs. The hash must equal the first hash string given to the
        // RoomOpenHelper constructor below, or opening the file fails the identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5fdc221a5d3b22e06fff7510270b31d9')");
      }

      // Used by RoomOpenHelper when an upgrade or downgrade has no migration and destructive
      // fallback is allowed, followed by createAllTables. It drops the same 26 tables that
      // createAllTables makes but leaves room_master_table in place, and the identity row is
      // rewritten on recreation.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS keeps the drop from failing when an older file lacks this table. The same
        // holds for every drop below.
        _db.execSQL("DROP TABLE IF EXISTS `InformationItemModel`");
        _db.execSQL("DROP TABLE IF EXISTS `ParticipantModel`");
        _db.execSQL("DROP TABLE IF EXISTS `ParticipantGroupModel`");
        _db.execSQL("DROP TABLE IF EXISTS `ParticipantRolesModel`");
        _db.execSQL("DROP TABLE IF EXISTS `MaterialItemModel`");
        _db.execSQL("DROP TABLE IF EXISTS `WebItemModel`");
        _db.execSQL("DROP TABLE IF EXISTS `ProgramModel`");
        _db.execSQL("DROP TABLE IF EXISTS `ProgramDetailsModel`");
        _db.execSQL("DROP TABLE IF EXISTS `FilesModel`");
        _db.execSQL("DROP TABLE IF EXISTS `SpeakersModel`");
        _db.execSQL("DROP TABLE IF EXISTS `SingleChat`");
        _db.execSQL("DROP TABLE IF EXISTS `ChatChannel`");
        _db.execSQL("DROP TABLE IF EXISTS `SettingsModel`");
        _db.execSQL("DROP TABLE IF EXISTS `ProfileDetails`");
        _db.execSQL("DROP TABLE IF EXISTS `Notifications`");
        _db.execSQL("DROP TABLE IF EXISTS `BadgeModel`");
        _db.execSQL("DROP TABLE IF EXISTS `AuthTokenDataModel`");
        _db.execSQL("DROP TABLE IF EXISTS `LastUpdatedTimeModel`");
        _db.execSQL("DROP TABLE IF EXISTS `EventDataModel`");
        _db.execSQL("DROP TABLE IF EXISTS `EventDetailModel`");
        _db.execSQL("DROP TABLE IF EXISTS `BottomMenuModel`");
        _db.execSQL("DROP TABLE IF EXISTS `ModuleModel`");
        _db.execSQL("DROP TABLE IF EXISTS `GroupModel`");
        _db.execSQL("DROP TABLE IF EXISTS `VideoData`");
        _db.execSQL("DROP TABLE IF EXISTS `NoteItem`");
        _db.execSQL("DROP TABLE IF EXISTS `TicketModel`");
      }

      // Runs after createAllTables on a new file. It only forwards to the callbacks registered on
      // the builder, so their onCreate sees every table already present.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is inherited from the database base class and may be null when no callbacks
        // were registered. The loop reads the size once and calls the callbacks in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time the file is opened, after RoomOpenHelper has checked the identity hash. Its
      // order matters: the database reference is stored first, the invalidation tracker is then
      // set up on the open connection, and only after that do user callbacks run.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection in the base class so later queries and transactions use it.
        mDatabase = _db;
        // Sets up the tracker's bookkeeping on this connection. Because this happens before the
        // callbacks below, any writes those callbacks make are already tracked.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before migrations run. It removes the sync triggers Room keeps for full-text
      // tables, so statements that alter or recreate tables during a migration are not caught by
      // leftover triggers.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Runs after migrations and before the file is used. For each of the 26 tables it builds the
      // expected shape, reads the real shape from the file, and throws on the first difference. A
      // migration that forgets a column, changes a type affinity, nullability or key, or leaves
      // out a table therefore fails at open time rather than at query time.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The capacity passed to each map equals that table's column count, 13 here. It only sizes
        // the map and does not change the check.
        final HashMap<String, TableInfo.Column> _columnsInformationItemModel = new HashMap<String, TableInfo.Column>(13);
        // The arguments are column name, declared type, NOT NULL flag, and the column's position
        // in the primary key, where 0 means it is not part of the key. Columns are compared by
        // SQLite type affinity, so the type string must keep its affinity when changed.
        _columnsInformationItemModel.put("verticalExpand", new TableInfo.Column("verticalExpand", "INTEGER", false, 0));
        _columnsInformationItemModel.put("listImage", new TableInfo.Column("listImage", "TEXT", false, 0));
        _columnsInformationItemModel.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", false, 0));
        // Key position 1 with notNull false matches an INTEGER PRIMARY KEY column declared without
        // NOT NULL in createAllTables. Adding NOT NULL to the DDL would require true here as well.
        _columnsInformationItemModel.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsInformationItemModel.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsInformationItemModel.put("iconImage", new TableInfo.Column("iconImage", "TEXT", false, 0));
        _columnsInformationItemModel.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsInformationItemModel.put("lastUpdatedDate", new TableInfo.Column("lastUpdatedDate", "INTEGER", false, 0));
        _columnsInformationItemModel.put("category", new TableInfo.Column("category", "TEXT", false, 0));
        _columnsInformationItemModel.put("showDate", new TableInfo.Column("showDate", "INTEGER", false, 0));
        _columnsInformationItemModel.put("articleImage", new TableInfo.Column("articleImage", "TEXT", false, 0));
        _columnsInformationItemModel.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", false, 0));
        _columnsInformationItemModel.put("moduleId", new TableInfo.Column("moduleId", "TEXT", false, 0));
        // Empty sets state that this table must have no foreign keys. Every table here follows the
        // same pattern, so adding a foreign key or index to the DDL requires entries in these sets
        // too.
        final HashSet<TableInfo.ForeignKey> _foreignKeysInformationItemModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInformationItemModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInformationItemModel = new TableInfo("InformationItemModel", _columnsInformationItemModel, _foreignKeysInformationItemModel, _indicesInformationItemModel);
        // Reads the actual columns, foreign keys and indices of the table from the open file. If
        // the table is missing, the result has no columns, so the comparison below fails.
        final TableInfo _existingInformationItemModel = TableInfo.read(_db, "InformationItemModel");
        // Equality covers the table name, every column's name, affinity, nullability and key
        // position, and the foreign keys. A single extra or missing column is enough to fail.
        if (!_infoInformationItemModel.equals(_existingInformationItemModel)) {
          // The message holds both shapes in full, so the failing column can be read directly from
          // the stack trace. Throwing here aborts the open, and the file is left as the migration
          // left it.
          throw new IllegalStateException("Migration didn't properly handle InformationItemModel(dk.cyvaren.a17geoinfo.information.models.InformationItemModel).\n"
                  + " Expected:\n" + _infoInformationItemModel + "\n"
                  + " Found:\n" + _existingInformationItemModel);
        }
        // ParticipantModel has 17 columns, and isFavourite is the only NOT NULL one among them.
        final HashMap<String, TableInfo.Column> _columnsParticipantModel = new HashMap<String, TableInfo.Column>(17);
        _columnsParticipantModel.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsParticipantModel.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsParticipantModel.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsParticipantModel.put("userTitle", new TableInfo.Column("userTitle", "TEXT", false, 0));
        _columnsParticipantModel.put("surName", new TableInfo.Column("surName", "TEXT", false, 0));
        _columnsParticipantModel.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
        _columnsParticipantModel.put("foreName", new TableInfo.Column("foreName", "TEXT", false, 0));
        _columnsParticipantModel.put("company", new TableInfo.Column("company", "TEXT", false, 0));
        _columnsParticipantModel.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsParticipantModel.put("linkedIn", new TableInfo.Column("linkedIn", "TEXT", false, 0));
        _columnsParticipantModel.put("userRole", new TableInfo.Column("userRole", "TEXT", false, 0));
        _columnsParticipantModel.put("visitCount", new TableInfo.Column("visitCount", "TEXT", false, 0));
        _columnsParticipantModel.put("favouriteCount", new TableInfo.Column("favouriteCount", "TEXT", false, 0));
        _columnsParticipantModel.put("lastVisitedTime", new TableInfo.Column("lastVisitedTime", "TEXT", false, 0));
        // The one true notNull in this table, matching the NOT NULL on isFavourite in
        // createAllTables. Making the entity field nullable without changing both places would
        // make this check fail after an upgrade.
        _columnsParticipantModel.put("isFavourite", new TableInfo.Column("isFavourite", "INTEGER", true, 0));
        _columnsParticipantModel.put("moduleId", new TableInfo.Column("moduleId", "TEXT", false, 0));
        _columnsParticipantModel.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysParticipantModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesParticipantModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoParticipantModel = new TableInfo("ParticipantModel", _columnsParticipantModel, _foreignKeysParticipantModel, _indicesParticipantModel);
        final TableInfo _existingParticipantModel = TableInfo.read(_db, "ParticipantModel");
        if (!_infoParticipantModel.equals(_existingParticipantModel)) {
          throw new IllegalStateException("Migration didn't properly handle ParticipantModel(dk.cyvaren.a17geoinfo.participant.models.ParticipantModel).\n"
                  + " Expected:\n" + _infoParticipantModel + "\n"
                  + " Found:\n" + _existingParticipantModel);
        }
        // Two columns, both NOT NULL, with only participantID in the key.
        final HashMap<String, TableInfo.Column> _columnsParticipantGroupModel = new HashMap<String, TableInfo.Column>(2);
        // notNull is true even though it is the key, because the DDL declares participantID NOT
        // NULL. groupID on the next line has key position 0.
        _columnsParticipantGroupModel.put("participantID", new TableInfo.Column("participantID", "INTEGER", true, 1));
        _columnsParticipantGroupModel.put("groupID", new TableInfo.Column("groupID", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysParticipantGroupModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesParticipantGroupModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoParticipantGroupModel = new TableInfo("ParticipantGroupModel", _columnsParticipantGroupModel, _foreignKeysParticipantGroupModel, _indicesParticipantGroupModel);
        final TableInfo _existingParticipantGroupModel = TableInfo.read(_db, "ParticipantGroupModel");
        if (!_infoParticipantGroupModel.equals(_existingParticipantGroupModel)) {
          throw new IllegalStateException("Migration didn't properly handle ParticipantGroupModel(dk.cyvaren.a17geoinfo.participant.models.ParticipantGroupModel).\n"
                  + " Expected:\n" + _infoParticipantGroupModel + "\n"
                  + " Found:\n" + _existingParticipantGroupModel);
        }
        // All four columns of ParticipantRolesModel are expected NOT NULL, as declared.
        final HashMap<String, TableInfo.Column> _columnsParticipantRolesModel = new HashMap<String, TableInfo.Column>(4);
        // An AUTOINCREMENT key is declared NOT NULL, so unlike the rowid-alias keys in other
        // tables, notNull is true here.
        _columnsParticipantRolesModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsParticipantRolesModel.put("moduleId", new TableInfo.Column("moduleId", "INTEGER", true, 0));
        _columnsParticipantRolesModel.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", true, 0));
        _columnsParticipantRolesModel.put("role", new TableInfo.Column("role", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysParticipantRolesModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesParticipantRolesModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoParticipantRolesModel = new TableInfo("ParticipantRolesModel", _columnsParticipantRolesModel, _foreignKeysParticipantRolesModel, _indicesParticipantRolesModel);
        final TableInfo _existingParticipantRolesModel = TableInfo.read(_db, "ParticipantRolesModel");
        if (!_infoParticipantRolesModel.equals(_existingParticipantRolesModel)) {
          throw new IllegalStateException("Migration didn't properly handle ParticipantRolesModel(dk.cyvaren.a17geoinfo.participant.models.ParticipantRolesModel).\n"
                  + " Expected:\n" + _infoParticipantRolesModel + "\n"
                  + " Found:\n" + _existingParticipantRolesModel);
        }
        // MaterialItemModel expects two NOT NULL flags, isYourPin and hasChildItems, and otherwise
        // nullable columns.
        final HashMap<String, TableInfo.Column> _columnsMaterialItemModel = new HashMap<String, TableInfo.Column>(13);
        _columnsMaterialItemModel.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsMaterialItemModel.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsMaterialItemModel.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0));
        _columnsMaterialItemModel.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsMaterialItemModel.put("fileType", new TableInfo.Column("fileType", "TEXT", false, 0));
        _columnsMaterialItemModel.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", false, 0));
        _columnsMaterialItemModel.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0));
        _columnsMaterialItemModel.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0));
        _columnsMaterialItemModel.put("isYourPin", new TableInfo.Column("isYourPin", "INTEGER", true, 0));
        _columnsMaterialItemModel.put("parentId", new TableInfo.Column("parentId", "INTEGER", false, 0));
        _columnsMaterialItemModel.put("moduleId", new TableInfo.Column("moduleId", "INTEGER", false, 0));
        _columnsMaterialItemModel.put("hasChildItems", new TableInfo.Column("hasChildItems", "INTEGER", true, 0));
        _columnsMaterialItemModel.put("childCount", new TableInfo.Column("childCount", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMaterialItemModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMaterialItemModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMaterialItemModel = new TableInfo("MaterialItemModel", _columnsMaterialItemModel, _foreignKeysMaterialItemModel, _indicesMaterialItemModel);
        final TableInfo _existingMaterialItemModel = TableInfo.read(_db, "MaterialItemModel");
        if (!_infoMaterialItemModel.equals(_existingMaterialItemModel)) {
          throw new IllegalStateException("Migration didn't properly handle MaterialItemModel(dk.cyvaren.a17geoinfo.material.models.MaterialItemModel).\n"
                  + " Expected:\n" + _infoMaterialItemModel + "\n"
                  + " Found:\n" + _existingMaterialItemModel);
        }
        // WebItemModel has five columns and only id is in the key.
        final HashMap<String, TableInfo.Column> _columnsWebItemModel = new HashMap<String, TableInfo.Column>(5);
        _columnsWebItemModel.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsWebItemModel.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsWebItemModel.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsWebItemModel.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsWebItemModel.put("moduleId", new TableInfo.Column("moduleId", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWebItemModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWebItemModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWebItemModel = new TableInfo("WebItemModel", _columnsWebItemModel, _foreignKeysWebItemModel, _indicesWebItemModel);
        final TableInfo _existingWebItemModel = TableInfo.read(_db, "WebItemModel");
        if (!_infoWebItemModel.equals(_existingWebItemModel)) {
          throw new IllegalStateException("Migration didn't properly handle WebItemModel(dk.cyvaren.a17geoinfo.genericweb.WebItemModel).\n"
                  + " Expected:\n" + _infoWebItemModel + "\n"
                  + " Found:\n" + _existingWebItemModel);
        }
        // ProgramModel has 18 columns with hasChild and isFavourite NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsProgramModel = new HashMap<String, TableInfo.Column>(18);
        _columnsProgramModel.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsProgramModel.put("startDate", new TableInfo.Column("startDate", "INTEGER", false, 0));
        _columnsProgramModel.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        // showAsUpdate is checked as INTEGER here and as TEXT in ProgramDetailsModel, so each
        // table keeps its own type and both must be changed separately.
        _columnsProgramModel.put("showAsUpdate", new TableInfo.Column("showAsUpdate", "INTEGER", false, 0));
        _columnsProgramModel.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsProgramModel.put("articleImage", new TableInfo.Column("articleImage", "TEXT", false, 0));
        _columnsProgramModel.put("location", new TableInfo.Column("location", "TEXT", false, 0));
        _columnsProgramModel.put("endDate", new TableInfo.Column("endDate", "INTEGER", false, 0));
        _columnsProgramModel.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0));
        _columnsProgramModel.put("programIcon", new TableInfo.Column("programIcon", "TEXT", false, 0));
        _columnsProgramModel.put("enableArticlePage", new TableInfo.Column("enableArticlePage", "INTEGER", false, 0));
        _columnsProgramModel.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsProgramModel.put("programType", new TableInfo.Column("programType", "TEXT", false, 0));
        _columnsProgramModel.put("moduleId", new TableInfo.Column("moduleId", "TEXT", false, 0));
        _columnsProgramModel.put("programDate", new TableInfo.Column("programDate", "TEXT", false, 0));
        // hasChild must stay NOT NULL to match the DDL. childParent two lines down is nullable.
        _columnsProgramModel.put("hasChild", new TableInfo.Column("hasChild", "INTEGER", true, 0));
        _columnsProgramModel.put("childParent", new TableInfo.Column("childParent", "INTEGER", false, 0));
        _columnsProgramModel.put("isFavourite", new TableInfo.Column("isFavourite", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProgramModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProgramModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProgramModel = new TableInfo("ProgramModel", _columnsProgramModel, _foreignKeysProgramModel, _indicesProgramModel);
        final TableInfo _existingProgramModel = TableInfo.read(_db, "ProgramModel");
        if (!_infoProgramModel.equals(_existingProgramModel)) {
          throw new IllegalStateException("Migration didn't properly handle ProgramModel(dk.cyvaren.a17geoinfo.program.models.ProgramModel).\n"
                  + " Expected:\n" + _infoProgramModel + "\n"
                  + " Found:\n" + _existingProgramModel);
        }
        // ProgramDetailsModel has 20 columns, including the four note* columns kept in the row.
        final HashMap<String, TableInfo.Column> _columnsProgramDetailsModel = new HashMap<String, TableInfo.Column>(20);
        _columnsProgramDetailsModel.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsProgramDetailsModel.put("startDate", new TableInfo.Column("startDate", "INTEGER", false, 0));
        _columnsProgramDetailsModel.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        // The TEXT affinity here differs from the INTEGER used for the column of the same name in
        // ProgramModel.
        _columnsProgramDetailsModel.put("showAsUpdate", new TableInfo.Column("showAsUpdate", "TEXT", false, 0));
        _columnsProgramDetailsModel.put("needProgramDescPage", new TableInfo.Column("needProgramDescPage", "TEXT", false, 0));
        _columnsProgramDetailsModel.put("articleImage", new TableInfo.Column("articleImage", "TEXT", false, 0));
        _columnsProgramDetailsModel.put("published", new TableInfo.Column("published", "TEXT", false, 0));
        _columnsProgramDetailsModel.put("location", new TableInfo.Column("location", "TEXT", false, 0));
        _columnsProgramDetailsModel.put("programMap", new TableInfo.Column("programMap", "TEXT", false, 0));
        _columnsProgramDetailsModel.put("endDate", new TableInfo.Column("endDate", "INTEGER", false, 0));
        _columnsProgramDetailsModel.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0));
        _columnsProgramDetailsModel.put("programIcon", new TableInfo.Column("programIcon", "TEXT", false, 0));
        _columnsProgramDetailsModel.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsProgramDetailsModel.put("moduleId", new TableInfo.Column("moduleId", "TEXT", false, 0));
        _columnsProgramDetailsModel.put("noteId", new TableInfo.Column("noteId", "INTEGER", false, 0));
        _columnsProgramDetailsModel.put("noteText", new TableInfo.Column("noteText", "TEXT", false, 0));
        _columnsProgramDetailsModel.put("noteModuleId", new TableInfo.Column("noteModuleId", "INTEGER", false, 0));
        _columnsProgramDetailsModel.put("noteLastUpdatedTime", new TableInfo.Column("noteLastUpdatedTime", "INTEGER", false, 0));
        // hasFiles and hasSpeakers are the only NOT NULL columns in this table.
        _columnsProgramDetailsModel.put("hasFiles", new TableInfo.Column("hasFiles", "INTEGER", true, 0));
        _columnsProgramDetailsModel.put("hasSpeakers", new TableInfo.Column("hasSpeakers", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProgramDetailsModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProgramDetailsModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProgramDetailsModel = new TableInfo("ProgramDetailsModel", _columnsProgramDetailsModel, _foreignKeysProgramDetailsModel, _indicesProgramDetailsModel);
        final TableInfo _existingProgramDetailsModel = TableInfo.read(_db, "ProgramDetailsModel");
        if (!_infoProgramDetailsModel.equals(_existingProgramDetailsModel)) {
          throw new IllegalStateException("Migration didn't properly handle ProgramDetailsModel(dk.cyvaren.a17geoinfo.program.models.ProgramDetailsModel).\n"
                  + " Expected:\n" + _infoProgramDetailsModel + "\n"
                  + " Found:\n" + _existingProgramDetailsModel);
        }
        // FilesModel has 15 columns, and its two NOT NULL columns are the material module and
        // session ids.
        final HashMap<String, TableInfo.Column> _columnsFilesModel = new HashMap<String, TableInfo.Column>(15);
        _columnsFilesModel.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsFilesModel.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0));
        _columnsFilesModel.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0));
        _columnsFilesModel.put("globalMeterialId", new TableInfo.Column("globalMeterialId", "INTEGER", false, 0));
        // materialModuleId and materialSessionId are NOT NULL. programId at the end of this list
        // is nullable.
        _columnsFilesModel.put("materialModuleId", new TableInfo.Column("materialModuleId", "INTEGER", true, 0));
        _columnsFilesModel.put("docTitle", new TableInfo.Column("docTitle", "TEXT", false, 0));
        _columnsFilesModel.put("materialSessionId", new TableInfo.Column("materialSessionId", "INTEGER", true, 0));
        _columnsFilesModel.put("docSize", new TableInfo.Column("docSize", "INTEGER", false, 0));
        _columnsFilesModel.put("docName", new TableInfo.Column("docName", "TEXT", false, 0));
        _columnsFilesModel.put("docExtension", new TableInfo.Column("docExtension", "TEXT", false, 0));
        _columnsFilesModel.put("surName", new TableInfo.Column("surName", "TEXT", false, 0));
        _columnsFilesModel.put("foreName", new TableInfo.Column("foreName", "TEXT", false, 0));
        _columnsFilesModel.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsFilesModel.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0));
        _columnsFilesModel.put("programId", new TableInfo.Column("programId", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFilesModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFilesModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFilesModel = new TableInfo("FilesModel", _columnsFilesModel, _foreignKeysFilesModel, _indicesFilesModel);
        final TableInfo _existingFilesModel = TableInfo.read(_db, "FilesModel");
        if (!_infoFilesModel.equals(_existingFilesModel)) {
          throw new IllegalStateException("Migration didn't properly handle FilesModel(dk.cyvaren.a17geoinfo.program.models.FilesModel).\n"
                  + " Expected:\n" + _infoFilesModel + "\n"
                  + " Found:\n" + _existingFilesModel);
        }
        // SpeakersModel has 10 columns, and programId is the NOT NULL one.
        final HashMap<String, TableInfo.Column> _columnsSpeakersModel = new HashMap<String, TableInfo.Column>(10);
        _columnsSpeakersModel.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsSpeakersModel.put("userImage", new TableInfo.Column("userImage", "TEXT", false, 0));
        _columnsSpeakersModel.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsSpeakersModel.put("appUserId", new TableInfo.Column("appUserId", "INTEGER", false, 0));
        _columnsSpeakersModel.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0));
        _columnsSpeakersModel.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsSpeakersModel.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsSpeakersModel.put("rating", new TableInfo.Column("rating", "INTEGER", false, 0));
        _columnsSpeakersModel.put("speakerImage", new TableInfo.Column("speakerImage", "TEXT", false, 0));
        // Speaker rows must carry a program id, unlike FilesModel rows, whose programId may be
        // null.
        _columnsSpeakersModel.put("programId", new TableInfo.Column("programId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpeakersModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSpeakersModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSpeakersModel = new TableInfo("SpeakersModel", _columnsSpeakersModel, _foreignKeysSpeakersModel, _indicesSpeakersModel);
        final TableInfo _existingSpeakersModel = TableInfo.read(_db, "SpeakersModel");
        if (!_infoSpeakersModel.equals(_existingSpeakersModel)) {
          throw new IllegalStateException("Migration didn't properly handle SpeakersModel(dk.cyvaren.a17geoinfo.program.models.SpeakersModel).\n"
                  + " Expected:\n" + _infoSpeakersModel + "\n"
                  + " Found:\n" + _existingSpeakersModel);
        }
        // SingleChat has 14 columns, and only message, messageSentTime, senderName,
        // senderProfileImage and channelName may be null.
        final HashMap<String, TableInfo.Column> _columnsSingleChat = new HashMap<String, TableInfo.Column>(14);
        // Key position 1 with notNull true, matching the explicit NOT NULL on this key in the DDL.
        _columnsSingleChat.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSingleChat.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", true, 0));
        _columnsSingleChat.put("moduleId", new TableInfo.Column("moduleId", "INTEGER", true, 0));
        _columnsSingleChat.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsSingleChat.put("messageSentTime", new TableInfo.Column("messageSentTime", "INTEGER", false, 0));
        _columnsSingleChat.put("fromUserId", new TableInfo.Column("fromUserId", "INTEGER", true, 0));
        _columnsSingleChat.put("toUserId", new TableInfo.Column("toUserId", "INTEGER", true, 0));
        _columnsSingleChat.put("senderDelete", new TableInfo.Column("senderDelete", "INTEGER", true, 0));
        _columnsSingleChat.put("receiverDelete", new TableInfo.Column("receiverDelete", "INTEGER", true, 0));
        _columnsSingleChat.put("senderName", new TableInfo.Column("senderName", "TEXT", false, 0));
        _columnsSingleChat.put("senderProfileImage", new TableInfo.Column("senderProfileImage", "TEXT", false, 0));
        _columnsSingleChat.put("readStatus", new TableInfo.Column("readStatus", "INTEGER", true, 0));
        _columnsSingleChat.put("channelName", new TableInfo.Column("channelName", "TEXT", false, 0));
        _columnsSingleChat.put("channelId", new TableInfo.Column("channelId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSingleChat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSingleChat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSingleChat = new TableInfo("SingleChat", _columnsSingleChat, _foreignKeysSingleChat, _indicesSingleChat);
        final TableInfo _existingSingleChat = TableInfo.read(_db, "SingleChat");
        if (!_infoSingleChat.equals(_existingSingleChat)) {
          throw new IllegalStateException("Migration didn't properly handle SingleChat(dk.cyvaren.a17geoinfo.message.SingleChat).\n"
                  + " Expected:\n" + _infoSingleChat + "\n"
                  + " Found:\n" + _existingSingleChat);
        }
        // ChatChannel is keyed by channelId rather than by an id column.
        final HashMap<String, TableInfo.Column> _columnsChatChannel = new HashMap<String, TableInfo.Column>(14);
        // channelId is both the key and NOT NULL. SingleChat stores the same values in an
        // ordinary, non-key column.
        _columnsChatChannel.put("channelId", new TableInfo.Column("channelId", "INTEGER", true, 1));
        _columnsChatChannel.put("channelName", new TableInfo.Column("channelName", "TEXT", false, 0));
        _columnsChatChannel.put("eventName", new TableInfo.Column("eventName", "TEXT", false, 0));
        _columnsChatChannel.put("toUserId", new TableInfo.Column("toUserId", "INTEGER", true, 0));
        _columnsChatChannel.put("secondUserId", new TableInfo.Column("secondUserId", "INTEGER", true, 0));
        _columnsChatChannel.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0));
        _columnsChatChannel.put("readStatus", new TableInfo.Column("readStatus", "INTEGER", true, 0));
        _columnsChatChannel.put("lastMessage", new TableInfo.Column("lastMessage", "TEXT", false, 0));
        _columnsChatChannel.put("secondUserName", new TableInfo.Column("secondUserName", "TEXT", false, 0));
        _columnsChatChannel.put("secondUserImage", new TableInfo.Column("secondUserImage", "TEXT", false, 0));
        _columnsChatChannel.put("messageSentTime", new TableInfo.Column("messageSentTime", "INTEGER", false, 0));
        _columnsChatChannel.put("messageSentType", new TableInfo.Column("messageSentType", "INTEGER", true, 0));
        _columnsChatChannel.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", true, 0));
        _columnsChatChannel.put("moduleId", new TableInfo.Column("moduleId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatChannel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatChannel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatChannel = new TableInfo("ChatChannel", _columnsChatChannel, _foreignKeysChatChannel, _indicesChatChannel);
        final TableInfo _existingChatChannel = TableInfo.read(_db, "ChatChannel");
        if (!_infoChatChannel.equals(_existingChatChannel)) {
          throw new IllegalStateException("Migration didn't properly handle ChatChannel(dk.cyvaren.a17geoinfo.message.ChatChannel).\n"
                  + " Expected:\n" + _infoChatChannel + "\n"
                  + " Found:\n" + _existingChatChannel);
        }
        // SettingsModel has two columns, keyed by eventId.
        final HashMap<String, TableInfo.Column> _columnsSettingsModel = new HashMap<String, TableInfo.Column>(2);
        _columnsSettingsModel.put("aboutUs", new TableInfo.Column("aboutUs", "TEXT", false, 0));
        // eventId is at key position 1 although it comes second in the map. Map order does not
        // matter, only the position number does.
        _columnsSettingsModel.put("eventId", new TableInfo.Column("eventId", "INTEGER", false, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSettingsModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSettingsModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSettingsModel = new TableInfo("SettingsModel", _columnsSettingsModel, _foreignKeysSettingsModel, _indicesSettingsModel);
        final TableInfo _existingSettingsModel = TableInfo.read(_db, "SettingsModel");
        if (!_infoSettingsModel.equals(_existingSettingsModel)) {
          throw new IllegalStateException("Migration didn't properly handle SettingsModel(dk.cyvaren.a17geoinfo.settings.SettingsModel).\n"
                  + " Expected:\n" + _infoSettingsModel + "\n"
                  + " Found:\n" + _existingSettingsModel);
        }
        // ProfileDetails has 13 columns and a two-column key.
        final HashMap<String, TableInfo.Column> _columnsProfileDetails = new HashMap<String, TableInfo.Column>(13);
        _columnsProfileDetails.put("foreName", new TableInfo.Column("foreName", "TEXT", false, 0));
        _columnsProfileDetails.put("surName", new TableInfo.Column("surName", "TEXT", false, 0));
        _columnsProfileDetails.put("userImage", new TableInfo.Column("userImage", "TEXT", false, 0));
        _columnsProfileDetails.put("userTitle", new TableInfo.Column("userTitle", "TEXT", false, 0));
        _columnsProfileDetails.put("company", new TableInfo.Column("company", "TEXT", false, 0));
        _columnsProfileDetails.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
        _columnsProfileDetails.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsProfileDetails.put("currentPassword", new TableInfo.Column("currentPassword", "TEXT", false, 0));
        _columnsProfileDetails.put("linkedIn", new TableInfo.Column("linkedIn", "TEXT", false, 0));
        _columnsProfileDetails.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsProfileDetails.put("userRole", new TableInfo.Column("userRole", "TEXT", false, 0));
        // Position 1 marks eventId as the first column of PRIMARY KEY(eventId, userId). Swapping
        // the positions would no longer match the DDL order and would fail the check.
        _columnsProfileDetails.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 1));
        // Position 2 makes userId the second key column, so the expected key reads (eventId,
        // userId), exactly as declared.
        _columnsProfileDetails.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfileDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfileDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfileDetails = new TableInfo("ProfileDetails", _columnsProfileDetails, _foreignKeysProfileDetails, _indicesProfileDetails);
        final TableInfo _existingProfileDetails = TableInfo.read(_db, "ProfileDetails");
        if (!_infoProfileDetails.equals(_existingProfileDetails)) {
          throw new IllegalStateException("Migration didn't properly handle ProfileDetails(dk.cyvaren.a17geoinfo.settings.ProfileDetails).\n"
                  + " Expected:\n" + _infoProfileDetails + "\n"
                  + " Found:\n" + _existingProfileDetails);
        }
        // Notifications has five nullable columns and is keyed by eventId.
        final HashMap<String, TableInfo.Column> _columnsNotifications = new HashMap<String, TableInfo.Column>(5);
        _columnsNotifications.put("votesUp", new TableInfo.Column("votesUp", "INTEGER", false, 0));
        _columnsNotifications.put("eventUpdates", new TableInfo.Column("eventUpdates", "INTEGER", false, 0));
        _columnsNotifications.put("messageUpdates", new TableInfo.Column("messageUpdates", "INTEGER", false, 0));
        _columnsNotifications.put("groupInvitation", new TableInfo.Column("groupInvitation", "INTEGER", false, 0));
        // eventId at key position 1 with notNull false, the same rowid-alias pattern as
        // SettingsModel.
        _columnsNotifications.put("eventId", new TableInfo.Column("eventId", "INTEGER", false, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotifications = new TableInfo("Notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        final TableInfo _existingNotifications = TableInfo.read(_db, "Notifications");
        if (!_infoNotifications.equals(_existingNotifications)) {
          throw new IllegalStateException("Migration didn't properly handle Notifications(dk.cyvaren.a17geoinfo.settings.Notifications).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications);
        }
        // BadgeModel has four columns, and only the autoincrement id is required.
        final HashMap<String, TableInfo.Column> _columnsBadgeModel = new HashMap<String, TableInfo.Column>(4);
        // notNull true matches the NOT NULL that AUTOINCREMENT declares. The three reference ids
        // after it are nullable.
        _columnsBadgeModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsBadgeModel.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", false, 0));
        _columnsBadgeModel.put("moduleId", new TableInfo.Column("moduleId", "INTEGER", false, 0));
        _columnsBadgeModel.put("itemId", new TableInfo.Column("itemId", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBadgeModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBadgeModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBadgeModel = new TableInfo("BadgeModel", _columnsBadgeModel, _foreignKeysBadgeModel, _indicesBadgeModel);
        final TableInfo _existingBadgeModel = TableInfo.read(_db, "BadgeModel");
        if (!_infoBadgeModel.equals(_existingBadgeModel)) {
          throw new IllegalStateException("Migration didn't properly handle BadgeModel(dk.cyvaren.a17geoinfo.activeevents.model.BadgeModel).\n"
                  + " Expected:\n" + _infoBadgeModel + "\n"
                  + " Found:\n" + _existingBadgeModel);
        }
        // AuthTokenDataModel has nine columns, and everything but the autoincrement id is nullable
        // TEXT.
        final HashMap<String, TableInfo.Column> _columnsAuthTokenDataModel = new HashMap<String, TableInfo.Column>(9);
        _columnsAuthTokenDataModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAuthTokenDataModel.put("publicKey", new TableInfo.Column("publicKey", "TEXT", false, 0));
        _columnsAuthTokenDataModel.put("APP_URL", new TableInfo.Column("APP_URL", "TEXT", false, 0));
        _columnsAuthTokenDataModel.put("S3_URL", new TableInfo.Column("S3_URL", "TEXT", false, 0));
        _columnsAuthTokenDataModel.put("S3_ROOT_FOLDER", new TableInfo.Column("S3_ROOT_FOLDER", "TEXT", false, 0));
        _columnsAuthTokenDataModel.put("S3_ACCOUNT_FOLDER", new TableInfo.Column("S3_ACCOUNT_FOLDER", "TEXT", false, 0));
        _columnsAuthTokenDataModel.put("S3_ACCOUNT_MODULE_FOLDER", new TableInfo.Column("S3_ACCOUNT_MODULE_FOLDER", "TEXT", false, 0));
        _columnsAuthTokenDataModel.put("S3_ACCOUNT_SESSION_FOLDER", new TableInfo.Column("S3_ACCOUNT_SESSION_FOLDER", "TEXT", false, 0));
        _columnsAuthTokenDataModel.put("S3_ACCOUNT_PEM_FOLDER", new TableInfo.Column("S3_ACCOUNT_PEM_FOLDER", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAuthTokenDataModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAuthTokenDataModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAuthTokenDataModel = new TableInfo("AuthTokenDataModel", _columnsAuthTokenDataModel, _foreignKeysAuthTokenDataModel, _indicesAuthTokenDataModel);
        final TableInfo _existingAuthTokenDataModel = TableInfo.read(_db, "AuthTokenDataModel");
        if (!_infoAuthTokenDataModel.equals(_existingAuthTokenDataModel)) {
          throw new IllegalStateException("Migration didn't properly handle AuthTokenDataModel(dk.cyvaren.a17geoinfo.activeevents.model.AuthTokenDataModel).\n"
                  + " Expected:\n" + _infoAuthTokenDataModel + "\n"
                  + " Found:\n" + _existingAuthTokenDataModel);
        }
        // LastUpdatedTimeModel has six columns, with eventId NOT NULL and moduleId and itemId
        // stored as TEXT.
        final HashMap<String, TableInfo.Column> _columnsLastUpdatedTimeModel = new HashMap<String, TableInfo.Column>(6);
        // The autoincrement key is the only unique column, so validation accepts any number of
        // rows per apiName and eventId.
        _columnsLastUpdatedTimeModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsLastUpdatedTimeModel.put("lastUpdatedTime", new TableInfo.Column("lastUpdatedTime", "TEXT", false, 0));
        _columnsLastUpdatedTimeModel.put("apiName", new TableInfo.Column("apiName", "TEXT", false, 0));
        _columnsLastUpdatedTimeModel.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 0));
        _columnsLastUpdatedTimeModel.put("moduleId", new TableInfo.Column("moduleId", "TEXT", false, 0));
        _columnsLastUpdatedTimeModel.put("itemId", new TableInfo.Column("itemId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastUpdatedTimeModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLastUpdatedTimeModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastUpdatedTimeModel = new TableInfo("LastUpdatedTimeModel", _columnsLastUpdatedTimeModel, _foreignKeysLastUpdatedTimeModel, _indicesLastUpdatedTimeModel);
        final TableInfo _existingLastUpdatedTimeModel = TableInfo.read(_db, "LastUpdatedTimeModel");
        if (!_infoLastUpdatedTimeModel.equals(_existingLastUpdatedTimeModel)) {
          throw new IllegalStateException("Migration didn't properly handle LastUpdatedTimeModel(dk.cyvaren.a17geoinfo.shared.updatedTime.LastUpdatedTimeModel).\n"
                  + " Expected:\n" + _infoLastUpdatedTimeModel + "\n"
                  + " Found:\n" + _existingLastUpdatedTimeModel);
        }
        // EventDataModel is checked with 61 entries, one for each column in its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsEventDataModel = new HashMap<String, TableInfo.Column>(61);
        _columnsEventDataModel.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsEventDataModel.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsEventDataModel.put("subheading", new TableInfo.Column("subheading", "TEXT", false, 0));
        _columnsEventDataModel.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsEventDataModel.put("eventStart", new TableInfo.Column("eventStart", "INTEGER", false, 0));
        _columnsEventDataModel.put("eventEnd", new TableInfo.Column("eventEnd", "INTEGER", false, 0));
        _columnsEventDataModel.put("publishStart", new TableInfo.Column("publishStart", "INTEGER", false, 0));
        _columnsEventDataModel.put("publishEnd", new TableInfo.Column("publishEnd", "INTEGER", false, 0));
        _columnsEventDataModel.put("hashTag", new TableInfo.Column("hashTag", "TEXT", false, 0));
        _columnsEventDataModel.put("setStartMessage", new TableInfo.Column("setStartMessage", "TEXT", false, 0));
        _columnsEventDataModel.put("setFinishMessage", new TableInfo.Column("setFinishMessage", "TEXT", false, 0));
        _columnsEventDataModel.put("eventType", new TableInfo.Column("eventType", "TEXT", false, 0));
        _columnsEventDataModel.put("loginWithPassword", new TableInfo.Column("loginWithPassword", "TEXT", false, 0));
        _columnsEventDataModel.put("loginScheme", new TableInfo.Column("loginScheme", "TEXT", false, 0));
        _columnsEventDataModel.put("loginPassword", new TableInfo.Column("loginPassword", "TEXT", false, 0));
        _columnsEventDataModel.put("fromEmail", new TableInfo.Column("fromEmail", "TEXT", false, 0));
        _columnsEventDataModel.put("replyEmail", new TableInfo.Column("replyEmail", "TEXT", false, 0));
        _columnsEventDataModel.put("whenEmailSend", new TableInfo.Column("whenEmailSend", "TEXT", false, 0));
        _columnsEventDataModel.put("emailSubject", new TableInfo.Column("emailSubject", "TEXT", false, 0));
        _columnsEventDataModel.put("emailContent", new TableInfo.Column("emailContent", "TEXT", false, 0));
        _columnsEventDataModel.put("organizerName", new TableInfo.Column("organizerName", "TEXT", false, 0));
        _columnsEventDataModel.put("venueAddr1", new TableInfo.Column("venueAddr1", "TEXT", false, 0));
        _columnsEventDataModel.put("venueAddr2", new TableInfo.Column("venueAddr2", "TEXT", false, 0));
        _columnsEventDataModel.put("venueLocation", new TableInfo.Column("venueLocation", "TEXT", false, 0));
        _columnsEventDataModel.put("venueZipCode", new TableInfo.Column("venueZipCode", "TEXT", false, 0));
        _columnsEventDataModel.put("venueCity", new TableInfo.Column("venueCity", "TEXT", false, 0));
        _columnsEventDataModel.put("venueDescription", new TableInfo.Column("venueDescription", "TEXT", false, 0));
        _columnsEventDataModel.put("showMap", new TableInfo.Column("showMap", "TEXT", false, 0));
        _columnsEventDataModel.put("contactName", new TableInfo.Column("contactName", "TEXT", false, 0));
        _columnsEventDataModel.put("contactPhone", new TableInfo.Column("contactPhone", "TEXT", false, 0));
        _columnsEventDataModel.put("contactEmail", new TableInfo.Column("contactEmail", "TEXT", false, 0));
        _columnsEventDataModel.put("contactImage", new TableInfo.Column("contactImage", "TEXT", false, 0));
        _columnsEventDataModel.put("contactDescription", new TableInfo.Column("contactDescription", "TEXT", false, 0));
        _columnsEventDataModel.put("enableRegistration", new TableInfo.Column("enableRegistration", "TEXT", false, 0));
        _columnsEventDataModel.put("registrationUrl", new TableInfo.Column("registrationUrl", "TEXT", false, 0));
        _columnsEventDataModel.put("enableCheckin", new TableInfo.Column("enableCheckin", "TEXT", false, 0));
        _columnsEventDataModel.put("sessionPassword", new TableInfo.Column("sessionPassword", "TEXT", false, 0));
        _columnsEventDataModel.put("primaryEventColour", new TableInfo.Column("primaryEventColour", "TEXT", false, 0));
        _columnsEventDataModel.put("secondaryEventColour", new TableInfo.Column("secondaryEventColour", "TEXT", false, 0));
        _columnsEventDataModel.put("nonActiveIconColour", new TableInfo.Column("nonActiveIconColour", "TEXT", false, 0));
        _columnsEventDataModel.put("activeIconColour", new TableInfo.Column("activeIconColour", "TEXT", false, 0));
        _columnsEventDataModel.put("tappedIconColour", new TableInfo.Column("tappedIconColour", "TEXT", false, 0));
        _columnsEventDataModel.put("backgroundBlur", new TableInfo.Column("backgroundBlur", "INTEGER", false, 0));
        _columnsEventDataModel.put("backgroundColour", new TableInfo.Column("backgroundColour", "TEXT", false, 0));
        _columnsEventDataModel.put("backgroundTransparency", new TableInfo.Column("backgroundTransparency", "INTEGER", false, 0));
        _columnsEventDataModel.put("androidBgHDPI", new TableInfo.Column("androidBgHDPI", "TEXT", false, 0));
        _columnsEventDataModel.put("androidBgXHDPI", new TableInfo.Column("androidBgXHDPI", "TEXT", false, 0));
        _columnsEventDataModel.put("androidBgXXHDPI", new TableInfo.Column("androidBgXXHDPI", "TEXT", false, 0));
        _columnsEventDataModel.put("androidBgXXXHDPI", new TableInfo.Column("androidBgXXXHDPI", "TEXT", false, 0));
        _columnsEventDataModel.put("iphoneBg2x", new TableInfo.Column("iphoneBg2x", "TEXT", false, 0));
        _columnsEventDataModel.put("iphoneBg3x", new TableInfo.Column("iphoneBg3x", "TEXT", false, 0));
        _columnsEventDataModel.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsEventDataModel.put("publishStatus", new TableInfo.Column("publishStatus", "TEXT", false, 0));
        _columnsEventDataModel.put("supportText", new TableInfo.Column("supportText", "TEXT", false, 0));
        _columnsEventDataModel.put("supportEmails", new TableInfo.Column("supportEmails", "TEXT", false, 0));
        _columnsEventDataModel.put("displayStatus", new TableInfo.Column("displayStatus", "TEXT", false, 0));
        // isLoggedIn is the only NOT NULL column in the 61, matching the DDL. loggedInUserId just
        // after it is nullable.
        _columnsEventDataModel.put("isLoggedIn", new TableInfo.Column("isLoggedIn", "INTEGER", true, 0));
        _columnsEventDataModel.put("loggedInUserId", new TableInfo.Column("loggedInUserId", "INTEGER", false, 0));
        _columnsEventDataModel.put("loggedInUserEmail", new TableInfo.Column("loggedInUserEmail", "TEXT", false, 0));
        _columnsEventDataModel.put("loggedInUserPass", new TableInfo.Column("loggedInUserPass", "TEXT", false, 0));
        _columnsEventDataModel.put("loggedInUserName", new TableInfo.Column("loggedInUserName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventDataModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventDataModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventDataModel = new TableInfo("EventDataModel", _columnsEventDataModel, _foreignKeysEventDataModel, _indicesEventDataModel);
        final TableInfo _existingEventDataModel = TableInfo.read(_db, "EventDataModel");
        if (!_infoEventDataModel.equals(_existingEventDataModel)) {
          throw new IllegalStateException("Migration didn't properly handle EventDataModel(dk.cyvaren.a17geoinfo.activeevents.model.EventDataModel).\n"
                  + " Expected:\n" + _infoEventDataModel + "\n"
                  + " Found:\n" + _existingEventDataModel);
        }
        // EventDetailModel is checked with 52 entries, and defaultSessionPage is the column it has
        // that EventDataModel lacks.
        final HashMap<String, TableInfo.Column> _columnsEventDetailModel = new HashMap<String, TableInfo.Column>(52);
        _columnsEventDetailModel.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsEventDetailModel.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsEventDetailModel.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsEventDetailModel.put("eventStart", new TableInfo.Column("eventStart", "INTEGER", false, 0));
        _columnsEventDetailModel.put("eventEnd", new TableInfo.Column("eventEnd", "INTEGER", false, 0));
        _columnsEventDetailModel.put("publishStart", new TableInfo.Column("publishStart", "INTEGER", false, 0));
        _columnsEventDetailModel.put("publishEnd", new TableInfo.Column("publishEnd", "INTEGER", false, 0));
        _columnsEventDetailModel.put("hashTag", new TableInfo.Column("hashTag", "TEXT", false, 0));
        _columnsEventDetailModel.put("setStartMessage", new TableInfo.Column("setStartMessage", "TEXT", false, 0));
        _columnsEventDetailModel.put("setFinishMessage", new TableInfo.Column("setFinishMessage", "TEXT", false, 0));
        _columnsEventDetailModel.put("eventType", new TableInfo.Column("eventType", "TEXT", false, 0));
        _columnsEventDetailModel.put("loginWithPassword", new TableInfo.Column("loginWithPassword", "TEXT", false, 0));
        _columnsEventDetailModel.put("loginScheme", new TableInfo.Column("loginScheme", "TEXT", false, 0));
        _columnsEventDetailModel.put("loginPassword", new TableInfo.Column("loginPassword", "TEXT", false, 0));
        _columnsEventDetailModel.put("fromEmail", new TableInfo.Column("fromEmail", "TEXT", false, 0));
        _columnsEventDetailModel.put("replyEmail", new TableInfo.Column("replyEmail", "TEXT", false, 0));
        _columnsEventDetailModel.put("whenEmailSend", new TableInfo.Column("whenEmailSend", "TEXT", false, 0));
        _columnsEventDetailModel.put("emailSubject", new TableInfo.Column("emailSubject", "TEXT", false, 0));
        _columnsEventDetailModel.put("emailContent", new TableInfo.Column("emailContent", "TEXT", false, 0));
        _columnsEventDetailModel.put("organizerName", new TableInfo.Column("organizerName", "TEXT", false, 0));
        _columnsEventDetailModel.put("venueAddr1", new TableInfo.Column("venueAddr1", "TEXT", false, 0));
        _columnsEventDetailModel.put("venueAddr2", new TableInfo.Column("venueAddr2", "TEXT", false, 0));
        _columnsEventDetailModel.put("venueLocation", new TableInfo.Column("venueLocation", "TEXT", false, 0));
        _columnsEventDetailModel.put("venueZipCode", new TableInfo.Column("venueZipCode", "TEXT", false, 0));
        _columnsEventDetailModel.put("venueCity", new TableInfo.Column("venueCity", "TEXT", false, 0));
        _columnsEventDetailModel.put("venueDescription", new TableInfo.Column("venueDescription", "TEXT", false, 0));
        _columnsEventDetailModel.put("showMap", new TableInfo.Column("showMap", "TEXT", false, 0));
        _columnsEventDetailModel.put("contactName", new TableInfo.Column("contactName", "TEXT", false, 0));
        _columnsEventDetailModel.put("contactPhone", new TableInfo.Column("contactPhone", "TEXT", false, 0));
        _columnsEventDetailModel.put("contactEmail", new TableInfo.Column("contactEmail", "TEXT", false, 0));
        _columnsEventDetailModel.put("contactImage", new TableInfo.Column("contactImage", "TEXT", false, 0));
        _columnsEventDetailModel.put("contactDescription", new TableInfo.Column("contactDescription", "TEXT", false, 0));
        _columnsEventDetailModel.put("enableRegistration", new TableInfo.Column("enableRegistration", "TEXT", false, 0));
        _columnsEventDetailModel.put("enableCheckin", new TableInfo.Column("enableCheckin", "TEXT", false, 0));
        _columnsEventDetailModel.put("sessionPassword", new TableInfo.Column("sessionPassword", "TEXT", false, 0));
        _columnsEventDetailModel.put("primaryEventColour", new TableInfo.Column("primaryEventColour", "TEXT", false, 0));
        _columnsEventDetailModel.put("secondaryEventColour", new TableInfo.Column("secondaryEventColour", "TEXT", false, 0));
        _columnsEventDetailModel.put("nonActiveIconColour", new TableInfo.Column("nonActiveIconColour", "TEXT", false, 0));
        _columnsEventDetailModel.put("activeIconColour", new TableInfo.Column("activeIconColour", "TEXT", false, 0));
        _columnsEventDetailModel.put("tappedIconColour", new TableInfo.Column("tappedIconColour", "TEXT", false, 0));
        _columnsEventDetailModel.put("backgroundBlur", new TableInfo.Column("backgroundBlur", "INTEGER", false, 0));
        _columnsEventDetailModel.put("backgroundColour", new TableInfo.Column("backgroundColour", "TEXT", false, 0));
        _columnsEventDetailModel.put("backgroundTransparency", new TableInfo.Column("backgroundTransparency", "INTEGER", false, 0));
        _columnsEventDetailModel.put("androidBgHDPI", new TableInfo.Column("androidBgHDPI", "TEXT", false, 0));
        _columnsEventDetailModel.put("androidBgXHDPI", new TableInfo.Column("androidBgXHDPI", "TEXT", false, 0));
        _columnsEventDetailModel.put("androidBgXXHDPI", new TableInfo.Column("androidBgXXHDPI", "TEXT", false, 0));
        _columnsEventDetailModel.put("androidBgXXXHDPI", new TableInfo.Column("androidBgXXXHDPI", "TEXT", false, 0));
        _columnsEventDetailModel.put("iphoneBg2x", new TableInfo.Column("iphoneBg2x", "TEXT", false, 0));
        _columnsEventDetailModel.put("iphoneBg3x", new TableInfo.Column("iphoneBg3x", "TEXT", false, 0));
        _columnsEventDetailModel.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsEventDetailModel.put("publishStatus", new TableInfo.Column("publishStatus", "TEXT", false, 0));
        _columnsEventDetailModel.put("defaultSessionPage", new TableInfo.Column("defaultSessionPage", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventDetailModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventDetailModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventDetailModel = new TableInfo("EventDetailModel", _columnsEventDetailModel, _foreignKeysEventDetailModel, _indicesEventDetailModel);
        final TableInfo _existingEventDetailModel = TableInfo.read(_db, "EventDetailModel");
        if (!_infoEventDetailModel.equals(_existingEventDetailModel)) {
          throw new IllegalStateException("Migration didn't properly handle EventDetailModel(dk.cyvaren.a17geoinfo.activeevents.model.EventDetailModel).\n"
                  + " Expected:\n" + _infoEventDetailModel + "\n"
                  + " Found:\n" + _existingEventDetailModel);
        }
        // BottomMenuModel has five columns, with eventId as a NOT NULL key.
        final HashMap<String, TableInfo.Column> _columnsBottomMenuModel = new HashMap<String, TableInfo.Column>(5);
        // notNull true comes from the explicit NOT NULL on eventId in the DDL, unlike the nullable
        // eventId keys of SettingsModel and Notifications.
        _columnsBottomMenuModel.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 1));
        _columnsBottomMenuModel.put("first", new TableInfo.Column("first", "TEXT", false, 0));
        _columnsBottomMenuModel.put("second", new TableInfo.Column("second", "TEXT", false, 0));
        _columnsBottomMenuModel.put("third", new TableInfo.Column("third", "TEXT", false, 0));
        _columnsBottomMenuModel.put("fourth", new TableInfo.Column("fourth", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBottomMenuModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBottomMenuModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBottomMenuModel = new TableInfo("BottomMenuModel", _columnsBottomMenuModel, _foreignKeysBottomMenuModel, _indicesBottomMenuModel);
        final TableInfo _existingBottomMenuModel = TableInfo.read(_db, "BottomMenuModel");
        if (!_infoBottomMenuModel.equals(_existingBottomMenuModel)) {
          throw new IllegalStateException("Migration didn't properly handle BottomMenuModel(dk.cyvaren.a17geoinfo.activeevents.model.BottomMenuModel).\n"
                  + " Expected:\n" + _infoBottomMenuModel + "\n"
                  + " Found:\n" + _existingBottomMenuModel);
        }
        // ModuleModel has 16 columns and a two-column key.
        final HashMap<String, TableInfo.Column> _columnsModuleModel = new HashMap<String, TableInfo.Column>(16);
        // Key position 1 makes eventId the first key column, matching PRIMARY KEY(eventId, id).
        _columnsModuleModel.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 1));
        // Key position 2 makes id the second key column. On its own, id is not unique in this
        // table.
        _columnsModuleModel.put("id", new TableInfo.Column("id", "INTEGER", true, 2));
        _columnsModuleModel.put("moduleName", new TableInfo.Column("moduleName", "TEXT", false, 0));
        _columnsModuleModel.put("moduleType", new TableInfo.Column("moduleType", "TEXT", false, 0));
        _columnsModuleModel.put("moduleImage", new TableInfo.Column("moduleImage", "TEXT", false, 0));
        _columnsModuleModel.put("published", new TableInfo.Column("published", "TEXT", false, 0));
        _columnsModuleModel.put("permissions", new TableInfo.Column("permissions", "TEXT", false, 0));
        _columnsModuleModel.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0));
        _columnsModuleModel.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0));
        _columnsModuleModel.put("showInBottomMenuOnly", new TableInfo.Column("showInBottomMenuOnly", "TEXT", false, 0));
        _columnsModuleModel.put("displayType", new TableInfo.Column("displayType", "TEXT", false, 0));
        _columnsModuleModel.put("listOrderInApp", new TableInfo.Column("listOrderInApp", "TEXT", false, 0));
        _columnsModuleModel.put("menuOrder", new TableInfo.Column("menuOrder", "INTEGER", false, 0));
        _columnsModuleModel.put("badgeCount", new TableInfo.Column("badgeCount", "INTEGER", false, 0));
        _columnsModuleModel.put("notesEnabled", new TableInfo.Column("notesEnabled", "INTEGER", false, 0));
        _columnsModuleModel.put("isLastUpdatePusher", new TableInfo.Column("isLastUpdatePusher", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysModuleModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesModuleModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoModuleModel = new TableInfo("ModuleModel", _columnsModuleModel, _foreignKeysModuleModel, _indicesModuleModel);
        final TableInfo _existingModuleModel = TableInfo.read(_db, "ModuleModel");
        if (!_infoModuleModel.equals(_existingModuleModel)) {
          throw new IllegalStateException("Migration didn't properly handle ModuleModel(dk.cyvaren.a17geoinfo.activeevents.model.ModuleModel).\n"
                  + " Expected:\n" + _infoModuleModel + "\n"
                  + " Found:\n" + _existingModuleModel);
        }
        // GroupModel has six columns and is keyed by the surrogate keyId.
        final HashMap<String, TableInfo.Column> _columnsGroupModel = new HashMap<String, TableInfo.Column>(6);
        // keyId is the autoincrement key, so it is NOT NULL. id on the next line is an ordinary
        // nullable column.
        _columnsGroupModel.put("keyId", new TableInfo.Column("keyId", "INTEGER", true, 1));
        _columnsGroupModel.put("id", new TableInfo.Column("id", "INTEGER", false, 0));
        _columnsGroupModel.put("groupTitle", new TableInfo.Column("groupTitle", "TEXT", false, 0));
        _columnsGroupModel.put("groupTag", new TableInfo.Column("groupTag", "TEXT", false, 0));
        _columnsGroupModel.put("groupDescription", new TableInfo.Column("groupDescription", "TEXT", false, 0));
        _columnsGroupModel.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupModel = new TableInfo("GroupModel", _columnsGroupModel, _foreignKeysGroupModel, _indicesGroupModel);
        final TableInfo _existingGroupModel = TableInfo.read(_db, "GroupModel");
        if (!_infoGroupModel.equals(_existingGroupModel)) {
          throw new IllegalStateException("Migration didn't properly handle GroupModel(dk.cyvaren.a17geoinfo.activeevents.model.GroupModel).\n"
                  + " Expected:\n" + _infoGroupModel + "\n"
                  + " Found:\n" + _existingGroupModel);
        }
        // VideoData has 19 columns, and every one of them is expected NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsVideoData = new HashMap<String, TableInfo.Column>(19);
        _columnsVideoData.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsVideoData.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", true, 0));
        _columnsVideoData.put("moduleId", new TableInfo.Column("moduleId", "INTEGER", true, 0));
        // Even the TEXT columns are NOT NULL here, so a migration that adds such a column must
        // give it a default or fill existing rows.
        _columnsVideoData.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsVideoData.put("description", new TableInfo.Column("description", "TEXT", true, 0));
        _columnsVideoData.put("url", new TableInfo.Column("url", "TEXT", true, 0));
        _columnsVideoData.put("videoFile", new TableInfo.Column("videoFile", "TEXT", true, 0));
        _columnsVideoData.put("bannerImage", new TableInfo.Column("bannerImage", "TEXT", true, 0));
        _columnsVideoData.put("category", new TableInfo.Column("category", "TEXT", true, 0));
        _columnsVideoData.put("listing", new TableInfo.Column("listing", "TEXT", true, 0));
        _columnsVideoData.put("categoryLabelColor", new TableInfo.Column("categoryLabelColor", "TEXT", true, 0));
        _columnsVideoData.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0));
        _columnsVideoData.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0));
        _columnsVideoData.put("disLikesCount", new TableInfo.Column("disLikesCount", "INTEGER", true, 0));
        _columnsVideoData.put("dislike", new TableInfo.Column("dislike", "INTEGER", true, 0));
        _columnsVideoData.put("playsCount", new TableInfo.Column("playsCount", "INTEGER", true, 0));
        _columnsVideoData.put("play", new TableInfo.Column("play", "INTEGER", true, 0));
        _columnsVideoData.put("likesCount", new TableInfo.Column("likesCount", "INTEGER", true, 0));
        _columnsVideoData.put("like", new TableInfo.Column("like", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoData = new TableInfo("VideoData", _columnsVideoData, _foreignKeysVideoData, _indicesVideoData);
        final TableInfo _existingVideoData = TableInfo.read(_db, "VideoData");
        if (!_infoVideoData.equals(_existingVideoData)) {
          // The message names a class whose name differs from the table name VideoData, because
          // the table name is set apart from the entity class.
          throw new IllegalStateException("Migration didn't properly handle VideoData(dk.cyvaren.a17geoinfo.video.models.VideoItemModel).\n"
                  + " Expected:\n" + _infoVideoData + "\n"
                  + " Found:\n" + _existingVideoData);
        }
        // NoteItem has 15 columns, and its id, link ids, appUserId and notesId are required.
        final HashMap<String, TableInfo.Column> _columnsNoteItem = new HashMap<String, TableInfo.Column>(15);
        // The key is id, while notesId near the end is a separate NOT NULL column that is not part
        // of the key.
        _columnsNoteItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsNoteItem.put("accountId", new TableInfo.Column("accountId", "INTEGER", true, 0));
        _columnsNoteItem.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", true, 0));
        _columnsNoteItem.put("moduleId", new TableInfo.Column("moduleId", "INTEGER", true, 0));
        _columnsNoteItem.put("linkedModuleId", new TableInfo.Column("linkedModuleId", "INTEGER", true, 0));
        _columnsNoteItem.put("linkedModuleItemId", new TableInfo.Column("linkedModuleItemId", "INTEGER", true, 0));
        _columnsNoteItem.put("linkedModuleItemText", new TableInfo.Column("linkedModuleItemText", "TEXT", false, 0));
        _columnsNoteItem.put("linkedModuleIcon", new TableInfo.Column("linkedModuleIcon", "TEXT", false, 0));
        _columnsNoteItem.put("typeOfNote", new TableInfo.Column("typeOfNote", "TEXT", false, 0));
        _columnsNoteItem.put("appUserId", new TableInfo.Column("appUserId", "INTEGER", true, 0));
        _columnsNoteItem.put("notes", new TableInfo.Column("notes", "TEXT", false, 0));
        _columnsNoteItem.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0));
        _columnsNoteItem.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0));
        _columnsNoteItem.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsNoteItem.put("notesId", new TableInfo.Column("notesId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNoteItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNoteItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNoteItem = new TableInfo("NoteItem", _columnsNoteItem, _foreignKeysNoteItem, _indicesNoteItem);
        final TableInfo _existingNoteItem = TableInfo.read(_db, "NoteItem");
        if (!_infoNoteItem.equals(_existingNoteItem)) {
          throw new IllegalStateException("Migration didn't properly handle NoteItem(dk.cyvaren.a17geoinfo.note.models.NoteItem).\n"
                  + " Expected:\n" + _infoNoteItem + "\n"
                  + " Found:\n" + _existingNoteItem);
        }
        // TicketModel has 18 columns, and the first 12 are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTicketModel = new HashMap<String, TableInfo.Column>(18);
        // id is a NOT NULL key, and the TEXT columns from title to errorConfMessage must also be
        // present on every row.
        _columnsTicketModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTicketModel.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsTicketModel.put("category", new TableInfo.Column("category", "TEXT", true, 0));
        _columnsTicketModel.put("ticketType", new TableInfo.Column("ticketType", "TEXT", true, 0));
        _columnsTicketModel.put("description", new TableInfo.Column("description", "TEXT", true, 0));
        _columnsTicketModel.put("ticketColor", new TableInfo.Column("ticketColor", "TEXT", true, 0));
        _columnsTicketModel.put("permissionType", new TableInfo.Column("permissionType", "TEXT", true, 0));
        _columnsTicketModel.put("permission", new TableInfo.Column("permission", "TEXT", true, 0));
        _columnsTicketModel.put("forced", new TableInfo.Column("forced", "TEXT", true, 0));
        _columnsTicketModel.put("successConfMessage", new TableInfo.Column("successConfMessage", "TEXT", true, 0));
        _columnsTicketModel.put("errorConfMessage", new TableInfo.Column("errorConfMessage", "TEXT", true, 0));
        _columnsTicketModel.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0));
        // From qrCodeImage onward the ticket columns are nullable, so scan results can be absent
        // until a scan happens.
        _columnsTicketModel.put("qrCodeImage", new TableInfo.Column("qrCodeImage", "TEXT", false, 0));
        _columnsTicketModel.put("scannedStatus", new TableInfo.Column("scannedStatus", "TEXT", false, 0));
        _columnsTicketModel.put("scannedTime", new TableInfo.Column("scannedTime", "INTEGER", false, 0));
        _columnsTicketModel.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", false, 0));
        _columnsTicketModel.put("moduleId", new TableInfo.Column("moduleId", "INTEGER", false, 0));
        _columnsTicketModel.put("lastForcedTime", new TableInfo.Column("lastForcedTime", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTicketModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTicketModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTicketModel = new TableInfo("TicketModel", _columnsTicketModel, _foreignKeysTicketModel, _indicesTicketModel);
        final TableInfo _existingTicketModel = TableInfo.read(_db, "TicketModel");
        if (!_infoTicketModel.equals(_existingTicketModel)) {
          throw new IllegalStateException("Migration didn't properly handle TicketModel(dk.cyvaren.a17geoinfo.ticket.model.TicketModel).\n"
                  + " Expected:\n" + _infoTicketModel + "\n"
                  + " Found:\n" + _existingTicketModel);
        }
      }

      // Called after validateMigration succeeds. It is empty because onPreMigrate removed only
      // full-text sync triggers, and no table here needs them restored.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "5fdc221a5d3b22e06fff7510270b31d9", "94ce9c7be09901fb61777e3a8247b37b");
    // The helper configuration carries the context, the file name from the builder, and the
    // callback that holds all schema logic above. A null name gives an in-memory database, and
    // then nothing outlives the helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the SQLite driver can be replaced
    // without changing this class. The returned helper opens the file lazily, and the callback
    // runs on its first access.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker that records which of these tables a write touched and notifies observers
  // of those tables. A table left out of the list below is never reported as changed, so observers
  // of it would not refresh.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because there are no full-text tables whose shadow tables would need mapping to a
    // content table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema defines no views, so no view name has to be expanded into its base
    // tables.
    HashMap<String, Set<String>> _viewTablesMap = new HashMap<String, Set<String>>(0);
    // The same 26 tables as in createAllTables, in the same order. room_master_table is left out
    // on purpose of tracking, since it changes only when the schema identity is written.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTablesMap, "InformationItemModel","ParticipantModel","ParticipantGroupModel","ParticipantRolesModel","MaterialItemModel","WebItemModel","ProgramModel","ProgramDetailsModel","FilesModel","SpeakersModel","SingleChat","ChatChannel","SettingsModel","ProfileDetails","Notifications","BadgeModel","AuthTokenDataModel","LastUpdatedTimeModel","EventDataModel","EventDetailModel","BottomMenuModel","ModuleModel","GroupModel","VideoData","NoteItem","TicketModel");
  }

  // Deletes all rows from every table while keeping the tables themselves and the identity row.
  // Callers must be off the main thread. The deletes share one transaction, so either all of them
  // commit or, if any statement throws, all are rolled back and the exception propagates after the
  // finally block.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // The writable connection is taken before the transaction begins, because the checkpoint and
    // VACUUM in the finally block run on it directly.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // A transaction on the base class also marks the tracker, so observers of the cleared tables
      // get notified once it commits.
      super.beginTransaction();
      // The order of the deletes does not matter, because no table has foreign keys. A new table
      // must be added here and in the other four table lists.
      _db.execSQL("DELETE FROM `InformationItemModel`");
      _db.execSQL("DELETE FROM `ParticipantModel`");
      _db.execSQL("DELETE FROM `ParticipantGroupModel`");
      _db.execSQL("DELETE FROM `ParticipantRolesModel`");
      _db.execSQL("DELETE FROM `MaterialItemModel`");
      _db.execSQL("DELETE FROM `WebItemModel`");
      _db.execSQL("DELETE FROM `ProgramModel`");
      _db.execSQL("DELETE FROM `ProgramDetailsModel`");
      _db.execSQL("DELETE FROM `FilesModel`");
      _db.execSQL("DELETE FROM `SpeakersModel`");
      _db.execSQL("DELETE FROM `SingleChat`");
      _db.execSQL("DELETE FROM `ChatChannel`");
      _db.execSQL("DELETE FROM `SettingsModel`");
      _db.execSQL("DELETE FROM `ProfileDetails`");
      _db.execSQL("DELETE FROM `Notifications`");
      _db.execSQL("DELETE FROM `BadgeModel`");
      _db.execSQL("DELETE FROM `AuthTokenDataModel`");
      _db.execSQL("DELETE FROM `LastUpdatedTimeModel`");
      _db.execSQL("DELETE FROM `EventDataModel`");
      _db.execSQL("DELETE FROM `EventDetailModel`");
      _db.execSQL("DELETE FROM `BottomMenuModel`");
      _db.execSQL("DELETE FROM `ModuleModel`");
      _db.execSQL("DELETE FROM `GroupModel`");
      _db.execSQL("DELETE FROM `VideoData`");
      _db.execSQL("DELETE FROM `NoteItem`");
      _db.execSQL("DELETE FROM `TicketModel`");
      // Only reached when all 26 deletes succeeded. Without this call endTransaction rolls
      // everything back.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back. If an outer transaction is open, this only ends the nested level
      // and the outer one decides the result.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead log pages into the main file. The cursor is closed at
      // once because only the side effect is needed. In rollback-journal mode SQLite treats this
      // as a no-op.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When clearAllTables was called within an outer
      // transaction, the connection is still in one here, so compaction is skipped instead of
      // failing.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file so the space freed by the deletes is returned, shrinking the
        // database on disk.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Returns the single InfoDao for this database. The first call creates it, and later calls reuse
  // it. The other thirteen getters below repeat this exact pattern with their own field and
  // implementation class.
  @Override
  public InfoDao infoDao() {
    // Fast path without a lock. The volatile read sees either null or a fully assigned DAO.
    if (_infoDao != null) {
      return _infoDao;
    } else {
      // The lock is the database instance itself, so all DAO getters serialize against each other,
      // but only on first creation.
      synchronized(this) {
        // Checked again under the lock, because another thread may have created the DAO between
        // the first check and acquiring the lock. Without this, two instances could be built and
        // one of them lost.
        if(_infoDao == null) {
          // The DAO receives this database, which it runs all of its queries and transactions
          // through.
          _infoDao = new InfoDao_Impl(this);
        }
        return _infoDao;
      }
    }
  }

  // Same lazy double-checked creation as infoDao(), caching a ParticipantDao_Impl in
  // _participantDao.
  @Override
  public ParticipantDao participantDao() {
    if (_participantDao != null) {
      return _participantDao;
    } else {
      synchronized(this) {
        if(_participantDao == null) {
          _participantDao = new ParticipantDao_Impl(this);
        }
        return _participantDao;
      }
    }
  }

  // Same pattern, caching a MaterialsDao_Impl in _materialsDao. Repeated calls return the same
  // object.
  @Override
  public MaterialsDao materialsDao() {
    if (_materialsDao != null) {
      return _materialsDao;
    } else {
      synchronized(this) {
        if(_materialsDao == null) {
          _materialsDao = new MaterialsDao_Impl(this);
        }
        return _materialsDao;
      }
    }
  }

  // Same pattern, caching a ProgramsDao_Impl. It serves the program tables through this database.
  @Override
  public ProgramsDao programsDao() {
    if (_programsDao != null) {
      return _programsDao;
    } else {
      synchronized(this) {
        if(_programsDao == null) {
          _programsDao = new ProgramsDao_Impl(this);
        }
        return _programsDao;
      }
    }
  }

  // Same pattern, caching a WebDao_Impl in _webDao.
  @Override
  public WebDao webDao() {
    if (_webDao != null) {
      return _webDao;
    } else {
      synchronized(this) {
        if(_webDao == null) {
          _webDao = new WebDao_Impl(this);
        }
        return _webDao;
      }
    }
  }

  // Same pattern, caching a MessageDao_Impl in _messageDao.
  @Override
  public MessageDao messageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  // Same pattern, caching a SettingsDao_Impl in _settingsDao.
  @Override
  public SettingsDao settingsDao() {
    if (_settingsDao != null) {
      return _settingsDao;
    } else {
      synchronized(this) {
        if(_settingsDao == null) {
          _settingsDao = new SettingsDao_Impl(this);
        }
        return _settingsDao;
      }
    }
  }

  // Same pattern, caching a BadgeDao_Impl in _badgeDao.
  @Override
  public BadgeDao badgeDao() {
    if (_badgeDao != null) {
      return _badgeDao;
    } else {
      synchronized(this) {
        if(_badgeDao == null) {
          _badgeDao = new BadgeDao_Impl(this);
        }
        return _badgeDao;
      }
    }
  }

  // tokenDao() returns the AuthTokenDao held in _authTokenDao. It is created once under the
  // instance lock like the others.
  @Override
  public AuthTokenDao tokenDao() {
    if (_authTokenDao != null) {
      return _authTokenDao;
    } else {
      synchronized(this) {
        if(_authTokenDao == null) {
          _authTokenDao = new AuthTokenDao_Impl(this);
        }
        return _authTokenDao;
      }
    }
  }

  // updatedTimeDao() returns the UpdateTimeDao held in _updateTimeDao. The method and type names
  // differ, but the caching is the same.
  @Override
  public UpdateTimeDao updatedTimeDao() {
    if (_updateTimeDao != null) {
      return _updateTimeDao;
    } else {
      synchronized(this) {
        if(_updateTimeDao == null) {
          _updateTimeDao = new UpdateTimeDao_Impl(this);
        }
        return _updateTimeDao;
      }
    }
  }

  // eventDao() returns the EventsDao held in _eventsDao, created lazily under the same lock.
  @Override
  public EventsDao eventDao() {
    if (_eventsDao != null) {
      return _eventsDao;
    } else {
      synchronized(this) {
        if(_eventsDao == null) {
          _eventsDao = new EventsDao_Impl(this);
        }
        return _eventsDao;
      }
    }
  }

  // Same pattern, caching a VideoDao_Impl in _videoDao.
  @Override
  public VideoDao videoDao() {
    if (_videoDao != null) {
      return _videoDao;
    } else {
      synchronized(this) {
        if(_videoDao == null) {
          _videoDao = new VideoDao_Impl(this);
        }
        return _videoDao;
      }
    }
  }

  // Same pattern, caching a NoteDao_Impl in _noteDao.
  @Override
  public NoteDao noteDao() {
    if (_noteDao != null) {
      return _noteDao;
    } else {
      synchronized(this) {
        if(_noteDao == null) {
          _noteDao = new NoteDao_Impl(this);
        }
        return _noteDao;
      }
    }
  }

  // Same pattern, caching a TicketDao_Impl in _ticketDao. It is the last of the fourteen DAO
  // getters.
  @Override
  public TicketDao ticketDao() {
    if (_ticketDao != null) {
      return _ticketDao;
    } else {
      synchronized(this) {
        if(_ticketDao == null) {
          _ticketDao = new TicketDao_Impl(this);
        }
        return _ticketDao;
      }
    }
  }
}
