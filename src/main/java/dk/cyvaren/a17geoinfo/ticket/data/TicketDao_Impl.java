/*
 * Stores tickets in the TicketModel table and reads them back. Insert, delete and the update of
 * scan time and status are suspending calls that CoroutinesRoom runs in a transaction. The two
 * reads return LiveData that runs its query again whenever the TicketModel table changes. All
 * members share one RoomDatabase, and the write SQL is compiled once in the constructor and
 * reused. Each write begins a transaction, marks it successful only after its statement ran, and
 * ends it in finally, so an exception rolls the change back.
 */
package dk.cyvaren.a17geoinfo.ticket.data;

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

import dk.cyvaren.a17geoinfo.ticket.model.TicketModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-backed TicketDao over the TicketModel table. Rows are written through the Kotlin getters
 * and read back through the constructor; only the last six columns may be NULL.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TicketDao_Impl implements TicketDao {
  // The database every statement and query here runs against; its invalidation tracker also drives
  // the LiveData reads.
  private final RoomDatabase __db;

  // Compiles the insert SQL once and binds one TicketModel per call.
  private final EntityInsertionAdapter<TicketModel> __insertionAdapterOfTicketModel;

  // Reusable compiled DELETE. Each acquire must be paired with a release so the next caller can
  // get the statement back.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Reusable compiled UPDATE of the two scan columns, shared the same way.
  private final SharedSQLiteStatement __preparedStmtOfUpdateTicket;

  public TicketDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTicketModel = new EntityInsertionAdapter<TicketModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes a row that clashes on a key constraint and writes the new one, so
        // inserting a ticket again overwrites it instead of failing. The eighteen placeholders
        // follow the column list, and bind must fill them in that same order.
        return "INSERT OR REPLACE INTO `TicketModel`(`id`,`title`,`category`,`ticketType`,`description`,`ticketColor`,`permissionType`,`permission`,`forced`,`successConfMessage`,`errorConfMessage`,`updatedAt`,`qrCodeImage`,`scannedStatus`,`scannedTime`,`sessionId`,`moduleId`,`lastForcedTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TicketModel value) {
        // Positions 1 to 12 are bound straight from the getters with no null check. From position
        // 13 on, a null value is bound as SQL NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getTitle());
        stmt.bindString(3, value.getCategory());
        stmt.bindString(4, value.getTicketType());
        stmt.bindString(5, value.getDescription());
        stmt.bindString(6, value.getTicketColor());
        stmt.bindString(7, value.getPermissionType());
        stmt.bindString(8, value.getPermission());
        stmt.bindString(9, value.getForced());
        stmt.bindString(10, value.getSuccessConfMessage());
        stmt.bindString(11, value.getErrorConfMessage());
        stmt.bindLong(12, value.getUpdatedAt());
        if (value.getQrCodeImage() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getQrCodeImage());
        }
        if (value.getScannedStatus() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getScannedStatus());
        }
        if (value.getScannedTime() == null) {
          stmt.bindNull(15);
        } else {
          // The boxed Long unboxes here only after the null check above has ruled out null; the
          // Integer and Long fields below follow the same pattern.
          stmt.bindLong(15, value.getScannedTime());
        }
        if (value.getSessionId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getSessionId());
        }
        if (value.getModuleId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getModuleId());
        }
        if (value.getLastForcedTime() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getLastForcedTime());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deleting an id that has no row changes nothing and raises no error.
        final String _query = "DELETE FROM TicketModel WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTicket = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the two scan columns change; every other column of the row keeps its value.
        final String _query = "UPDATE TicketModel SET scannedTime = ?, scannedStatus = ? WHERE id =?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final TicketModel model, final Continuation<? super Unit> continuation) {
    // The true argument makes CoroutinesRoom run the callable as a transaction. The Object result
    // follows the Kotlin suspend convention: either the Unit result or a suspension marker.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTicketModel.insert(model);
          // Reached only when the insert did not throw. Without it, endTransaction in finally
          // rolls the insert back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final int id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is taken and bound before the transaction starts. The id is an int,
        // so it needs no null check.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // The deleted-row count that executeUpdateDelete returns is discarded.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction in the same finally, so a failed delete still hands the
          // statement back for reuse.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Bound in SQL order: time, status, then id.
   */
  @Override
  public Object updateTicket(final int id, final long time, final String status, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Example: updateTicket(7, 1700000000L, "scanned") sets scannedTime to 1700000000 and
        // scannedStatus to 'scanned' on the row with id 7.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTicket.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, time);
        _argIndex = 2;
        // A null status writes SQL NULL into scannedStatus and clears any earlier value.
        if (status == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, status);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // An id with no row updates nothing; the count of changed rows is discarded.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateTicket.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<TicketModel>> getAllTicketList(final Integer eventId, final Integer moduleId) {
    final String _sql = "SELECT * FROM TicketModel WHERE sessionId = ? AND moduleId = ? ORDER BY updatedAt DESC";
    // acquire takes a pooled query object with room for two arguments. The arguments are bound
    // once here, so every later run of the LiveData uses these same eventId and moduleId values.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // eventId is matched against the sessionId column. A null binds NULL, and sessionId = NULL is
    // never true in SQL, so the list stays empty. The same holds for a null moduleId below.
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, eventId);
    }
    _argIndex = 2;
    if (moduleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, moduleId);
    }
    // The LiveData watches the TicketModel table. The false flag runs the query outside a
    // transaction, and the callable runs again after any write to the table while the LiveData is
    // observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TicketModel"}, false, new Callable<List<TicketModel>>() {
      @Override
      public List<TicketModel> call() throws Exception {
        // The false flag hands back the cursor itself rather than a copy of it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are looked up by name on each run, so their order in the table does not
          // matter. A missing column makes getColumnIndexOrThrow throw.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfTicketType = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketType");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfTicketColor = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketColor");
          final int _cursorIndexOfPermissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionType");
          final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
          final int _cursorIndexOfForced = CursorUtil.getColumnIndexOrThrow(_cursor, "forced");
          final int _cursorIndexOfSuccessConfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "successConfMessage");
          final int _cursorIndexOfErrorConfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorConfMessage");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfQrCodeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCodeImage");
          final int _cursorIndexOfScannedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "scannedStatus");
          final int _cursorIndexOfScannedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scannedTime");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfLastForcedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastForcedTime");
          // Sized from the row count so the list need not grow while rows are added.
          final List<TicketModel> _result = new ArrayList<TicketModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TicketModel _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpTicketType;
            _tmpTicketType = _cursor.getString(_cursorIndexOfTicketType);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpTicketColor;
            _tmpTicketColor = _cursor.getString(_cursorIndexOfTicketColor);
            final String _tmpPermissionType;
            _tmpPermissionType = _cursor.getString(_cursorIndexOfPermissionType);
            final String _tmpPermission;
            _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
            final String _tmpForced;
            _tmpForced = _cursor.getString(_cursorIndexOfForced);
            final String _tmpSuccessConfMessage;
            _tmpSuccessConfMessage = _cursor.getString(_cursorIndexOfSuccessConfMessage);
            final String _tmpErrorConfMessage;
            _tmpErrorConfMessage = _cursor.getString(_cursorIndexOfErrorConfMessage);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final String _tmpQrCodeImage;
            // getString returns null for a NULL column, so the two nullable text columns need no
            // isNull check.
            _tmpQrCodeImage = _cursor.getString(_cursorIndexOfQrCodeImage);
            final String _tmpScannedStatus;
            _tmpScannedStatus = _cursor.getString(_cursorIndexOfScannedStatus);
            final Long _tmpScannedTime;
            // The numeric getters give 0 for NULL, so the nullable numeric columns are checked
            // with isNull first to keep null distinct from 0.
            if (_cursor.isNull(_cursorIndexOfScannedTime)) {
              _tmpScannedTime = null;
            } else {
              _tmpScannedTime = _cursor.getLong(_cursorIndexOfScannedTime);
            }
            final Integer _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _cursor.getInt(_cursorIndexOfSessionId);
            }
            final Integer _tmpModuleId;
            if (_cursor.isNull(_cursorIndexOfModuleId)) {
              _tmpModuleId = null;
            } else {
              _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
            }
            final Long _tmpLastForcedTime;
            if (_cursor.isNull(_cursorIndexOfLastForcedTime)) {
              _tmpLastForcedTime = null;
            } else {
              _tmpLastForcedTime = _cursor.getLong(_cursorIndexOfLastForcedTime);
            }
            // Arguments follow the TicketModel constructor's parameter order, which matches the
            // insert's column list.
            _item = new TicketModel(_tmpId,_tmpTitle,_tmpCategory,_tmpTicketType,_tmpDescription,_tmpTicketColor,_tmpPermissionType,_tmpPermission,_tmpForced,_tmpSuccessConfMessage,_tmpErrorConfMessage,_tmpUpdatedAt,_tmpQrCodeImage,_tmpScannedStatus,_tmpScannedTime,_tmpSessionId,_tmpModuleId,_tmpLastForcedTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so an exception while mapping rows does not leave the cursor open.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when the callable itself is finalized, because the
        // LiveData may run it any number of times before then.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<TicketModel>> getPendingForcedTicket(final int id) {
    // Filters by id alone and returns a list holding every row with that id, newest updatedAt
    // first.
    final String _sql = "SELECT * FROM TicketModel WHERE id = ? ORDER BY updatedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Uses the same table watch as getAllTicketList, so the list updates whenever this ticket is
    // inserted, updated or deleted.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TicketModel"}, false, new Callable<List<TicketModel>>() {
      @Override
      public List<TicketModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfTicketType = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketType");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfTicketColor = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketColor");
          final int _cursorIndexOfPermissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionType");
          final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
          final int _cursorIndexOfForced = CursorUtil.getColumnIndexOrThrow(_cursor, "forced");
          final int _cursorIndexOfSuccessConfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "successConfMessage");
          final int _cursorIndexOfErrorConfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorConfMessage");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfQrCodeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCodeImage");
          final int _cursorIndexOfScannedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "scannedStatus");
          final int _cursorIndexOfScannedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scannedTime");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfLastForcedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastForcedTime");
          final List<TicketModel> _result = new ArrayList<TicketModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TicketModel _item;
            final int _tmpId;
            // Rows are mapped exactly as in getAllTicketList. A change to the model or its columns
            // must be made in both mappings and in the insert binding.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpTicketType;
            _tmpTicketType = _cursor.getString(_cursorIndexOfTicketType);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpTicketColor;
            _tmpTicketColor = _cursor.getString(_cursorIndexOfTicketColor);
            final String _tmpPermissionType;
            _tmpPermissionType = _cursor.getString(_cursorIndexOfPermissionType);
            final String _tmpPermission;
            _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
            final String _tmpForced;
            _tmpForced = _cursor.getString(_cursorIndexOfForced);
            final String _tmpSuccessConfMessage;
            _tmpSuccessConfMessage = _cursor.getString(_cursorIndexOfSuccessConfMessage);
            final String _tmpErrorConfMessage;
            _tmpErrorConfMessage = _cursor.getString(_cursorIndexOfErrorConfMessage);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final String _tmpQrCodeImage;
            _tmpQrCodeImage = _cursor.getString(_cursorIndexOfQrCodeImage);
            final String _tmpScannedStatus;
            _tmpScannedStatus = _cursor.getString(_cursorIndexOfScannedStatus);
            final Long _tmpScannedTime;
            if (_cursor.isNull(_cursorIndexOfScannedTime)) {
              _tmpScannedTime = null;
            } else {
              _tmpScannedTime = _cursor.getLong(_cursorIndexOfScannedTime);
            }
            final Integer _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _cursor.getInt(_cursorIndexOfSessionId);
            }
            final Integer _tmpModuleId;
            if (_cursor.isNull(_cursorIndexOfModuleId)) {
              _tmpModuleId = null;
            } else {
              _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
            }
            final Long _tmpLastForcedTime;
            if (_cursor.isNull(_cursorIndexOfLastForcedTime)) {
              _tmpLastForcedTime = null;
            } else {
              _tmpLastForcedTime = _cursor.getLong(_cursorIndexOfLastForcedTime);
            }
            _item = new TicketModel(_tmpId,_tmpTitle,_tmpCategory,_tmpTicketType,_tmpDescription,_tmpTicketColor,_tmpPermissionType,_tmpPermission,_tmpForced,_tmpSuccessConfMessage,_tmpErrorConfMessage,_tmpUpdatedAt,_tmpQrCodeImage,_tmpScannedStatus,_tmpScannedTime,_tmpSessionId,_tmpModuleId,_tmpLastForcedTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released on finalize for the same reason as in getAllTicketList.
        _statement.release();
      }
    });
  }
}
