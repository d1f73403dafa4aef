/*
 * Stores events, event details, bottom menus, menu modules and groups in SQLite through Room, and
 * reads them back as plain objects or as LiveData. Each write takes one prebuilt insertion adapter
 * or shared statement, binds values by position, and runs it in its own transaction submitted
 * through CoroutinesRoom.execute, so the caller suspends until the change commits or rolls back.
 * Suspend reads run a pooled query once and release it straight away. LiveData reads keep their
 * bound query, and the invalidation tracker re-runs it whenever EventDataModel or ModuleModel
 * changes, including after the writes made here.
 */
package dk.cyvaren.a17geoinfo.activeevents.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import dk.cyvaren.a17geoinfo.activeevents.model.BottomMenuModel;
import dk.cyvaren.a17geoinfo.activeevents.model.EventDataModel;
import dk.cyvaren.a17geoinfo.activeevents.model.EventDetailModel;
import dk.cyvaren.a17geoinfo.activeevents.model.GroupModel;
import dk.cyvaren.a17geoinfo.activeevents.model.ModuleModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements EventsDao against a single RoomDatabase. The unchecked suppression covers the five
 * insertion adapter fields: they are declared with the raw EntityInsertionAdapter type although
 * each holds a typed subclass, so their insert calls are made without generic checks.
 */
@SuppressWarnings("unchecked")
public final class EventsDao_Impl implements EventsDao {
  /**
   * Database handle that every adapter, shared statement, transaction and invalidation tracker in
   * this class is tied to. Writes and LiveData queries go through this same instance, so a
   * committed write to a table is what makes the LiveData queries watching that table run again.
   */
  private final RoomDatabase __db;

  /**
   * Insert-or-replace adapter for EventDataModel rows, filling positions 1 to 61. Both insert and
   * insertAll use it, so any change to its column list or bind order affects single writes and
   * batch writes alike.
   */
  private final EntityInsertionAdapter __insertionAdapterOfEventDataModel;

  /**
   * Insert-or-replace adapter for EventDetailModel rows, filling positions 1 to 52. Its column
   * list is close to the event adapter's but not the same, so the same field can sit at a
   * different position in the two adapters.
   */
  private final EntityInsertionAdapter __insertionAdapterOfEventDetailModel;

  /**
   * Insert-or-replace adapter for BottomMenuModel rows: one event id followed by four nullable
   * text slots.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBottomMenuModel;

  /**
   * Insert-or-replace adapter for ModuleModel rows with 16 positions. insertMenuModule hands it a
   * list and insertMenuModuleItem a single object; both end in the same bind method.
   */
  private final EntityInsertionAdapter __insertionAdapterOfModuleModel;

  /**
   * Insert-or-replace adapter for GroupModel rows. Its first placeholder is wrapped in nullif, so
   * a keyId of 0 reaches the table as NULL rather than as the number 0.
   */
  private final EntityInsertionAdapter __insertionAdapterOfGroupModel;

  /**
   * Reusable DELETE on EventDataModel by id. Each shared statement is acquired, bound, run and
   * released within one call; acquire hands out the cached statement, or a freshly built one when
   * the cached one is already held by another call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteEvent;

  /**
   * Reusable DELETE on EventDetailModel by id; it touches no other table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteEventDetails;

  /**
   * Reusable DELETE of the BottomMenuModel rows whose eventId matches the bound value.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBottomMenu;

  /**
   * Reusable DELETE of one module matched on both eventId and id; placeholder 1 is the event and
   * placeholder 2 the module.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMenuItem;

  /**
   * Reusable DELETE of every ModuleModel row that belongs to one eventId.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMenuList;

  /**
   * Reusable UPDATE that writes the five login-user columns of one event row and leaves its other
   * 56 columns as they are.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateLoginUserDetails;

  /**
   * Reusable UPDATE that sets badgeCount and isLastUpdatePusher on one module picked by eventId
   * and id; updateModuleBadgeCount is the only write here that passes its affected-row count back
   * to the caller.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateModuleBadgeCount;

  /**
   * Builds all five insertion adapters and seven shared statements once, each bound to the given
   * database. Only the objects are made here; each one supplies its SQL through createQuery when a
   * statement is first needed, so building this class does not touch the database.
   */
  public EventsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Maps one EventDataModel object onto a 61-placeholder INSERT OR REPLACE. When the new row
    // clashes with an existing row on a unique key, SQLite removes the old row and writes the new
    // one, so re-inserting an event overwrites every stored column, including the login-user
    // columns.
    this.__insertionAdapterOfEventDataModel = new EntityInsertionAdapter<EventDataModel>(__db) {
      public String createQuery() {
        // The column list and the bind indices below must stay in step: the nth column name is
        // filled by the bind call with index n. Example: `id` is first and is filled by index 1,
        // `loggedInUserName` is last and is filled by index 61. Adding a column means adding a
        // name, a placeholder and a bind at the matching index.
        return "INSERT OR REPLACE INTO `EventDataModel`(`id`,`title`,`subheading`,`description`,`eventStart`,`eventEnd`,`publishStart`,`publishEnd`,`hashTag`,`setStartMessage`,`setFinishMessage`,`eventType`,`loginWithPassword`,`loginScheme`,`loginPassword`,`fromEmail`,`replyEmail`,`whenEmailSend`,`emailSubject`,`emailContent`,`organizerName`,`venueAddr1`,`venueAddr2`,`venueLocation`,`venueZipCode`,`venueCity`,`venueDescription`,`showMap`,`contactName`,`contactPhone`,`contactEmail`,`contactImage`,`contactDescription`,`enableRegistration`,`registrationUrl`,`enableCheckin`,`sessionPassword`,`primaryEventColour`,`secondaryEventColour`,`nonActiveIconColour`,`activeIconColour`,`tappedIconColour`,`backgroundBlur`,`backgroundColour`,`backgroundTransparency`,`androidBgHDPI`,`androidBgXHDPI`,`androidBgXXHDPI`,`androidBgXXXHDPI`,`iphoneBg2x`,`iphoneBg3x`,`status`,`publishStatus`,`supportText`,`supportEmails`,`displayStatus`,`isLoggedIn`,`loggedInUserId`,`loggedInUserEmail`,`loggedInUserPass`,`loggedInUserName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies each public field of the object into its placeholder. The adapter calls this once
      // per object, so in a list insert the same compiled statement is rebound and run again for
      // every element.
      public void bind(SupportSQLiteStatement stmt, EventDataModel value) {
        // Every nullable field follows this shape: a null becomes SQL NULL through bindNull
        // instead of being unboxed, since unboxing a null Integer would throw
        // NullPointerException. Example: an object whose id is null is written with NULL in
        // position 1.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        if (value.subheading == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.subheading);
        }
        if (value.description == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.description);
        }
        // eventStart through publishEnd (positions 5 to 8) are the numeric fields in this stretch
        // and go through bindLong; the readers below turn them back into Integer with getInt.
        if (value.eventStart == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.eventStart);
        }
        if (value.eventEnd == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.eventEnd);
        }
        if (value.publishStart == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.publishStart);
        }
        if (value.publishEnd == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.publishEnd);
        }
        if (value.hashTag == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.hashTag);
        }
        if (value.setStartMessage == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.setStartMessage);
        }
        if (value.setFinishMessage == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.setFinishMessage);
        }
        if (value.eventType == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.eventType);
        }
        if (value.loginWithPassword == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.loginWithPassword);
        }
        if (value.loginScheme == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.loginScheme);
        }
        if (value.loginPassword == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.loginPassword);
        }
        if (value.fromEmail == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.fromEmail);
        }
        if (value.replyEmail == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.replyEmail);
        }
        if (value.whenEmailSend == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.whenEmailSend);
        }
        if (value.emailSubject == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.emailSubject);
        }
        if (value.emailContent == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.emailContent);
        }
        if (value.organizerName == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.organizerName);
        }
        if (value.venueAddr1 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.venueAddr1);
        }
        if (value.venueAddr2 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.venueAddr2);
        }
        if (value.venueLocation == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.venueLocation);
        }
        if (value.venueZipCode == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.venueZipCode);
        }
        if (value.venueCity == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.venueCity);
        }
        if (value.venueDescription == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.venueDescription);
        }
        // Flag-like fields such as showMap, enableRegistration and enableCheckin are bound as
        // text, not as 1 or 0, and the readers fetch them with getString; in this entity only
        // isLoggedIn is stored as an integer flag.
        if (value.showMap == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.showMap);
        }
        if (value.contactName == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.contactName);
        }
        if (value.contactPhone == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.contactPhone);
        }
        if (value.contactEmail == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.contactEmail);
        }
        if (value.contactImage == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.contactImage);
        }
        if (value.contactDescription == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.contactDescription);
        }
        if (value.enableRegistration == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.enableRegistration);
        }
        if (value.registrationUrl == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.registrationUrl);
        }
        if (value.enableCheckin == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.enableCheckin);
        }
        if (value.sessionPassword == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.sessionPassword);
        }
        if (value.primaryEventColour == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.primaryEventColour);
        }
        if (value.secondaryEventColour == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.secondaryEventColour);
        }
        if (value.nonActiveIconColour == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.nonActiveIconColour);
        }
        if (value.activeIconColour == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.activeIconColour);
        }
        if (value.tappedIconColour == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.tappedIconColour);
        }
        // backgroundBlur and backgroundTransparency (positions 43 and 45) are numeric and bound
        // with bindLong, while backgroundColour between them at position 44 is text.
        if (value.backgroundBlur == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindLong(43, value.backgroundBlur);
        }
        if (value.backgroundColour == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.backgroundColour);
        }
        if (value.backgroundTransparency == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindLong(45, value.backgroundTransparency);
        }
        if (value.androidBgHDPI == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.androidBgHDPI);
        }
        if (value.androidBgXHDPI == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.androidBgXHDPI);
        }
        if (value.androidBgXXHDPI == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.androidBgXXHDPI);
        }
        if (value.androidBgXXXHDPI == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.androidBgXXXHDPI);
        }
        if (value.iphoneBg2x == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.iphoneBg2x);
        }
        if (value.iphoneBg3x == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.iphoneBg3x);
        }
        if (value.status == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.status);
        }
        if (value.publishStatus == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.publishStatus);
        }
        if (value.supportText == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.supportText);
        }
        if (value.supportEmails == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.supportEmails);
        }
        if (value.displayStatus == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.displayStatus);
        }
        // isLoggedIn is a primitive boolean, so there is no null branch: true is stored as 1 and
        // false as 0. The readers turn any nonzero value back into true.
        final int _tmp = value.isLoggedIn ? 1 : 0;
        stmt.bindLong(57, _tmp);
        // The four login-user fields from here to the end are the same columns, together with
        // isLoggedIn, that updateLoginUserDetails rewrites without touching the rest of the row.
        if (value.loggedInUserId == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindLong(58, value.loggedInUserId);
        }
        if (value.loggedInUserEmail == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.loggedInUserEmail);
        }
        if (value.loggedInUserPass == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.loggedInUserPass);
        }
        if (value.loggedInUserName == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.loggedInUserName);
        }
      }
    };
    // Maps one EventDetailModel object onto a 52-placeholder INSERT OR REPLACE into its own table;
    // writing a detail row never changes the matching EventDataModel row.
    this.__insertionAdapterOfEventDetailModel = new EntityInsertionAdapter<EventDetailModel>(__db) {
      public String createQuery() {
        // Compared with the event table this list has no subheading, registrationUrl, supportText,
        // supportEmails, displayStatus or login-user columns, and adds defaultSessionPage at the
        // end.
        return "INSERT OR REPLACE INTO `EventDetailModel`(`id`,`title`,`description`,`eventStart`,`eventEnd`,`publishStart`,`publishEnd`,`hashTag`,`setStartMessage`,`setFinishMessage`,`eventType`,`loginWithPassword`,`loginScheme`,`loginPassword`,`fromEmail`,`replyEmail`,`whenEmailSend`,`emailSubject`,`emailContent`,`organizerName`,`venueAddr1`,`venueAddr2`,`venueLocation`,`venueZipCode`,`venueCity`,`venueDescription`,`showMap`,`contactName`,`contactPhone`,`contactEmail`,`contactImage`,`contactDescription`,`enableRegistration`,`enableCheckin`,`sessionPassword`,`primaryEventColour`,`secondaryEventColour`,`nonActiveIconColour`,`activeIconColour`,`tappedIconColour`,`backgroundBlur`,`backgroundColour`,`backgroundTransparency`,`androidBgHDPI`,`androidBgXHDPI`,`androidBgXXHDPI`,`androidBgXXXHDPI`,`iphoneBg2x`,`iphoneBg3x`,`status`,`publishStatus`,`defaultSessionPage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions here are shifted against the event adapter because of the missing columns:
      // description is 3 here but 4 there, so bind lines cannot be copied between the two adapters
      // without renumbering.
      public void bind(SupportSQLiteStatement stmt, EventDetailModel value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        if (value.description == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.description);
        }
        if (value.eventStart == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.eventStart);
        }
        if (value.eventEnd == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.eventEnd);
        }
        if (value.publishStart == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.publishStart);
        }
        if (value.publishEnd == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.publishEnd);
        }
        if (value.hashTag == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.hashTag);
        }
        if (value.setStartMessage == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.setStartMessage);
        }
        if (value.setFinishMessage == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.setFinishMessage);
        }
        if (value.eventType == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.eventType);
        }
        if (value.loginWithPassword == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.loginWithPassword);
        }
        if (value.loginScheme == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.loginScheme);
        }
        if (value.loginPassword == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.loginPassword);
        }
        if (value.fromEmail == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.fromEmail);
        }
        if (value.replyEmail == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.replyEmail);
        }
        if (value.whenEmailSend == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.whenEmailSend);
        }
        if (value.emailSubject == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.emailSubject);
        }
        if (value.emailContent == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.emailContent);
        }
        if (value.organizerName == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.organizerName);
        }
        if (value.venueAddr1 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.venueAddr1);
        }
        if (value.venueAddr2 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.venueAddr2);
        }
        if (value.venueLocation == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.venueLocation);
        }
        if (value.venueZipCode == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.venueZipCode);
        }
        if (value.venueCity == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.venueCity);
        }
        if (value.venueDescription == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.venueDescription);
        }
        if (value.showMap == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.showMap);
        }
        if (value.contactName == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.contactName);
        }
        if (value.contactPhone == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.contactPhone);
        }
        if (value.contactEmail == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.contactEmail);
        }
        if (value.contactImage == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.contactImage);
        }
        if (value.contactDescription == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.contactDescription);
        }
        if (value.enableRegistration == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.enableRegistration);
        }
        // enableCheckin lands at position 34 here but at 36 in the event adapter, because
        // subheading and registrationUrl are both absent before it.
        if (value.enableCheckin == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.enableCheckin);
        }
        if (value.sessionPassword == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.sessionPassword);
        }
        if (value.primaryEventColour == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.primaryEventColour);
        }
        if (value.secondaryEventColour == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.secondaryEventColour);
        }
        if (value.nonActiveIconColour == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.nonActiveIconColour);
        }
        if (value.activeIconColour == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.activeIconColour);
        }
        if (value.tappedIconColour == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.tappedIconColour);
        }
        if (value.backgroundBlur == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, value.backgroundBlur);
        }
        if (value.backgroundColour == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.backgroundColour);
        }
        if (value.backgroundTransparency == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindLong(43, value.backgroundTransparency);
        }
        if (value.androidBgHDPI == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.androidBgHDPI);
        }
        if (value.androidBgXHDPI == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.androidBgXHDPI);
        }
        if (value.androidBgXXHDPI == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.androidBgXXHDPI);
        }
        if (value.androidBgXXXHDPI == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.androidBgXXXHDPI);
        }
        if (value.iphoneBg2x == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.iphoneBg2x);
        }
        if (value.iphoneBg3x == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.iphoneBg3x);
        }
        if (value.status == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.status);
        }
        if (value.publishStatus == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.publishStatus);
        }
        // defaultSessionPage is the last placeholder and exists only in this table;
        // getEventDetails reads it back by name.
        if (value.defaultSessionPage == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.defaultSessionPage);
        }
      }
    };
    // Maps one BottomMenuModel onto a five-placeholder INSERT OR REPLACE; getBottomMenu later
    // reads at most one row per eventId.
    this.__insertionAdapterOfBottomMenuModel = new EntityInsertionAdapter<BottomMenuModel>(__db) {
      public String createQuery() {
        return "INSERT OR REPLACE INTO `BottomMenuModel`(`eventId`,`first`,`second`,`third`,`fourth`) VALUES (?,?,?,?,?)";
      }

      // Binds the event id first and then the four menu slots in order first, second, third,
      // fourth.
      public void bind(SupportSQLiteStatement stmt, BottomMenuModel value) {
        // eventId gets no null branch, unlike the four text slots, so this position always
        // receives a number.
        stmt.bindLong(1, value.eventId);
        // Each menu slot may be null and is then stored as SQL NULL; getString hands that back as
        // null when the row is read.
        if (value.first == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.first);
        }
        if (value.second == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.second);
        }
        if (value.third == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.third);
        }
        if (value.fourth == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.fourth);
        }
      }
    };
    // Maps one ModuleModel onto a 16-placeholder INSERT OR REPLACE; the same binding serves both
    // single and list inserts.
    this.__insertionAdapterOfModuleModel = new EntityInsertionAdapter<ModuleModel>(__db) {
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ModuleModel`(`eventId`,`id`,`moduleName`,`moduleType`,`moduleImage`,`published`,`permissions`,`updatedAt`,`createdAt`,`showInBottomMenuOnly`,`displayType`,`listOrderInApp`,`menuOrder`,`badgeCount`,`notesEnabled`,`isLastUpdatePusher`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds in column-list order: the two ids, five text fields, two numeric fields, three text
      // fields, menuOrder, badgeCount, then the two flags.
      public void bind(SupportSQLiteStatement stmt, ModuleModel value) {
        // eventId and id are bound with no null branch; together they are what deleteMenuItem and
        // updateModuleBadgeCount match on.
        stmt.bindLong(1, value.eventId);
        stmt.bindLong(2, value.id);
        if (value.moduleName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.moduleName);
        }
        if (value.moduleType == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.moduleType);
        }
        if (value.moduleImage == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.moduleImage);
        }
        if (value.published == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.published);
        }
        if (value.permissions == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.permissions);
        }
        // updatedAt and createdAt are nullable numbers; a null is stored as NULL and read back as
        // null, not as 0.
        if (value.updatedAt == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.updatedAt);
        }
        if (value.createdAt == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.createdAt);
        }
        if (value.showInBottomMenuOnly == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.showInBottomMenuOnly);
        }
        if (value.displayType == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.displayType);
        }
        if (value.listOrderInApp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.listOrderInApp);
        }
        // menuOrder may be NULL; getMenuList and getMenuItems sort on this column, so a module
        // with no order still appears in those lists.
        if (value.menuOrder == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.menuOrder);
        }
        // badgeCount written here is later overwritten in place by updateModuleBadgeCount without
        // rewriting the rest of the module.
        if (value.badgeCount == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.badgeCount);
        }
        // notesEnabled is a nullable Boolean kept in three states: null becomes NULL, true becomes
        // 1, false becomes 0. Readers map NULL back to null and any other value to value != 0.
        final Integer _tmp;
        _tmp = value.notesEnabled == null ? null : (value.notesEnabled ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp);
        }
        // isLastUpdatePusher is a primitive flag, always 1 or 0, and is also set by
        // updateModuleBadgeCount from its pusherUpdate argument.
        final int _tmp_1 = value.isLastUpdatePusher ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
      }
    };
    // Maps one GroupModel onto a six-placeholder INSERT OR REPLACE with special handling of keyId.
    this.__insertionAdapterOfGroupModel = new EntityInsertionAdapter<GroupModel>(__db) {
      public String createQuery() {
        // nullif(?, 0) yields NULL when the bound value is 0 and the value itself otherwise.
        // Example: keyId 0 is written as NULL, keyId 12 is written as 12. Under a uniqueness
        // constraint NULL values do not clash with each other, so a zero keyId never replaces an
        // existing row through this column.
        return "INSERT OR REPLACE INTO `GroupModel`(`keyId`,`id`,`groupTitle`,`groupTag`,`groupDescription`,`eventId`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, GroupModel value) {
        // keyId is bound as a plain number; the translation of 0 to NULL happens inside the SQL,
        // not here.
        stmt.bindLong(1, value.keyId);
        // The group's own id is nullable and separate from keyId; a null id is stored as NULL.
        if (value.id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.id);
        }
        if (value.groupTitle == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.groupTitle);
        }
        if (value.groupTag == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.groupTag);
        }
        if (value.groupDescription == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.groupDescription);
        }
        // eventId closes the list and is what getGroupModelList filters on.
        stmt.bindLong(6, value.eventId);
      }
    };
    this.__preparedStmtOfDeleteEvent = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "DELETE FROM EventDataModel WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEventDetails = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "DELETE FROM EventDetailModel WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBottomMenu = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "DELETE FROM BottomMenuModel WHERE eventId = ?";
        return _query;
      }
    };
    // The WHERE clause names eventId before id, so deleteMenuItem binds its eventId argument at 1
    // and its id argument at 2, the reverse of its parameter order.
    this.__preparedStmtOfDeleteMenuItem = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "DELETE FROM ModuleModel WHERE eventId = ? AND id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMenuList = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "DELETE FROM ModuleModel WHERE eventId = ?";
        return _query;
      }
    };
    // Placeholder order is isLoggedIn, userId, email, username, password, then the row id;
    // updateLoginUserDetails binds in this order even though its parameters put password before
    // username.
    this.__preparedStmtOfUpdateLoginUserDetails = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "UPDATE EventDataModel SET isLoggedIn = ?, loggedInUserId = ?, loggedInUserEmail = ?, loggedInUserName = ?, loggedInUserPass = ? WHERE id =?";
        return _query;
      }
    };
    // Placeholders run badgeCount, pusher flag, eventId, id; the caller's count and flag come
    // first even though the method lists eventId and id first.
    this.__preparedStmtOfUpdateModuleBadgeCount = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "UPDATE ModuleModel SET badgeCount = ?, isLastUpdatePusher = ? WHERE eventId = ? AND id = ?";
        return _query;
      }
    };
  }

  /**
   * Writes one event row. CoroutinesRoom.execute is told this is a transactional write, and inside
   * the callable the transaction is begun, the row inserted and marked successful, then
   * endTransaction commits. If the adapter throws, setTransactionSuccessful is skipped,
   * endTransaction rolls back, and the exception reaches the suspended caller. Completes with
   * Unit.
   */
  @Override
  public Object insert(final EventDataModel eventDataModel,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the INSERT OR REPLACE for this single object; a clash on a unique key replaces
          // the stored row with this one.
          __insertionAdapterOfEventDataModel.insert(eventDataModel);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs whether or not the insert succeeded; without the successful mark it rolls the
          // transaction back instead of committing.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Writes a list of event rows in one transaction, so either every row lands or, if any insert
   * throws, none do. An empty list runs no insert and commits an unchanged table. Items are
   * written in list order, so when two items clash on a unique key the later one replaces the
   * earlier.
   */
  @Override
  public Object insertAll(final List<? extends EventDataModel> eventDataModels,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter loops over the list, rebinding its one compiled statement for each
          // element.
          __insertionAdapterOfEventDataModel.insert(eventDataModels);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Writes one event-detail row in its own transaction; the same commit-or-rollback path as insert
   * applies, and the EventDataModel table is not touched.
   */
  @Override
  public Object insertEventDetails(final EventDetailModel eventDataModel,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEventDetailModel.insert(eventDataModel);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Writes one bottom-menu row in its own transaction. A clash on a unique key replaces the stored
   * row, so calling it again for the same event can overwrite the earlier menu.
   */
  @Override
  public Object insertBottomMenu(final BottomMenuModel bottomMenuModel,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBottomMenuModel.insert(bottomMenuModel);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Writes a list of modules in one transaction, all or nothing. Together with deleteMenuList this
   * lets a caller replace an event's menu, but the two calls are separate transactions, so another
   * reader can see the gap between them.
   */
  @Override
  public Object insertMenuModule(final List<? extends ModuleModel> menuList,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfModuleModel.insert(menuList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Writes a single module through the same adapter as insertMenuModule, in its own transaction; a
   * stored module clashing on a unique key is replaced with this one.
   */
  @Override
  public Object insertMenuModuleItem(final ModuleModel menuItem,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfModuleModel.insert(menuItem);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Writes a list of groups in one transaction, all or nothing. Each element passes through the
   * nullif binding, so groups whose keyId is 0 are sent with NULL in that column.
   */
  @Override
  public Object insertGroupModel(final List<? extends GroupModel> groupModelList,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfGroupModel.insert(groupModelList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Deletes the event row with the given id. The shared statement is acquired and bound before the
   * transaction begins, run inside it, and released in the finally block after the transaction
   * ends, so it goes back for reuse even when the delete throws. Detail, menu and module rows for
   * the same event are left to their own delete methods.
   */
  @Override
  public Object deleteEvent(final Integer id, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEvent.acquire();
        // A null id is bound as NULL; since id = NULL is never true in SQL, that call deletes
        // nothing.
        if (id == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindLong(1, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releasing after endTransaction keeps the statement, with its bound id, held for the
          // whole write; releasing earlier would let another caller rebind it.
          __preparedStmtOfDeleteEvent.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Deletes one event-detail row by id. The id is a primitive int, so there is no null branch; an
   * id that matches no row deletes nothing and still commits.
   */
  @Override
  public Object deleteEventDetails(final int id, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEventDetails.acquire();
        _stmt.bindLong(1, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteEventDetails.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Deletes the bottom menu rows for an event. The parameter is called id but fills the eventId
   * placeholder, so pass the event's id here.
   */
  @Override
  public Object deleteBottomMenu(final int id, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBottomMenu.acquire();
        _stmt.bindLong(1, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteBottomMenu.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Deletes one module of one event. Arguments arrive as (id, eventId) but are bound eventId first
   * to match the SQL. Example: deleteMenuItem(5, 2) binds 2 then 5 and removes module 5 of event 2
   * only, leaving a module 5 of any other event in place.
   */
  @Override
  public Object deleteMenuItem(final int id, final int eventId,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMenuItem.acquire();
        _stmt.bindLong(1, eventId);
        _stmt.bindLong(2, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteMenuItem.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Deletes every module of the given event in one statement; modules of other events are
   * untouched, and an event with no modules deletes nothing.
   */
  @Override
  public Object deleteMenuList(final int eventId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMenuList.acquire();
        _stmt.bindLong(1, eventId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteMenuList.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Overwrites the login-user columns of one event row and leaves every other column as stored.
   * Passing null for userId, email, password or username clears that column to NULL; isLoggedIn is
   * stored as 1 or 0. A null id binds NULL and so matches no row. Completes with Unit and does not
   * say whether a row was changed.
   */
  @Override
  public Object updateLoginUserDetails(final Integer id, final boolean isLoggedIn,
      final Integer userId, final String email, final String password, final String username,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLoginUserDetails.acquire();
        // Each argument is bound at an explicit index matching the SET list, and _argIndex is
        // reset before every bind so the next reader sees which placeholder each value fills.
        int _argIndex = 1;
        final int _tmp = isLoggedIn ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, userId);
        }
        _argIndex = 3;
        if (email == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, email);
        }
        _argIndex = 4;
        // username goes to placeholder 4 and password to 5 because the SET list names
        // loggedInUserName before loggedInUserPass.
        if (username == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, username);
        }
        _argIndex = 5;
        if (password == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, password);
        }
        _argIndex = 6;
        // The event id is bound last because it fills the WHERE placeholder after the five SET
        // values.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateLoginUserDetails.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Sets a module's badgeCount and pusher flag and returns how many rows changed. Example:
   * updateModuleBadgeCount(3, 8, 4, true) binds 4, 1, 3, 8, sets badgeCount to 4 and
   * isLastUpdatePusher to 1 on module 8 of event 3, and returns 1; if no such module exists it
   * returns 0 and inserts nothing.
   */
  @Override
  public Object updateModuleBadgeCount(final int eventId, final int id, final int count,
      final boolean pusherUpdate, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateModuleBadgeCount.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, count);
        _argIndex = 2;
        // The boolean is stored as 1 for true and 0 for false, matching how the ModuleModel
        // adapter writes this column.
        final int _tmp = pusherUpdate ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, eventId);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the affected-row count, which is kept here and returned
          // only after the finally block has ended the transaction.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateModuleBadgeCount.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns LiveData over every event row. The query object is built once; each time the tracker
   * re-runs the callable, a fresh cursor and a fresh list are made. With no ORDER BY, the order is
   * whatever SQLite returns. An empty table yields an empty list, not null.
   */
  @Override
  public LiveData<List<EventDataModel>> getAllEvents() {
    final String _sql = "SELECT * FROM EventDataModel";
    // Takes a query from Room's pool with room for zero arguments, as this SELECT has no
    // placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watching the EventDataModel table ties re-runs to writes on that table; false means the
    // callable is not wrapped in a transaction. Room only runs it while the LiveData has active
    // observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"EventDataModel"}, false, new Callable<List<EventDataModel>>() {
      public List<EventDataModel> call() throws Exception {
        // Runs the query on the same database; the false argument asks for the cursor as returned
        // rather than a copied one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up by name once per run, so the column order of SELECT *
          // does not matter; if a named column is missing, getColumnIndexOrThrow throws
          // IllegalArgumentException and the run fails.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubheading = CursorUtil.getColumnIndexOrThrow(_cursor, "subheading");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfEventStart = CursorUtil.getColumnIndexOrThrow(_cursor, "eventStart");
          final int _cursorIndexOfEventEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "eventEnd");
          final int _cursorIndexOfPublishStart = CursorUtil.getColumnIndexOrThrow(_cursor, "publishStart");
          final int _cursorIndexOfPublishEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "publishEnd");
          final int _cursorIndexOfHashTag = CursorUtil.getColumnIndexOrThrow(_cursor, "hashTag");
          final int _cursorIndexOfSetStartMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "setStartMessage");
          final int _cursorIndexOfSetFinishMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "setFinishMessage");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
          final int _cursorIndexOfLoginWithPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "loginWithPassword");
          final int _cursorIndexOfLoginScheme = CursorUtil.getColumnIndexOrThrow(_cursor, "loginScheme");
          final int _cursorIndexOfLoginPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "loginPassword");
          final int _cursorIndexOfFromEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "fromEmail");
          final int _cursorIndexOfReplyEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "replyEmail");
          final int _cursorIndexOfWhenEmailSend = CursorUtil.getColumnIndexOrThrow(_cursor, "whenEmailSend");
          final int _cursorIndexOfEmailSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "emailSubject");
          final int _cursorIndexOfEmailContent = CursorUtil.getColumnIndexOrThrow(_cursor, "emailContent");
          final int _cursorIndexOfOrganizerName = CursorUtil.getColumnIndexOrThrow(_cursor, "organizerName");
          final int _cursorIndexOfVenueAddr1 = CursorUtil.getColumnIndexOrThrow(_cursor, "venueAddr1");
          final int _cursorIndexOfVenueAddr2 = CursorUtil.getColumnIndexOrThrow(_cursor, "venueAddr2");
          final int _cursorIndexOfVenueLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "venueLocation");
          final int _cursorIndexOfVenueZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "venueZipCode");
          final int _cursorIndexOfVenueCity = CursorUtil.getColumnIndexOrThrow(_cursor, "venueCity");
          final int _cursorIndexOfVenueDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "venueDescription");
          final int _cursorIndexOfShowMap = CursorUtil.getColumnIndexOrThrow(_cursor, "showMap");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
          final int _cursorIndexOfContactPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPhone");
          final int _cursorIndexOfContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "contactEmail");
          final int _cursorIndexOfContactImage = CursorUtil.getColumnIndexOrThrow(_cursor, "contactImage");
          final int _cursorIndexOfContactDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "contactDescription");
          final int _cursorIndexOfEnableRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "enableRegistration");
          final int _cursorIndexOfRegistrationUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationUrl");
          final int _cursorIndexOfEnableCheckin = CursorUtil.getColumnIndexOrThrow(_cursor, "enableCheckin");
          final int _cursorIndexOfSessionPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionPassword");
          final int _cursorIndexOfPrimaryEventColour = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryEventColour");
          final int _cursorIndexOfSecondaryEventColour = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryEventColour");
          final int _cursorIndexOfNonActiveIconColour = CursorUtil.getColumnIndexOrThrow(_cursor, "nonActiveIconColour");
          final int _cursorIndexOfActiveIconColour = CursorUtil.getColumnIndexOrThrow(_cursor, "activeIconColour");
          final int _cursorIndexOfTappedIconColour = CursorUtil.getColumnIndexOrThrow(_cursor, "tappedIconColour");
          final int _cursorIndexOfBackgroundBlur = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundBlur");
          final int _cursorIndexOfBackgroundColour = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColour");
          final int _cursorIndexOfBackgroundTransparency = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundTransparency");
          final int _cursorIndexOfAndroidBgHDPI = CursorUtil.getColumnIndexOrThrow(_cursor, "androidBgHDPI");
          final int _cursorIndexOfAndroidBgXHDPI = CursorUtil.getColumnIndexOrThrow(_cursor, "androidBgXHDPI");
          final int _cursorIndexOfAndroidBgXXHDPI = CursorUtil.getColumnIndexOrThrow(_cursor, "androidBgXXHDPI");
          final int _cursorIndexOfAndroidBgXXXHDPI = CursorUtil.getColumnIndexOrThrow(_cursor, "androidBgXXXHDPI");
          final int _cursorIndexOfIphoneBg2x = CursorUtil.getColumnIndexOrThrow(_cursor, "iphoneBg2x");
          final int _cursorIndexOfIphoneBg3x = CursorUtil.getColumnIndexOrThrow(_cursor, "iphoneBg3x");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPublishStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "publishStatus");
          final int _cursorIndexOfSupportText = CursorUtil.getColumnIndexOrThrow(_cursor, "supportText");
          final int _cursorIndexOfSupportEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "supportEmails");
          final int _cursorIndexOfDisplayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "displayStatus");
          final int _cursorIndexOfIsLoggedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoggedIn");
          final int _cursorIndexOfLoggedInUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "loggedInUserId");
          final int _cursorIndexOfLoggedInUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "loggedInUserEmail");
          final int _cursorIndexOfLoggedInUserPass = CursorUtil.getColumnIndexOrThrow(_cursor, "loggedInUserPass");
          final int _cursorIndexOfLoggedInUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "loggedInUserName");
          // The list is sized from the cursor's row count before the loop, so it does not have to
          // grow while rows are added.
          final List<EventDataModel> _result = new ArrayList<EventDataModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EventDataModel _item;
            _item = new EventDataModel();
            final Integer _tmpId;
            // Nullable Integer columns are checked with isNull first, because getInt on a NULL
            // column yields 0, which could not be told apart from a stored 0.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item.id = _tmpId;
            // Text columns need no check: getString returns null for a NULL column.
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.subheading = _cursor.getString(_cursorIndexOfSubheading);
            _item.description = _cursor.getString(_cursorIndexOfDescription);
            final Integer _tmpEventStart;
            if (_cursor.isNull(_cursorIndexOfEventStart)) {
              _tmpEventStart = null;
            } else {
              _tmpEventStart = _cursor.getInt(_cursorIndexOfEventStart);
            }
            _item.eventStart = _tmpEventStart;
            final Integer _tmpEventEnd;
            if (_cursor.isNull(_cursorIndexOfEventEnd)) {
              _tmpEventEnd = null;
            } else {
              _tmpEventEnd = _cursor.getInt(_cursorIndexOfEventEnd);
            }
            _item.eventEnd = _tmpEventEnd;
            final Integer _tmpPublishStart;
            if (_cursor.isNull(_cursorIndexOfPublishStart)) {
              _tmpPublishStart = null;
            } else {
              _tmpPublishStart = _cursor.getInt(_cursorIndexOfPublishStart);
            }
            _item.publishStart = _tmpPublishStart;
            final Integer _tmpPublishEnd;
            if (_cursor.isNull(_cursorIndexOfPublishEnd)) {
              _tmpPublishEnd = null;
            } else {
              _tmpPublishEnd = _cursor.getInt(_cursorIndexOfPublishEnd);
            }
            _item.publishEnd = _tmpPublishEnd;
            _item.hashTag = _cursor.getString(_cursorIndexOfHashTag);
            _item.setStartMessage = _cursor.getString(_cursorIndexOfSetStartMessage);
            _item.setFinishMessage = _cursor.getString(_cursorIndexOfSetFinishMessage);
            _item.eventType = _cursor.getString(_cursorIndexOfEventType);
            _item.loginWithPassword = _cursor.getString(_cursorIndexOfLoginWithPassword);
            _item.loginScheme = _cursor.getString(_cursorIndexOfLoginScheme);
            _item.loginPassword = _cursor.getString(_cursorIndexOfLoginPassword);
            _item.fromEmail = _cursor.getString(_cursorIndexOfFromEmail);
            _item.replyEmail = _cursor.getString(_cursorIndexOfReplyEmail);
            _item.whenEmailSend = _cursor.getString(_cursorIndexOfWhenEmailSend);
            _item.emailSubject = _cursor.getString(_cursorIndexOfEmailSubject);
            _item.emailContent = _cursor.getString(_cursorIndexOfEmailContent);
            _item.organizerName = _cursor.getString(_cursorIndexOfOrganizerName);
            _item.venueAddr1 = _cursor.getString(_cursorIndexOfVenueAddr1);
            _item.venueAddr2 = _cursor.getString(_cursorIndexOfVenueAddr2);
            _item.venueLocation = _cursor.getString(_cursorIndexOfVenueLocation);
            _item.venueZipCode = _cursor.getString(_cursorIndexOfVenueZipCode);
            _item.venueCity = _cursor.getString(_cursorIndexOfVenueCity);
            _item.venueDescription = _cursor.getString(_cursorIndexOfVenueDescription);
            _item.showMap = _cursor.getString(_cursorIndexOfShowMap);
            _item.contactName = _cursor.getString(_cursorIndexOfContactName);
            _item.contactPhone = _cursor.getString(_cursorIndexOfContactPhone);
            _item.contactEmail = _cursor.getString(_cursorIndexOfContactEmail);
            _item.contactImage = _cursor.getString(_cursorIndexOfContactImage);
            _item.contactDescription = _cursor.getString(_cursorIndexOfContactDescription);
            _item.enableRegistration = _cursor.getString(_cursorIndexOfEnableRegistration);
            _item.registrationUrl = _cursor.getString(_cursorIndexOfRegistrationUrl);
            _item.enableCheckin = _cursor.getString(_cursorIndexOfEnableCheckin);
            _item.sessionPassword = _cursor.getString(_cursorIndexOfSessionPassword);
            _item.primaryEventColour = _cursor.getString(_cursorIndexOfPrimaryEventColour);
            _item.secondaryEventColour = _cursor.getString(_cursorIndexOfSecondaryEventColour);
            _item.nonActiveIconColour = _cursor.getString(_cursorIndexOfNonActiveIconColour);
            _item.activeIconColour = _cursor.getString(_cursorIndexOfActiveIconColour);
            _item.tappedIconColour = _cursor.getString(_cursorIndexOfTappedIconColour);
            final Integer _tmpBackgroundBlur;
            if (_cursor.isNull(_cursorIndexOfBackgroundBlur)) {
              _tmpBackgroundBlur = null;
            } else {
              _tmpBackgroundBlur = _cursor.getInt(_cursorIndexOfBackgroundBlur);
            }
            _item.backgroundBlur = _tmpBackgroundBlur;
            _item.backgroundColour = _cursor.getString(_cursorIndexOfBackgroundColour);
            final Integer _tmpBackgroundTransparency;
            if (_cursor.isNull(_cursorIndexOfBackgroundTransparency)) {
              _tmpBackgroundTransparency = null;
            } else {
              _tmpBackgroundTransparency = _cursor.getInt(_cursorIndexOfBackgroundTransparency);
            }
            _item.backgroundTransparency = _tmpBackgroundTransparency;
            _item.androidBgHDPI = _cursor.getString(_cursorIndexOfAndroidBgHDPI);
            _item.androidBgXHDPI = _cursor.getString(_cursorIndexOfAndroidBgXHDPI);
            _item.androidBgXXHDPI = _cursor.getString(_cursorIndexOfAndroidBgXXHDPI);
            _item.androidBgXXXHDPI = _cursor.getString(_cursorIndexOfAndroidBgXXXHDPI);
            _item.iphoneBg2x = _cursor.getString(_cursorIndexOfIphoneBg2x);
            _item.iphoneBg3x = _cursor.getString(_cursorIndexOfIphoneBg3x);
            _item.status = _cursor.getString(_cursorIndexOfStatus);
            _item.publishStatus = _cursor.getString(_cursorIndexOfPublishStatus);
            _item.supportText = _cursor.getString(_cursorIndexOfSupportText);
            _item.supportEmails = _cursor.getString(_cursorIndexOfSupportEmails);
            _item.displayStatus = _cursor.getString(_cursorIndexOfDisplayStatus);
            // isLoggedIn is read with no null check, so a stored 1 gives true and a stored 0 or
            // NULL gives false.
            final boolean _tmpIsLoggedIn;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLoggedIn);
            _tmpIsLoggedIn = _tmp != 0;
            _item.isLoggedIn = _tmpIsLoggedIn;
            final Integer _tmpLoggedInUserId;
            if (_cursor.isNull(_cursorIndexOfLoggedInUserId)) {
              _tmpLoggedInUserId = null;
            } else {
              _tmpLoggedInUserId = _cursor.getInt(_cursorIndexOfLoggedInUserId);
            }
            _item.loggedInUserId = _tmpLoggedInUserId;
            _item.loggedInUserEmail = _cursor.getString(_cursorIndexOfLoggedInUserEmail);
            _item.loggedInUserPass = _cursor.getString(_cursorIndexOfLoggedInUserPass);
            _item.loggedInUserName = _cursor.getString(_cursorIndexOfLoggedInUserName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run, including runs that throw, but the query itself
          // stays bound for the next run.
          _cursor.close();
        }
      }

      // The query cannot go back to the pool after a run, since the LiveData may run it again; it
      // is released only when this callable object is finalized.
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns LiveData over the event with the given id. The id is bound once, up front. Any write
   * to EventDataModel, even to a different row, triggers a re-run and a new value. Emits null when
   * no row has that id.
   */
  @Override
  public LiveData<EventDataModel> getEventDataModel(final int id) {
    final String _sql = "SELECT * FROM EventDataModel WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"EventDataModel"}, false, new Callable<EventDataModel>() {
      public EventDataModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubheading = CursorUtil.getColumnIndexOrThrow(_cursor, "subheading");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfEventStart = CursorUtil.getColumnIndexOrThrow(_cursor, "eventStart");
          final int _cursorIndexOfEventEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "eventEnd");
          final int _cursorIndexOfPublishStart = CursorUtil.getColumnIndexOrThrow(_cursor, "publishStart");
          final int _cursorIndexOfPublishEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "publishEnd");
          final int _cursorIndexOfHashTag = CursorUtil.getColumnIndexOrThrow(_cursor, "hashTag");
          final int _cursorIndexOfSetStartMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "setStartMessage");
          final int _cursorIndexOfSetFinishMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "setFinishMessage");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
          final int _cursorIndexOfLoginWithPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "loginWithPassword");
          final int _cursorIndexOfLoginScheme = CursorUtil.getColumnIndexOrThrow(_cursor, "loginScheme");
          final int _cursorIndexOfLoginPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "loginPassword");
          final int _cursorIndexOfFromEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "fromEmail");
          final int _cursorIndexOfReplyEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "replyEmail");
          final int _cursorIndexOfWhenEmailSend = CursorUtil.getColumnIndexOrThrow(_cursor, "whenEmailSend");
          final int _cursorIndexOfEmailSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "emailSubject");
          final int _cursorIndexOfEmailContent = CursorUtil.getColumnIndexOrThrow(_cursor, "emailContent");
          final int _cursorIndexOfOrganizerName = CursorUtil.getColumnIndexOrThrow(_cursor, "organizerName");
          final int _cursorIndexOfVenueAddr1 = CursorUtil.getColumnIndexOrThrow(_cursor, "venueAddr1");
          final int _cursorIndexOfVenueAddr2 = CursorUtil.getColumnIndexOrThrow(_cursor, "venueAddr2");
          final int _cursorIndexOfVenueLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "venueLocation");
          final int _cursorIndexOfVenueZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "venueZipCode");
          final int _cursorIndexOfVenueCity = CursorUtil.getColumnIndexOrThrow(_cursor, "venueCity");
          final int _cursorIndexOfVenueDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "venueDescription");
          final int _cursorIndexOfShowMap = CursorUtil.getColumnIndexOrThrow(_cursor, "showMap");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
          final int _cursorIndexOfContactPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPhone");
          final int _cursorIndexOfContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "contactEmail");
          final int _cursorIndexOfContactImage = CursorUtil.getColumnIndexOrThrow(_cursor, "contactImage");
          final int _cursorIndexOfContactDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "contactDescription");
          final int _cursorIndexOfEnableRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "enableRegistration");
          final int _cursorIndexOfRegistrationUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationUrl");
          final int _cursorIndexOfEnableCheckin = CursorUtil.getColumnIndexOrThrow(_cursor, "enableCheckin");
          final int _cursorIndexOfSessionPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionPassword");
          final int _cursorIndexOfPrimaryEventColour = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryEventColour");
          final int _cursorIndexOfSecondaryEventColour = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryEventColour");
          final int _cursorIndexOfNonActiveIconColour = CursorUtil.getColumnIndexOrThrow(_cursor, "nonActiveIconColour");
          final int _cursorIndexOfActiveIconColour = CursorUtil.getColumnIndexOrThrow(_cursor, "activeIconColour");
          final int _cursorIndexOfTappedIconColour = CursorUtil.getColumnIndexOrThrow(_cursor, "tappedIconColour");
          final int _cursorIndexOfBackgroundBlur = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundBlur");
          final int _cursorIndexOfBackgroundColour = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColour");
          final int _cursorIndexOfBackgroundTransparency = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundTransparency");
          final int _cursorIndexOfAndroidBgHDPI = CursorUtil.getColumnIndexOrThrow(_cursor, "androidBgHDPI");
          final int _cursorIndexOfAndroidBgXHDPI = CursorUtil.getColumnIndexOrThrow(_cursor, "androidBgXHDPI");
          final int _cursorIndexOfAndroidBgXXHDPI = CursorUtil.getColumnIndexOrThrow(_cursor, "androidBgXXHDPI");
          final int _cursorIndexOfAndroidBgXXXHDPI = CursorUtil.getColumnIndexOrThrow(_cursor, "androidBgXXXHDPI");
          final int _cursorIndexOfIphoneBg2x = CursorUtil.getColumnIndexOrThrow(_cursor, "iphoneBg2x");
          final int _cursorIndexOfIphoneBg3x = CursorUtil.getColumnIndexOrThrow(_cursor, "iphoneBg3x");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPublishStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "publishStatus");
          final int _cursorIndexOfSupportText = CursorUtil.getColumnIndexOrThrow(_cursor, "supportText");
          final int _cursorIndexOfSupportEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "supportEmails");
          final int _cursorIndexOfDisplayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "displayStatus");
          final int _cursorIndexOfIsLoggedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoggedIn");
          final int _cursorIndexOfLoggedInUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "loggedInUserId");
          final int _cursorIndexOfLoggedInUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "loggedInUserEmail");
          final int _cursorIndexOfLoggedInUserPass = CursorUtil.getColumnIndexOrThrow(_cursor, "loggedInUserPass");
          final int _cursorIndexOfLoggedInUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "loggedInUserName");
          final EventDataModel _result;
          // Only the first row is read; any further rows matching the same id are ignored.
          if(_cursor.moveToFirst()) {
            _result = new EventDataModel();
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _result.id = _tmpId;
            _result.title = _cursor.getString(_cursorIndexOfTitle);
            _result.subheading = _cursor.getString(_cursorIndexOfSubheading);
            _result.description = _cursor.getString(_cursorIndexOfDescription);
            final Integer _tmpEventStart;
            if (_cursor.isNull(_cursorIndexOfEventStart)) {
              _tmpEventStart = null;
            } else {
              _tmpEventStart = _cursor.getInt(_cursorIndexOfEventStart);
            }
            _result.eventStart = _tmpEventStart;
            final Integer _tmpEventEnd;
            if (_cursor.isNull(_cursorIndexOfEventEnd)) {
              _tmpEventEnd = null;
            } else {
              _tmpEventEnd = _cursor.getInt(_cursorIndexOfEventEnd);
            }
            _result.eventEnd = _tmpEventEnd;
            final Integer _tmpPublishStart;
            if (_cursor.isNull(_cursorIndexOfPublishStart)) {
              _tmpPublishStart = null;
            } else {
              _tmpPublishStart = _cursor.getInt(_cursorIndexOfPublishStart);
            }
            _result.publishStart = _tmpPublishStart;
            final Integer _tmpPublishEnd;
            if (_cursor.isNull(_cursorIndexOfPublishEnd)) {
              _tmpPublishEnd = null;
            } else {
              _tmpPublishEnd = _cursor.getInt(_cursorIndexOfPublishEnd);
            }
            _result.publishEnd = _tmpPublishEnd;
            _result.hashTag = _cursor.getString(_cursorIndexOfHashTag);
            _result.setStartMessage = _cursor.getString(_cursorIndexOfSetStartMessage);
            _result.setFinishMessage = _cursor.getString(_cursorIndexOfSetFinishMessage);
            _result.eventType = _cursor.getString(_cursorIndexOfEventType);
            _result.loginWithPassword = _cursor.getString(_cursorIndexOfLoginWithPassword);
            _result.loginScheme = _cursor.getString(_cursorIndexOfLoginScheme);
            _result.loginPassword = _cursor.getString(_cursorIndexOfLoginPassword);
            _result.fromEmail = _cursor.getString(_cursorIndexOfFromEmail);
            _result.replyEmail = _cursor.getString(_cursorIndexOfReplyEmail);
            _result.whenEmailSend = _cursor.getString(_cursorIndexOfWhenEmailSend);
            _result.emailSubject = _cursor.getString(_cursorIndexOfEmailSubject);
            _result.emailContent = _cursor.getString(_cursorIndexOfEmailContent);
            _result.organizerName = _cursor.getString(_cursorIndexOfOrganizerName);
            _result.venueAddr1 = _cursor.getString(_cursorIndexOfVenueAddr1);
            _result.venueAddr2 = _cursor.getString(_cursorIndexOfVenueAddr2);
            _result.venueLocation = _cursor.getString(_cursorIndexOfVenueLocation);
            _result.venueZipCode = _cursor.getString(_cursorIndexOfVenueZipCode);
            _result.venueCity = _cursor.getString(_cursorIndexOfVenueCity);
            _result.venueDescription = _cursor.getString(_cursorIndexOfVenueDescription);
            _result.showMap = _cursor.getString(_cursorIndexOfShowMap);
            _result.contactName = _cursor.getString(_cursorIndexOfContactName);
            _result.contactPhone = _cursor.getString(_cursorIndexOfContactPhone);
            _result.contactEmail = _cursor.getString(_cursorIndexOfContactEmail);
            _result.contactImage = _cursor.getString(_cursorIndexOfContactImage);
            _result.contactDescription = _cursor.getString(_cursorIndexOfContactDescription);
            _result.enableRegistration = _cursor.getString(_cursorIndexOfEnableRegistration);
            _result.registrationUrl = _cursor.getString(_cursorIndexOfRegistrationUrl);
            _result.enableCheckin = _cursor.getString(_cursorIndexOfEnableCheckin);
            _result.sessionPassword = _cursor.getString(_cursorIndexOfSessionPassword);
            _result.primaryEventColour = _cursor.getString(_cursorIndexOfPrimaryEventColour);
            _result.secondaryEventColour = _cursor.getString(_cursorIndexOfSecondaryEventColour);
            _result.nonActiveIconColour = _cursor.getString(_cursorIndexOfNonActiveIconColour);
            _result.activeIconColour = _cursor.getString(_cursorIndexOfActiveIconColour);
            _result.tappedIconColour = _cursor.getString(_cursorIndexOfTappedIconColour);
            final Integer _tmpBackgroundBlur;
            if (_cursor.isNull(_cursorIndexOfBackgroundBlur)) {
              _tmpBackgroundBlur = null;
            } else {
              _tmpBackgroundBlur = _cursor.getInt(_cursorIndexOfBackgroundBlur);
            }
            _result.backgroundBlur = _tmpBackgroundBlur;
            _result.backgroundColour = _cursor.getString(_cursorIndexOfBackgroundColour);
            final Integer _tmpBackgroundTransparency;
            if (_cursor.isNull(_cursorIndexOfBackgroundTransparency)) {
              _tmpBackgroundTransparency = null;
            } else {
              _tmpBackgroundTransparency = _cursor.getInt(_cursorIndexOfBackgroundTransparency);
            }
            _result.backgroundTransparency = _tmpBackgroundTransparency;
            _result.androidBgHDPI = _cursor.getString(_cursorIndexOfAndroidBgHDPI);
            _result.androidBgXHDPI = _cursor.getString(_cursorIndexOfAndroidBgXHDPI);
            _result.androidBgXXHDPI = _cursor.getString(_cursorIndexOfAndroidBgXXHDPI);
            _result.androidBgXXXHDPI = _cursor.getString(_cursorIndexOfAndroidBgXXXHDPI);
            _result.iphoneBg2x = _cursor.getString(_cursorIndexOfIphoneBg2x);
            _result.iphoneBg3x = _cursor.getString(_cursorIndexOfIphoneBg3x);
            _result.status = _cursor.getString(_cursorIndexOfStatus);
            _result.publishStatus = _cursor.getString(_cursorIndexOfPublishStatus);
            _result.supportText = _cursor.getString(_cursorIndexOfSupportText);
            _result.supportEmails = _cursor.getString(_cursorIndexOfSupportEmails);
            _result.displayStatus = _cursor.getString(_cursorIndexOfDisplayStatus);
            final boolean _tmpIsLoggedIn;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLoggedIn);
            _tmpIsLoggedIn = _tmp != 0;
            _result.isLoggedIn = _tmpIsLoggedIn;
            final Integer _tmpLoggedInUserId;
            if (_cursor.isNull(_cursorIndexOfLoggedInUserId)) {
              _tmpLoggedInUserId = null;
            } else {
              _tmpLoggedInUserId = _cursor.getInt(_cursorIndexOfLoggedInUserId);
            }
            _result.loggedInUserId = _tmpLoggedInUserId;
            _result.loggedInUserEmail = _cursor.getString(_cursorIndexOfLoggedInUserEmail);
            _result.loggedInUserPass = _cursor.getString(_cursorIndexOfLoggedInUserPass);
            _result.loggedInUserName = _cursor.getString(_cursorIndexOfLoggedInUserName);
          } else {
            // No matching row: observers receive null, for example after deleteEvent removes the
            // event they were watching.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns LiveData over events whose displayStatus equals the argument, newest id first.
   * Example: rows with ids 3, 7, 5 come back as 7, 5, 3. Re-runs on any write to EventDataModel.
   */
  @Override
  public LiveData<List<EventDataModel>> getEvents(final String status) {
    final String _sql = "SELECT * FROM EventDataModel WHERE displayStatus = ? ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null status is bound as NULL; since displayStatus = NULL is never true, that LiveData
    // always emits an empty list.
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"EventDataModel"}, false, new Callable<List<EventDataModel>>() {
      public List<EventDataModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubheading = CursorUtil.getColumnIndexOrThrow(_cursor, "subheading");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfEventStart = CursorUtil.getColumnIndexOrThrow(_cursor, "eventStart");
          final int _cursorIndexOfEventEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "eventEnd");
          final int _cursorIndexOfPublishStart = CursorUtil.getColumnIndexOrThrow(_cursor, "publishStart");
          final int _cursorIndexOfPublishEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "publishEnd");
          final int _cursorIndexOfHashTag = CursorUtil.getColumnIndexOrThrow(_cursor, "hashTag");
          final int _cursorIndexOfSetStartMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "setStartMessage");
          final int _cursorIndexOfSetFinishMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "setFinishMessage");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
          final int _cursorIndexOfLoginWithPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "loginWithPassword");
          final int _cursorIndexOfLoginScheme = CursorUtil.getColumnIndexOrThrow(_cursor, "loginScheme");
          final int _cursorIndexOfLoginPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "loginPassword");
          final int _cursorIndexOfFromEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "fromEmail");
          final int _cursorIndexOfReplyEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "replyEmail");
          final int _cursorIndexOfWhenEmailSend = CursorUtil.getColumnIndexOrThrow(_cursor, "whenEmailSend");
          final int _cursorIndexOfEmailSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "emailSubject");
          final int _cursorIndexOfEmailContent = CursorUtil.getColumnIndexOrThrow(_cursor, "emailContent");
          final int _cursorIndexOfOrganizerName = CursorUtil.getColumnIndexOrThrow(_cursor, "organizerName");
          final int _cursorIndexOfVenueAddr1 = CursorUtil.getColumnIndexOrThrow(_cursor, "venueAddr1");
          final int _cursorIndexOfVenueAddr2 = CursorUtil.getColumnIndexOrThrow(_cursor, "venueAddr2");
          final int _cursorIndexOfVenueLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "venueLocation");
          final int _cursorIndexOfVenueZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "venueZipCode");
          final int _cursorIndexOfVenueCity = CursorUtil.getColumnIndexOrThrow(_cursor, "venueCity");
          final int _cursorIndexOfVenueDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "venueDescription");
          final int _cursorIndexOfShowMap = CursorUtil.getColumnIndexOrThrow(_cursor, "showMap");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
          final int _cursorIndexOfContactPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPhone");
          final int _cursorIndexOfContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "contactEmail");
          final int _cursorIndexOfContactImage = CursorUtil.getColumnIndexOrThrow(_cursor, "contactImage");
          final int _cursorIndexOfContactDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "contactDescription");
          final int _cursorIndexOfEnableRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "enableRegistration");
          final int _cursorIndexOfRegistrationUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationUrl");
          final int _cursorIndexOfEnableCheckin = CursorUtil.getColumnIndexOrThrow(_cursor, "enableCheckin");
          final int _cursorIndexOfSessionPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionPassword");
          final int _cursorIndexOfPrimaryEventColour = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryEventColour");
          final int _cursorIndexOfSecondaryEventColour = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryEventColour");
          final int _cursorIndexOfNonActiveIconColour = CursorUtil.getColumnIndexOrThrow(_cursor, "nonActiveIconColour");
          final int _cursorIndexOfActiveIconColour = CursorUtil.getColumnIndexOrThrow(_cursor, "activeIconColour");
          final int _cursorIndexOfTappedIconColour = CursorUtil.getColumnIndexOrThrow(_cursor, "tappedIconColour");
          final int _cursorIndexOfBackgroundBlur = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundBlur");
          final int _cursorIndexOfBackgroundColour = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColour");
          final int _cursorIndexOfBackgroundTransparency = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundTransparency");
          final int _cursorIndexOfAndroidBgHDPI = CursorUtil.getColumnIndexOrThrow(_cursor, "androidBgHDPI");
          final int _cursorIndexOfAndroidBgXHDPI = CursorUtil.getColumnIndexOrThrow(_cursor, "androidBgXHDPI");
          final int _cursorIndexOfAndroidBgXXHDPI = CursorUtil.getColumnIndexOrThrow(_cursor, "androidBgXXHDPI");
          final int _cursorIndexOfAndroidBgXXXHDPI = CursorUtil.getColumnIndexOrThrow(_cursor, "androidBgXXXHDPI");
          final int _cursorIndexOfIphoneBg2x = CursorUtil.getColumnIndexOrThrow(_cursor, "iphoneBg2x");
          final int _cursorIndexOfIphoneBg3x = CursorUtil.getColumnIndexOrThrow(_cursor, "iphoneBg3x");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPublishStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "publishStatus");
          final int _cursorIndexOfSupportText = CursorUtil.getColumnIndexOrThrow(_cursor, "supportText");
          final int _cursorIndexOfSupportEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "supportEmails");
          final int _cursorIndexOfDisplayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "displayStatus");
          final int _cursorIndexOfIsLoggedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoggedIn");
          final int _cursorIndexOfLoggedInUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "loggedInUserId");
          final int _cursorIndexOfLoggedInUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "loggedInUserEmail");
          final int _cursorIndexOfLoggedInUserPass = CursorUtil.getColumnIndexOrThrow(_cursor, "loggedInUserPass");
          final int _cursorIndexOfLoggedInUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "loggedInUserName");
          // Rows are turned into objects exactly as in getAllEvents; only the WHERE filter and the
          // descending id order differ.
          final List<EventDataModel> _result = new ArrayList<EventDataModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EventDataModel _item;
            _item = new EventDataModel();
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item.id = _tmpId;
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.subheading = _cursor.getString(_cursorIndexOfSubheading);
            _item.description = _cursor.getString(_cursorIndexOfDescription);
            final Integer _tmpEventStart;
            if (_cursor.isNull(_cursorIndexOfEventStart)) {
              _tmpEventStart = null;
            } else {
              _tmpEventStart = _cursor.getInt(_cursorIndexOfEventStart);
            }
            _item.eventStart = _tmpEventStart;
            final Integer _tmpEventEnd;
            if (_cursor.isNull(_cursorIndexOfEventEnd)) {
              _tmpEventEnd = null;
            } else {
              _tmpEventEnd = _cursor.getInt(_cursorIndexOfEventEnd);
            }
            _item.eventEnd = _tmpEventEnd;
            final Integer _tmpPublishStart;
            if (_cursor.isNull(_cursorIndexOfPublishStart)) {
              _tmpPublishStart = null;
            } else {
              _tmpPublishStart = _cursor.getInt(_cursorIndexOfPublishStart);
            }
            _item.publishStart = _tmpPublishStart;
            final Integer _tmpPublishEnd;
            if (_cursor.isNull(_cursorIndexOfPublishEnd)) {
              _tmpPublishEnd = null;
            } else {
              _tmpPublishEnd = _cursor.getInt(_cursorIndexOfPublishEnd);
            }
            _item.publishEnd = _tmpPublishEnd;
            _item.hashTag = _cursor.getString(_cursorIndexOfHashTag);
            _item.setStartMessage = _cursor.getString(_cursorIndexOfSetStartMessage);
            _item.setFinishMessage = _cursor.getString(_cursorIndexOfSetFinishMessage);
            _item.eventType = _cursor.getString(_cursorIndexOfEventType);
            _item.loginWithPassword = _cursor.getString(_cursorIndexOfLoginWithPassword);
            _item.loginScheme = _cursor.getString(_cursorIndexOfLoginScheme);
            _item.loginPassword = _cursor.getString(_cursorIndexOfLoginPassword);
            _item.fromEmail = _cursor.getString(_cursorIndexOfFromEmail);
            _item.replyEmail = _cursor.getString(_cursorIndexOfReplyEmail);
            _item.whenEmailSend = _cursor.getString(_cursorIndexOfWhenEmailSend);
            _item.emailSubject = _cursor.getString(_cursorIndexOfEmailSubject);
            _item.emailContent = _cursor.getString(_cursorIndexOfEmailContent);
            _item.organizerName = _cursor.getString(_cursorIndexOfOrganizerName);
            _item.venueAddr1 = _cursor.getString(_cursorIndexOfVenueAddr1);
            _item.venueAddr2 = _cursor.getString(_cursorIndexOfVenueAddr2);
            _item.venueLocation = _cursor.getString(_cursorIndexOfVenueLocation);
            _item.venueZipCode = _cursor.getString(_cursorIndexOfVenueZipCode);
            _item.venueCity = _cursor.getString(_cursorIndexOfVenueCity);
            _item.venueDescription = _cursor.getString(_cursorIndexOfVenueDescription);
            _item.showMap = _cursor.getString(_cursorIndexOfShowMap);
            _item.contactName = _cursor.getString(_cursorIndexOfContactName);
            _item.contactPhone = _cursor.getString(_cursorIndexOfContactPhone);
            _item.contactEmail = _cursor.getString(_cursorIndexOfContactEmail);
            _item.contactImage = _cursor.getString(_cursorIndexOfContactImage);
            _item.contactDescription = _cursor.getString(_cursorIndexOfContactDescription);
            _item.enableRegistration = _cursor.getString(_cursorIndexOfEnableRegistration);
            _item.registrationUrl = _cursor.getString(_cursorIndexOfRegistrationUrl);
            _item.enableCheckin = _cursor.getString(_cursorIndexOfEnableCheckin);
            _item.sessionPassword = _cursor.getString(_cursorIndexOfSessionPassword);
            _item.primaryEventColour = _cursor.getString(_cursorIndexOfPrimaryEventColour);
            _item.secondaryEventColour = _cursor.getString(_cursorIndexOfSecondaryEventColour);
            _item.nonActiveIconColour = _cursor.getString(_cursorIndexOfNonActiveIconColour);
            _item.activeIconColour = _cursor.getString(_cursorIndexOfActiveIconColour);
            _item.tappedIconColour = _cursor.getString(_cursorIndexOfTappedIconColour);
            final Integer _tmpBackgroundBlur;
            if (_cursor.isNull(_cursorIndexOfBackgroundBlur)) {
              _tmpBackgroundBlur = null;
            } else {
              _tmpBackgroundBlur = _cursor.getInt(_cursorIndexOfBackgroundBlur);
            }
            _item.backgroundBlur = _tmpBackgroundBlur;
            _item.backgroundColour = _cursor.getString(_cursorIndexOfBackgroundColour);
            final Integer _tmpBackgroundTransparency;
            if (_cursor.isNull(_cursorIndexOfBackgroundTransparency)) {
              _tmpBackgroundTransparency = null;
            } else {
              _tmpBackgroundTransparency = _cursor.getInt(_cursorIndexOfBackgroundTransparency);
            }
            _item.backgroundTransparency = _tmpBackgroundTransparency;
            _item.androidBgHDPI = _cursor.getString(_cursorIndexOfAndroidBgHDPI);
            _item.androidBgXHDPI = _cursor.getString(_cursorIndexOfAndroidBgXHDPI);
            _item.androidBgXXHDPI = _cursor.getString(_cursorIndexOfAndroidBgXXHDPI);
            _item.androidBgXXXHDPI = _cursor.getString(_cursorIndexOfAndroidBgXXXHDPI);
            _item.iphoneBg2x = _cursor.getString(_cursorIndexOfIphoneBg2x);
            _item.iphoneBg3x = _cursor.getString(_cursorIndexOfIphoneBg3x);
            _item.status = _cursor.getString(_cursorIndexOfStatus);
            _item.publishStatus = _cursor.getString(_cursorIndexOfPublishStatus);
            _item.supportText = _cursor.getString(_cursorIndexOfSupportText);
            _item.supportEmails = _cursor.getString(_cursorIndexOfSupportEmails);
            _item.displayStatus = _cursor.getString(_cursorIndexOfDisplayStatus);
            final boolean _tmpIsLoggedIn;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLoggedIn);
            _tmpIsLoggedIn = _tmp != 0;
            _item.isLoggedIn = _tmpIsLoggedIn;
            final Integer _tmpLoggedInUserId;
            if (_cursor.isNull(_cursorIndexOfLoggedInUserId)) {
              _tmpLoggedInUserId = null;
            } else {
              _tmpLoggedInUserId = _cursor.getInt(_cursorIndexOfLoggedInUserId);
            }
            _item.loggedInUserId = _tmpLoggedInUserId;
            _item.loggedInUserEmail = _cursor.getString(_cursorIndexOfLoggedInUserEmail);
            _item.loggedInUserPass = _cursor.getString(_cursorIndexOfLoggedInUserPass);
            _item.loggedInUserName = _cursor.getString(_cursorIndexOfLoggedInUserName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only when the callable is finalized, as in getAllEvents, because the bound status
      // must survive every re-run.
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads one event-detail row once, with no LiveData. The id is bound before the callable is
   * submitted, and false tells CoroutinesRoom this read does not need a transaction. Returns null
   * when no row has that id.
   */
  @Override
  public Object getEventDetails(final int id, Continuation<? super EventDetailModel> continuation) {
    final String _sql = "SELECT * FROM EventDetailModel WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.execute(__db, false, new Callable<EventDetailModel>() {
      public EventDetailModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfEventStart = CursorUtil.getColumnIndexOrThrow(_cursor, "eventStart");
          final int _cursorIndexOfEventEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "eventEnd");
          final int _cursorIndexOfPublishStart = CursorUtil.getColumnIndexOrThrow(_cursor, "publishStart");
          final int _cursorIndexOfPublishEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "publishEnd");
          final int _cursorIndexOfHashTag = CursorUtil.getColumnIndexOrThrow(_cursor, "hashTag");
          final int _cursorIndexOfSetStartMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "setStartMessage");
          final int _cursorIndexOfSetFinishMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "setFinishMessage");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
          final int _cursorIndexOfLoginWithPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "loginWithPassword");
          final int _cursorIndexOfLoginScheme = CursorUtil.getColumnIndexOrThrow(_cursor, "loginScheme");
          final int _cursorIndexOfLoginPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "loginPassword");
          final int _cursorIndexOfFromEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "fromEmail");
          final int _cursorIndexOfReplyEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "replyEmail");
          final int _cursorIndexOfWhenEmailSend = CursorUtil.getColumnIndexOrThrow(_cursor, "whenEmailSend");
          final int _cursorIndexOfEmailSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "emailSubject");
          final int _cursorIndexOfEmailContent = CursorUtil.getColumnIndexOrThrow(_cursor, "emailContent");
          final int _cursorIndexOfOrganizerName = CursorUtil.getColumnIndexOrThrow(_cursor, "organizerName");
          final int _cursorIndexOfVenueAddr1 = CursorUtil.getColumnIndexOrThrow(_cursor, "venueAddr1");
          final int _cursorIndexOfVenueAddr2 = CursorUtil.getColumnIndexOrThrow(_cursor, "venueAddr2");
          final int _cursorIndexOfVenueLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "venueLocation");
          final int _cursorIndexOfVenueZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "venueZipCode");
          final int _cursorIndexOfVenueCity = CursorUtil.getColumnIndexOrThrow(_cursor, "venueCity");
          final int _cursorIndexOfVenueDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "venueDescription");
          final int _cursorIndexOfShowMap = CursorUtil.getColumnIndexOrThrow(_cursor, "showMap");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
          final int _cursorIndexOfContactPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPhone");
          final int _cursorIndexOfContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "contactEmail");
          final int _cursorIndexOfContactImage = CursorUtil.getColumnIndexOrThrow(_cursor, "contactImage");
          final int _cursorIndexOfContactDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "contactDescription");
          final int _cursorIndexOfEnableRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "enableRegistration");
          final int _cursorIndexOfEnableCheckin = CursorUtil.getColumnIndexOrThrow(_cursor, "enableCheckin");
          final int _cursorIndexOfSessionPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionPassword");
          final int _cursorIndexOfPrimaryEventColour = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryEventColour");
          final int _cursorIndexOfSecondaryEventColour = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryEventColour");
          final int _cursorIndexOfNonActiveIconColour = CursorUtil.getColumnIndexOrThrow(_cursor, "nonActiveIconColour");
          final int _cursorIndexOfActiveIconColour = CursorUtil.getColumnIndexOrThrow(_cursor, "activeIconColour");
          final int _cursorIndexOfTappedIconColour = CursorUtil.getColumnIndexOrThrow(_cursor, "tappedIconColour");
          final int _cursorIndexOfBackgroundBlur = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundBlur");
          final int _cursorIndexOfBackgroundColour = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColour");
          final int _cursorIndexOfBackgroundTransparency = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundTransparency");
          final int _cursorIndexOfAndroidBgHDPI = CursorUtil.getColumnIndexOrThrow(_cursor, "androidBgHDPI");
          final int _cursorIndexOfAndroidBgXHDPI = CursorUtil.getColumnIndexOrThrow(_cursor, "androidBgXHDPI");
          final int _cursorIndexOfAndroidBgXXHDPI = CursorUtil.getColumnIndexOrThrow(_cursor, "androidBgXXHDPI");
          final int _cursorIndexOfAndroidBgXXXHDPI = CursorUtil.getColumnIndexOrThrow(_cursor, "androidBgXXXHDPI");
          final int _cursorIndexOfIphoneBg2x = CursorUtil.getColumnIndexOrThrow(_cursor, "iphoneBg2x");
          final int _cursorIndexOfIphoneBg3x = CursorUtil.getColumnIndexOrThrow(_cursor, "iphoneBg3x");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPublishStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "publishStatus");
          // defaultSessionPage is the one column here that the event-list readers never look up.
          final int _cursorIndexOfDefaultSessionPage = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultSessionPage");
          final EventDetailModel _result;
          if(_cursor.moveToFirst()) {
            _result = new EventDetailModel();
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _result.id = _tmpId;
            _result.title = _cursor.getString(_cursorIndexOfTitle);
            _result.description = _cursor.getString(_cursorIndexOfDescription);
            final Integer _tmpEventStart;
            if (_cursor.isNull(_cursorIndexOfEventStart)) {
              _tmpEventStart = null;
            } else {
              _tmpEventStart = _cursor.getInt(_cursorIndexOfEventStart);
            }
            _result.eventStart = _tmpEventStart;
            final Integer _tmpEventEnd;
            if (_cursor.isNull(_cursorIndexOfEventEnd)) {
              _tmpEventEnd = null;
            } else {
              _tmpEventEnd = _cursor.getInt(_cursorIndexOfEventEnd);
            }
            _result.eventEnd = _tmpEventEnd;
            final Integer _tmpPublishStart;
            if (_cursor.isNull(_cursorIndexOfPublishStart)) {
              _tmpPublishStart = null;
            } else {
              _tmpPublishStart = _cursor.getInt(_cursorIndexOfPublishStart);
            }
            _result.publishStart = _tmpPublishStart;
            final Integer _tmpPublishEnd;
            if (_cursor.isNull(_cursorIndexOfPublishEnd)) {
              _tmpPublishEnd = null;
            } else {
              _tmpPublishEnd = _cursor.getInt(_cursorIndexOfPublishEnd);
            }
            _result.publishEnd = _tmpPublishEnd;
            _result.hashTag = _cursor.getString(_cursorIndexOfHashTag);
            _result.setStartMessage = _cursor.getString(_cursorIndexOfSetStartMessage);
            _result.setFinishMessage = _cursor.getString(_cursorIndexOfSetFinishMessage);
            _result.eventType = _cursor.getString(_cursorIndexOfEventType);
            _result.loginWithPassword = _cursor.getString(_cursorIndexOfLoginWithPassword);
            _result.loginScheme = _cursor.getString(_cursorIndexOfLoginScheme);
            _result.loginPassword = _cursor.getString(_cursorIndexOfLoginPassword);
            _result.fromEmail = _cursor.getString(_cursorIndexOfFromEmail);
            _result.replyEmail = _cursor.getString(_cursorIndexOfReplyEmail);
            _result.whenEmailSend = _cursor.getString(_cursorIndexOfWhenEmailSend);
            _result.emailSubject = _cursor.getString(_cursorIndexOfEmailSubject);
            _result.emailContent = _cursor.getString(_cursorIndexOfEmailContent);
            _result.organizerName = _cursor.getString(_cursorIndexOfOrganizerName);
            _result.venueAddr1 = _cursor.getString(_cursorIndexOfVenueAddr1);
            _result.venueAddr2 = _cursor.getString(_cursorIndexOfVenueAddr2);
            _result.venueLocation = _cursor.getString(_cursorIndexOfVenueLocation);
            _result.venueZipCode = _cursor.getString(_cursorIndexOfVenueZipCode);
            _result.venueCity = _cursor.getString(_cursorIndexOfVenueCity);
            _result.venueDescription = _cursor.getString(_cursorIndexOfVenueDescription);
            _result.showMap = _cursor.getString(_cursorIndexOfShowMap);
            _result.contactName = _cursor.getString(_cursorIndexOfContactName);
            _result.contactPhone = _cursor.getString(_cursorIndexOfContactPhone);
            _result.contactEmail = _cursor.getString(_cursorIndexOfContactEmail);
            _result.contactImage = _cursor.getString(_cursorIndexOfContactImage);
            _result.contactDescription = _cursor.getString(_cursorIndexOfContactDescription);
            _result.enableRegistration = _cursor.getString(_cursorIndexOfEnableRegistration);
            _result.enableCheckin = _cursor.getString(_cursorIndexOfEnableCheckin);
            _result.sessionPassword = _cursor.getString(_cursorIndexOfSessionPassword);
            _result.primaryEventColour = _cursor.getString(_cursorIndexOfPrimaryEventColour);
            _result.secondaryEventColour = _cursor.getString(_cursorIndexOfSecondaryEventColour);
            _result.nonActiveIconColour = _cursor.getString(_cursorIndexOfNonActiveIconColour);
            _result.activeIconColour = _cursor.getString(_cursorIndexOfActiveIconColour);
            _result.tappedIconColour = _cursor.getString(_cursorIndexOfTappedIconColour);
            final Integer _tmpBackgroundBlur;
            if (_cursor.isNull(_cursorIndexOfBackgroundBlur)) {
              _tmpBackgroundBlur = null;
            } else {
              _tmpBackgroundBlur = _cursor.getInt(_cursorIndexOfBackgroundBlur);
            }
            _result.backgroundBlur = _tmpBackgroundBlur;
            _result.backgroundColour = _cursor.getString(_cursorIndexOfBackgroundColour);
            final Integer _tmpBackgroundTransparency;
            if (_cursor.isNull(_cursorIndexOfBackgroundTransparency)) {
              _tmpBackgroundTransparency = null;
            } else {
              _tmpBackgroundTransparency = _cursor.getInt(_cursorIndexOfBackgroundTransparency);
            }
            _result.backgroundTransparency = _tmpBackgroundTransparency;
            _result.androidBgHDPI = _cursor.getString(_cursorIndexOfAndroidBgHDPI);
            _result.androidBgXHDPI = _cursor.getString(_cursorIndexOfAndroidBgXHDPI);
            _result.androidBgXXHDPI = _cursor.getString(_cursorIndexOfAndroidBgXXHDPI);
            _result.androidBgXXXHDPI = _cursor.getString(_cursorIndexOfAndroidBgXXXHDPI);
            _result.iphoneBg2x = _cursor.getString(_cursorIndexOfIphoneBg2x);
            _result.iphoneBg3x = _cursor.getString(_cursorIndexOfIphoneBg3x);
            _result.status = _cursor.getString(_cursorIndexOfStatus);
            _result.publishStatus = _cursor.getString(_cursorIndexOfPublishStatus);
            _result.defaultSessionPage = _cursor.getString(_cursorIndexOfDefaultSessionPage);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // A suspend read runs this query exactly once, so it goes back to the pool in the
          // finally block, after the cursor is closed, even when mapping throws.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Reads the bottom menu of one event once. Only the first matching row is used, and null comes
   * back when the event has no menu row.
   */
  @Override
  public Object getBottomMenu(final int eventId, Continuation<? super BottomMenuModel> continuation) {
    final String _sql = "SELECT * FROM BottomMenuModel WHERE eventId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, eventId);
    return CoroutinesRoom.execute(__db, false, new Callable<BottomMenuModel>() {
      public BottomMenuModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "first");
          final int _cursorIndexOfSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "second");
          final int _cursorIndexOfThird = CursorUtil.getColumnIndexOrThrow(_cursor, "third");
          final int _cursorIndexOfFourth = CursorUtil.getColumnIndexOrThrow(_cursor, "fourth");
          final BottomMenuModel _result;
          if(_cursor.moveToFirst()) {
            _result = new BottomMenuModel();
            // eventId is read with no null check, so a NULL in that column would arrive as 0.
            _result.eventId = _cursor.getInt(_cursorIndexOfEventId);
            _result.first = _cursor.getString(_cursorIndexOfFirst);
            _result.second = _cursor.getString(_cursorIndexOfSecond);
            _result.third = _cursor.getString(_cursorIndexOfThird);
            _result.fourth = _cursor.getString(_cursorIndexOfFourth);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Reads the modules of one event once, ordered by menuOrder ascending. SQLite sorts NULL before
   * any number in ascending order. Example: menuOrder values 2, null, 1 come back as null, 1, 2.
   * An event with no modules gives an empty list.
   */
  @Override
  public Object getMenuList(final int eventId, Continuation<? super List<? extends ModuleModel>> continuation) {
    final String _sql = "SELECT * FROM ModuleModel WHERE eventId = ? ORDER BY menuOrder ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, eventId);
    return CoroutinesRoom.execute(__db, false, new Callable<List<? extends ModuleModel>>() {
      public List<? extends ModuleModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleName");
          final int _cursorIndexOfModuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleType");
          final int _cursorIndexOfModuleImage = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleImage");
          final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfShowInBottomMenuOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "showInBottomMenuOnly");
          final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
          final int _cursorIndexOfListOrderInApp = CursorUtil.getColumnIndexOrThrow(_cursor, "listOrderInApp");
          final int _cursorIndexOfMenuOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "menuOrder");
          final int _cursorIndexOfBadgeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeCount");
          final int _cursorIndexOfNotesEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "notesEnabled");
          final int _cursorIndexOfIsLastUpdatePusher = CursorUtil.getColumnIndexOrThrow(_cursor, "isLastUpdatePusher");
          // The list is built as List<ModuleModel> and handed back under the wider List<? extends
          // ModuleModel> the interface declares.
          final List<ModuleModel> _result = new ArrayList<ModuleModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ModuleModel _item;
            _item = new ModuleModel();
            _item.eventId = _cursor.getInt(_cursorIndexOfEventId);
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.moduleName = _cursor.getString(_cursorIndexOfModuleName);
            _item.moduleType = _cursor.getString(_cursorIndexOfModuleType);
            _item.moduleImage = _cursor.getString(_cursorIndexOfModuleImage);
            _item.published = _cursor.getString(_cursorIndexOfPublished);
            _item.permissions = _cursor.getString(_cursorIndexOfPermissions);
            final Integer _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getInt(_cursorIndexOfUpdatedAt);
            }
            _item.updatedAt = _tmpUpdatedAt;
            final Integer _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
            }
            _item.createdAt = _tmpCreatedAt;
            _item.showInBottomMenuOnly = _cursor.getString(_cursorIndexOfShowInBottomMenuOnly);
            _item.displayType = _cursor.getString(_cursorIndexOfDisplayType);
            _item.listOrderInApp = _cursor.getString(_cursorIndexOfListOrderInApp);
            final Integer _tmpMenuOrder;
            if (_cursor.isNull(_cursorIndexOfMenuOrder)) {
              _tmpMenuOrder = null;
            } else {
              _tmpMenuOrder = _cursor.getInt(_cursorIndexOfMenuOrder);
            }
            _item.menuOrder = _tmpMenuOrder;
            final Integer _tmpBadgeCount;
            if (_cursor.isNull(_cursorIndexOfBadgeCount)) {
              _tmpBadgeCount = null;
            } else {
              _tmpBadgeCount = _cursor.getInt(_cursorIndexOfBadgeCount);
            }
            _item.badgeCount = _tmpBadgeCount;
            // notesEnabled is restored in three states: NULL gives null, 0 gives false, any other
            // number gives true, mirroring how the adapter wrote it.
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfNotesEnabled)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfNotesEnabled);
            }
            final Boolean _tmpNotesEnabled;
            _tmpNotesEnabled = _tmp == null ? null : _tmp != 0;
            _item.notesEnabled = _tmpNotesEnabled;
            final boolean _tmpIsLastUpdatePusher;
            final int _tmp_1;
            // isLastUpdatePusher has no null branch; NULL or 0 gives false, any nonzero value
            // gives true.
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsLastUpdatePusher);
            _tmpIsLastUpdatePusher = _tmp_1 != 0;
            _item.isLastUpdatePusher = _tmpIsLastUpdatePusher;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after the single run, as in the other suspend reads.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * LiveData version of getMenuList with the same filter and menuOrder ordering. It watches the
   * ModuleModel table, so a badge update, insert or delete of any module, for any event, makes it
   * emit a freshly read list.
   */
  @Override
  public LiveData<List<ModuleModel>> getMenuItems(final int eventId) {
    final String _sql = "SELECT * FROM ModuleModel WHERE eventId = ? ORDER BY menuOrder ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, eventId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ModuleModel"}, false, new Callable<List<ModuleModel>>() {
      public List<ModuleModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleName");
          final int _cursorIndexOfModuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleType");
          final int _cursorIndexOfModuleImage = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleImage");
          final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfShowInBottomMenuOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "showInBottomMenuOnly");
          final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
          final int _cursorIndexOfListOrderInApp = CursorUtil.getColumnIndexOrThrow(_cursor, "listOrderInApp");
          final int _cursorIndexOfMenuOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "menuOrder");
          final int _cursorIndexOfBadgeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeCount");
          final int _cursorIndexOfNotesEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "notesEnabled");
          final int _cursorIndexOfIsLastUpdatePusher = CursorUtil.getColumnIndexOrThrow(_cursor, "isLastUpdatePusher");
          final List<ModuleModel> _result = new ArrayList<ModuleModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ModuleModel _item;
            _item = new ModuleModel();
            _item.eventId = _cursor.getInt(_cursorIndexOfEventId);
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.moduleName = _cursor.getString(_cursorIndexOfModuleName);
            _item.moduleType = _cursor.getString(_cursorIndexOfModuleType);
            _item.moduleImage = _cursor.getString(_cursorIndexOfModuleImage);
            _item.published = _cursor.getString(_cursorIndexOfPublished);
            _item.permissions = _cursor.getString(_cursorIndexOfPermissions);
            final Integer _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getInt(_cursorIndexOfUpdatedAt);
            }
            _item.updatedAt = _tmpUpdatedAt;
            final Integer _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
            }
            _item.createdAt = _tmpCreatedAt;
            _item.showInBottomMenuOnly = _cursor.getString(_cursorIndexOfShowInBottomMenuOnly);
            _item.displayType = _cursor.getString(_cursorIndexOfDisplayType);
            _item.listOrderInApp = _cursor.getString(_cursorIndexOfListOrderInApp);
            final Integer _tmpMenuOrder;
            if (_cursor.isNull(_cursorIndexOfMenuOrder)) {
              _tmpMenuOrder = null;
            } else {
              _tmpMenuOrder = _cursor.getInt(_cursorIndexOfMenuOrder);
            }
            _item.menuOrder = _tmpMenuOrder;
            final Integer _tmpBadgeCount;
            if (_cursor.isNull(_cursorIndexOfBadgeCount)) {
              _tmpBadgeCount = null;
            } else {
              _tmpBadgeCount = _cursor.getInt(_cursorIndexOfBadgeCount);
            }
            _item.badgeCount = _tmpBadgeCount;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfNotesEnabled)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfNotesEnabled);
            }
            final Boolean _tmpNotesEnabled;
            _tmpNotesEnabled = _tmp == null ? null : _tmp != 0;
            _item.notesEnabled = _tmpNotesEnabled;
            final boolean _tmpIsLastUpdatePusher;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsLastUpdatePusher);
            _tmpIsLastUpdatePusher = _tmp_1 != 0;
            _item.isLastUpdatePusher = _tmpIsLastUpdatePusher;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Kept bound across re-runs and released only when the callable is finalized, as in the
      // other LiveData queries.
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads every group of one event once. With no ORDER BY, the order is whatever SQLite returns;
   * an event with no groups yields an empty list.
   */
  @Override
  public Object getGroupModelList(final int eventId,
      Continuation<? super List<? extends GroupModel>> continuation) {
    final String _sql = "SELECT * FROM GroupModel WHERE eventId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, eventId);
    return CoroutinesRoom.execute(__db, false, new Callable<List<? extends GroupModel>>() {
      public List<? extends GroupModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGroupTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTitle");
          final int _cursorIndexOfGroupTag = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTag");
          final int _cursorIndexOfGroupDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "groupDescription");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final List<GroupModel> _result = new ArrayList<GroupModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GroupModel _item;
            _item = new GroupModel();
            // keyId is read with getInt and no null check, so a row stored with NULL there comes
            // back as 0, the same value the insert adapter turns into NULL.
            _item.keyId = _cursor.getInt(_cursorIndexOfKeyId);
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item.id = _tmpId;
            _item.groupTitle = _cursor.getString(_cursorIndexOfGroupTitle);
            _item.groupTag = _cursor.getString(_cursorIndexOfGroupTag);
            _item.groupDescription = _cursor.getString(_cursorIndexOfGroupDescription);
            _item.eventId = _cursor.getInt(_cursorIndexOfEventId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after the single run, as in the other suspend reads.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns LiveData over the modules of one event whose moduleType equals type, with no ORDER BY.
   * A null type is bound as NULL, and since moduleType = NULL is never true the list is then
   * always empty. Re-runs on any write to ModuleModel.
   */
  @Override
  public LiveData<List<ModuleModel>> getModuleByType(final int eventId, final String type) {
    final String _sql = "SELECT * FROM ModuleModel WHERE eventId = ? AND moduleType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, eventId);
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // Watching ModuleModel means badge updates from updateModuleBadgeCount also cause a new list
    // here, even when the type filter selects the same rows.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ModuleModel"}, false, new Callable<List<ModuleModel>>() {
      public List<ModuleModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleName");
          final int _cursorIndexOfModuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleType");
          final int _cursorIndexOfModuleImage = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleImage");
          final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfShowInBottomMenuOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "showInBottomMenuOnly");
          final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
          final int _cursorIndexOfListOrderInApp = CursorUtil.getColumnIndexOrThrow(_cursor, "listOrderInApp");
          final int _cursorIndexOfMenuOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "menuOrder");
          final int _cursorIndexOfBadgeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeCount");
          final int _cursorIndexOfNotesEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "notesEnabled");
          final int _cursorIndexOfIsLastUpdatePusher = CursorUtil.getColumnIndexOrThrow(_cursor, "isLastUpdatePusher");
          final List<ModuleModel> _result = new ArrayList<ModuleModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ModuleModel _item;
            _item = new ModuleModel();
            _item.eventId = _cursor.getInt(_cursorIndexOfEventId);
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.moduleName = _cursor.getString(_cursorIndexOfModuleName);
            _item.moduleType = _cursor.getString(_cursorIndexOfModuleType);
            _item.moduleImage = _cursor.getString(_cursorIndexOfModuleImage);
            _item.published = _cursor.getString(_cursorIndexOfPublished);
            _item.permissions = _cursor.getString(_cursorIndexOfPermissions);
            final Integer _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getInt(_cursorIndexOfUpdatedAt);
            }
            _item.updatedAt = _tmpUpdatedAt;
            final Integer _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
            }
            _item.createdAt = _tmpCreatedAt;
            _item.showInBottomMenuOnly = _cursor.getString(_cursorIndexOfShowInBottomMenuOnly);
            _item.displayType = _cursor.getString(_cursorIndexOfDisplayType);
            _item.listOrderInApp = _cursor.getString(_cursorIndexOfListOrderInApp);
            final Integer _tmpMenuOrder;
            if (_cursor.isNull(_cursorIndexOfMenuOrder)) {
              _tmpMenuOrder = null;
            } else {
              _tmpMenuOrder = _cursor.getInt(_cursorIndexOfMenuOrder);
            }
            _item.menuOrder = _tmpMenuOrder;
            final Integer _tmpBadgeCount;
            if (_cursor.isNull(_cursorIndexOfBadgeCount)) {
              _tmpBadgeCount = null;
            } else {
              _tmpBadgeCount = _cursor.getInt(_cursorIndexOfBadgeCount);
            }
            _item.badgeCount = _tmpBadgeCount;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfNotesEnabled)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfNotesEnabled);
            }
            final Boolean _tmpNotesEnabled;
            _tmpNotesEnabled = _tmp == null ? null : _tmp != 0;
            _item.notesEnabled = _tmpNotesEnabled;
            final boolean _tmpIsLastUpdatePusher;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsLastUpdatePusher);
            _tmpIsLastUpdatePusher = _tmp_1 != 0;
            _item.isLastUpdatePusher = _tmpIsLastUpdatePusher;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released when the callable is finalized, since both bound arguments must stay in place for
      // every re-run.
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
