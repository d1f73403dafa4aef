/*
 * Implements the settings DAO over one RoomDatabase. The constructor builds three insert adapters
 * and three delete statements once, and the methods reuse them. Write methods hand a Callable to
 * CoroutinesRoom.execute with the in-transaction flag set; the Callable brackets its statement
 * with beginTransaction, setTransactionSuccessful and endTransaction. Read methods bind their
 * arguments into a pooled RoomSQLiteQuery and wrap it in LiveData from the invalidation tracker.
 * Columns are matched to fields by name, and nullable Integer fields are stored and read back as
 * SQL NULL.
 */
package dk.cyvaren.a17geoinfo.settings.data;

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

import dk.cyvaren.a17geoinfo.settings.Notifications;
import dk.cyvaren.a17geoinfo.settings.ProfileDetails;
import dk.cyvaren.a17geoinfo.settings.SettingsModel;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-backed SettingsDao over the SettingsModel, Notifications and ProfileDetails tables. Writes
 * are suspend calls that run in a transaction; each read returns LiveData of one row (null while
 * none matches) that re-queries whenever its table changes. The ignored members of SettingsModel
 * are neither stored nor read.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SettingsDao_Impl implements SettingsDao {
  private final RoomDatabase __db;

  // Each adapter's createQuery fixes the column order that its bind method fills, so the two must
  // change together.
  private final EntityInsertionAdapter<SettingsModel> __insertionAdapterOfSettingsModel;

  private final EntityInsertionAdapter<Notifications> __insertionAdapterOfNotifications;

  private final EntityInsertionAdapter<ProfileDetails> __insertionAdapterOfProfileDetails;

  // Each delete is compiled once and reused: calls acquire the statement and release it when done.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSettings;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNotifications;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProfileDetails;

  public SettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSettingsModel = new EntityInsertionAdapter<SettingsModel>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: a row that clashes with an existing key or unique column replaces it,
        // so saving again overwrites instead of failing.
        return "INSERT OR REPLACE INTO `SettingsModel`(`aboutUs`,`eventId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SettingsModel value) {
        // aboutUs is placeholder 1 and eventId placeholder 2, matching the column list above. A
        // null field binds SQL NULL instead of calling bindString or bindLong.
        if (value.aboutUs == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.aboutUs);
        }
        if (value.eventId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.eventId);
        }
      }
    };
    this.__insertionAdapterOfNotifications = new EntityInsertionAdapter<Notifications>(__db) {
      @Override
      public String createQuery() {
        // All five columns are nullable Integer fields, bound to placeholders 1 to 5 in this
        // column order.
        return "INSERT OR REPLACE INTO `Notifications`(`votesUp`,`eventUpdates`,`messageUpdates`,`groupInvitation`,`eventId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notifications value) {
        if (value.votesUp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.votesUp);
        }
        if (value.eventUpdates == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.eventUpdates);
        }
        if (value.messageUpdates == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.messageUpdates);
        }
        if (value.groupInvitation == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.groupInvitation);
        }
        if (value.eventId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.eventId);
        }
      }
    };
    this.__insertionAdapterOfProfileDetails = new EntityInsertionAdapter<ProfileDetails>(__db) {
      @Override
      public String createQuery() {
        // Thirteen columns: placeholders 1 to 11 are the nullable strings in this order, and 12
        // and 13 are the event and user ids.
        return "INSERT OR REPLACE INTO `ProfileDetails`(`foreName`,`surName`,`userImage`,`userTitle`,`company`,`phone`,`email`,`currentPassword`,`linkedIn`,`description`,`userRole`,`eventId`,`userId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfileDetails value) {
        if (value.foreName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.foreName);
        }
        if (value.surName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.surName);
        }
        if (value.userImage == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.userImage);
        }
        if (value.userTitle == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.userTitle);
        }
        if (value.company == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.company);
        }
        if (value.phone == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.phone);
        }
        if (value.email == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.email);
        }
        if (value.currentPassword == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.currentPassword);
        }
        if (value.linkedIn == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.linkedIn);
        }
        if (value.description == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.description);
        }
        if (value.userRole == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.userRole);
        }
        // The two ids are bound with no null check, unlike every other field in this adapter.
        stmt.bindLong(12, value.eventId);
        stmt.bindLong(13, value.userId);
      }
    };
    this.__preparedStmtOfDeleteSettings = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every settings row for one event. With a null eventId, "eventId = NULL" is never
        // true in SQL, so nothing is deleted.
        final String _query = "DELETE FROM SettingsModel WHERE eventId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNotifications = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Notifications WHERE eventId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteProfileDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Scoped to one user's profile within one event; both ids must match.
        final String _query = "DELETE FROM ProfileDetails WHERE eventId = ? AND userId = ?";
        return _query;
      }
    };
  }

  // Returns the suspend call's result object; the Unit value is only a completion signal.
  @Override
  public Object insertSettings(final SettingsModel model, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // endTransaction in finally commits only when setTransactionSuccessful was reached; if the
        // insert throws, the mark is skipped and the insert is rolled back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSettingsModel.insert(model);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<SettingsModel> getSettings(final Integer eventId) {
    final String _sql = "SELECT * FROM  SettingsModel WHERE eventId = ?";
    // A pooled query with one argument slot. It stays bound for the life of the LiveData, because
    // every table change reruns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null eventId binds NULL, which matches no row, so the LiveData yields null.
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, eventId);
    }
    // Only writes to the SettingsModel table rerun the Callable; false means the read is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SettingsModel"}, false, new Callable<SettingsModel>() {
      @Override
      public SettingsModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // getColumnIndexOrThrow fails when the column is missing instead of returning -1, so a
          // schema mismatch surfaces at read time.
          final int _cursorIndexOfAboutUs = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutUs");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final SettingsModel _result;
          // Only the first row is mapped: extra matches are ignored, and no match gives null.
          if(_cursor.moveToFirst()) {
            _result = new SettingsModel();
            _result.aboutUs = _cursor.getString(_cursorIndexOfAboutUs);
            // The isNull check keeps a NULL eventId as null rather than the 0 that getInt would
            // give.
            if (_cursor.isNull(_cursorIndexOfEventId)) {
              _result.eventId = null;
            } else {
              _result.eventId = _cursor.getInt(_cursorIndexOfEventId);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally, so a mapping error does not leave the cursor open.
          _cursor.close();
        }
      }

      // The pooled query is returned only when this Callable is garbage-collected, since the
      // LiveData may rerun it at any table change until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object deleteSettings(final Integer eventId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Binding happens before the transaction. Release sits in finally after endTransaction, so
        // the shared statement goes back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSettings.acquire();
        int _argIndex = 1;
        if (eventId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, eventId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSettings.release(_stmt);
        }
      }
    }, continuation);
  }

  // Same transaction pattern as insertSettings; a Notifications row that clashes on a key replaces
  // the old one.
  @Override
  public Object insertNotification(final Notifications model, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfNotifications.insert(model);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<Notifications> getNotifications(final Integer eventId) {
    final String _sql = "SELECT * FROM  Notifications WHERE eventId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, eventId);
    }
    // Watches only the Notifications table, so settings or profile writes do not rerun this query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Notifications"}, false, new Callable<Notifications>() {
      @Override
      public Notifications call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfVotesUp = CursorUtil.getColumnIndexOrThrow(_cursor, "votesUp");
          final int _cursorIndexOfEventUpdates = CursorUtil.getColumnIndexOrThrow(_cursor, "eventUpdates");
          final int _cursorIndexOfMessageUpdates = CursorUtil.getColumnIndexOrThrow(_cursor, "messageUpdates");
          final int _cursorIndexOfGroupInvitation = CursorUtil.getColumnIndexOrThrow(_cursor, "groupInvitation");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final Notifications _result;
          if(_cursor.moveToFirst()) {
            _result = new Notifications();
            // Each flag is read with an isNull check, so an unset flag comes back as null and not
            // as 0.
            if (_cursor.isNull(_cursorIndexOfVotesUp)) {
              _result.votesUp = null;
            } else {
              _result.votesUp = _cursor.getInt(_cursorIndexOfVotesUp);
            }
            if (_cursor.isNull(_cursorIndexOfEventUpdates)) {
              _result.eventUpdates = null;
            } else {
              _result.eventUpdates = _cursor.getInt(_cursorIndexOfEventUpdates);
            }
            if (_cursor.isNull(_cursorIndexOfMessageUpdates)) {
              _result.messageUpdates = null;
            } else {
              _result.messageUpdates = _cursor.getInt(_cursorIndexOfMessageUpdates);
            }
            if (_cursor.isNull(_cursorIndexOfGroupInvitation)) {
              _result.groupInvitation = null;
            } else {
              _result.groupInvitation = _cursor.getInt(_cursorIndexOfGroupInvitation);
            }
            if (_cursor.isNull(_cursorIndexOfEventId)) {
              _result.eventId = null;
            } else {
              _result.eventId = _cursor.getInt(_cursorIndexOfEventId);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Removes every Notifications row for the event. Active getNotifications LiveData for that event
  // then reruns and yields null.
  @Override
  public Object deleteNotifications(final Integer eventId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotifications.acquire();
        int _argIndex = 1;
        if (eventId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, eventId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteNotifications.release(_stmt);
        }
      }
    }, continuation);
  }

  // INSERT OR REPLACE means saving an edited profile for an existing key overwrites the stored
  // row.
  @Override
  public Object insertProfileDetails(final ProfileDetails model, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfProfileDetails.insert(model);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<ProfileDetails> getProfileDetails(final Integer eventId, final Integer userId) {
    final String _sql = "SELECT * FROM  ProfileDetails WHERE eventId = ? AND userId = ?";
    // Two argument slots: eventId fills the first and userId the second, matching the order in the
    // WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, eventId);
    }
    // The index is set to 2 explicitly for the second placeholder.
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, userId);
    }
    // Watches the whole ProfileDetails table, so a write for any user reruns this query, even
    // though only this user's row can change the result.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ProfileDetails"}, false, new Callable<ProfileDetails>() {
      @Override
      public ProfileDetails call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfForeName = CursorUtil.getColumnIndexOrThrow(_cursor, "foreName");
          final int _cursorIndexOfSurName = CursorUtil.getColumnIndexOrThrow(_cursor, "surName");
          final int _cursorIndexOfUserImage = CursorUtil.getColumnIndexOrThrow(_cursor, "userImage");
          final int _cursorIndexOfUserTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "userTitle");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfCurrentPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPassword");
          final int _cursorIndexOfLinkedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedIn");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfUserRole = CursorUtil.getColumnIndexOrThrow(_cursor, "userRole");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final ProfileDetails _result;
          if(_cursor.moveToFirst()) {
            _result = new ProfileDetails();
            // String columns go through getString, which yields null for NULL. The two ids at the
            // end use getInt with no null check, matching how the adapter binds them.
            _result.foreName = _cursor.getString(_cursorIndexOfForeName);
            _result.surName = _cursor.getString(_cursorIndexOfSurName);
            _result.userImage = _cursor.getString(_cursorIndexOfUserImage);
            _result.userTitle = _cursor.getString(_cursorIndexOfUserTitle);
            _result.company = _cursor.getString(_cursorIndexOfCompany);
            _result.phone = _cursor.getString(_cursorIndexOfPhone);
            _result.email = _cursor.getString(_cursorIndexOfEmail);
            _result.currentPassword = _cursor.getString(_cursorIndexOfCurrentPassword);
            _result.linkedIn = _cursor.getString(_cursorIndexOfLinkedIn);
            _result.description = _cursor.getString(_cursorIndexOfDescription);
            _result.userRole = _cursor.getString(_cursorIndexOfUserRole);
            _result.eventId = _cursor.getInt(_cursorIndexOfEventId);
            _result.userId = _cursor.getInt(_cursorIndexOfUserId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Deletes one user's profile for one event. A null in either argument binds NULL, which matches
  // no row.
  @Override
  public Object deleteProfileDetails(final Integer eventId, final Integer userId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProfileDetails.acquire();
        int _argIndex = 1;
        if (eventId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, eventId);
        }
        // The second placeholder takes userId, after eventId, matching the WHERE order.
        _argIndex = 2;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, userId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteProfileDetails.release(_stmt);
        }
      }
    }, continuation);
  }
}
