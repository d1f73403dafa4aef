/*
 * Implements UpdateTimeDao on Room for the LastUpdatedTimeModel table. The constructor builds one
 * insertion adapter and two reusable delete statements, which insert, delete and deleteItem run as
 * coroutine work inside a write transaction. The two lookups bind their arguments once when called
 * and return LiveData whose query reruns whenever the invalidation tracker reports a change to
 * LastUpdatedTimeModel. Null string arguments are bound as SQL NULL, and because NULL never
 * satisfies '=', a null filter matches no rows. Every method works against the single RoomDatabase
 * passed to the constructor.
 */
package dk.cyvaren.a17geoinfo.shared.updatedTime;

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

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateTimeDao_Impl implements UpdateTimeDao {
  // Database that every statement, transaction and LiveData query in this class runs against.
  private final RoomDatabase __db;

  // Writes whole entities with INSERT OR REPLACE; see createQuery below for how a zero id is
  // handled.
  private final EntityInsertionAdapter<LastUpdatedTimeModel> __insertionAdapterOfLastUpdatedTimeModel;

  // Shared compiled statements are handed out with acquire and must be given back with release
  // after each use.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteItem;

  public UpdateTimeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLastUpdatedTimeModel = new EntityInsertionAdapter<LastUpdatedTimeModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh rowid; for example id
        // 0 adds a new row, while id 7 replaces the existing row 7.
        return "INSERT OR REPLACE INTO `LastUpdatedTimeModel`(`id`,`lastUpdatedTime`,`apiName`,`eventId`,`moduleId`,`itemId`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LastUpdatedTimeModel value) {
        // Bind positions 1 to 6 must follow the column order listed in createQuery.
        stmt.bindLong(1, value.id);
        // Null string fields are stored as SQL NULL rather than bound as strings.
        if (value.lastUpdatedTime == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.lastUpdatedTime);
        }
        if (value.apiName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.apiName);
        }
        // eventId is a primitive int, so it is always bound as a number and never as NULL.
        stmt.bindLong(4, value.eventId);
        if (value.moduleId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.moduleId);
        }
        if (value.itemId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.itemId);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row for the event, API and module triple, whatever its itemId.
        final String _query = "DELETE FROM LastUpdatedTimeModel WHERE eventId = ? AND apiName = ? AND moduleId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same as the delete above but limited to one itemId; a null itemId matches no row.
        final String _query = "DELETE FROM LastUpdatedTimeModel WHERE eventId = ? AND apiName = ? AND moduleId = ? AND itemId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final LastUpdatedTimeModel item, Continuation<? super Unit> p1) {
    // The true flag marks the callable as transactional for Room, and p1 is resumed with Unit once
    // the write completes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfLastUpdatedTimeModel.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object delete(final int eventId, final String apiName, final String moduleID,
      Continuation<? super Unit> p3) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before binding and returned in the finally block, so it can be
        // reused by later calls even when execution fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, eventId);
        _argIndex = 2;
        // A null apiName binds NULL, which '=' never matches, so the delete then removes nothing.
        if (apiName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, apiName);
        }
        _argIndex = 3;
        if (moduleID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, moduleID);
        }
        // Only execution is wrapped in the transaction; binding happens before it opens.
        __db.beginTransaction();
        try {
          // The affected-row count returned here is discarded, so callers cannot tell whether
          // anything was deleted.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction, so the shared statement goes back even if the delete
          // threw.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, p3);
  }

  @Override
  public Object deleteItem(final int eventId, final String apiName, final String moduleId,
      final String itemId, Continuation<? super Unit> p4) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same flow as delete, with itemId bound as a fourth argument.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, eventId);
        _argIndex = 2;
        if (apiName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, apiName);
        }
        _argIndex = 3;
        if (moduleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, moduleId);
        }
        _argIndex = 4;
        if (itemId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, itemId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteItem.release(_stmt);
        }
      }
    }, p4);
  }

  @Override
  public LiveData<LastUpdatedTimeModel> getLastUpdatedTime(final int eventId, final String apiName,
      final String moduleId) {
    final String _sql = "SELECT * FROM  LastUpdatedTimeModel WHERE eventId = ? AND apiName = ? AND moduleId = ?";
    // Pooled query sized for three arguments; it stays bound for as long as the returned LiveData
    // can rerun it and is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, eventId);
    _argIndex = 2;
    if (apiName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, apiName);
    }
    _argIndex = 3;
    if (moduleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, moduleId);
    }
    // false means the read is not wrapped in a transaction; the table list tells the tracker which
    // table's changes should rerun call().
    return __db.getInvalidationTracker().createLiveData(new String[]{"LastUpdatedTimeModel"}, false, new Callable<LastUpdatedTimeModel>() {
      @Override
      public LastUpdatedTimeModel call() throws Exception {
        // Runs on each refresh, reusing the arguments bound above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column indexes are looked up by name, failing immediately if a column is absent from
          // the result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLastUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedTime");
          final int _cursorIndexOfApiName = CursorUtil.getColumnIndexOrThrow(_cursor, "apiName");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final LastUpdatedTimeModel _result;
          // Only the first row is read; if several rows share the triple, the one returned follows
          // SQLite's row order, and no row yields null.
          if(_cursor.moveToFirst()) {
            _result = new LastUpdatedTimeModel();
            _result.id = _cursor.getInt(_cursorIndexOfId);
            _result.lastUpdatedTime = _cursor.getString(_cursorIndexOfLastUpdatedTime);
            _result.apiName = _cursor.getString(_cursorIndexOfApiName);
            _result.eventId = _cursor.getInt(_cursorIndexOfEventId);
            _result.moduleId = _cursor.getString(_cursorIndexOfModuleId);
            _result.itemId = _cursor.getString(_cursorIndexOfItemId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor on every run releases it whether mapping succeeded or threw.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this callable is finalized, because until then
        // the LiveData may run it again.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<LastUpdatedTimeModel> getLastUpdatedTimeItem(final int eventId,
      final String apiName, final String moduleId, final String itemId) {
    // Same lookup as getLastUpdatedTime, further narrowed by itemId and sized for four arguments.
    final String _sql = "SELECT * FROM  LastUpdatedTimeModel WHERE eventId = ? AND apiName = ? AND moduleId = ? AND itemId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, eventId);
    _argIndex = 2;
    if (apiName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, apiName);
    }
    _argIndex = 3;
    if (moduleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, moduleId);
    }
    _argIndex = 4;
    if (itemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemId);
    }
    // Invalidation is tracked on the same table, so any write to LastUpdatedTimeModel reruns this
    // query too.
    return __db.getInvalidationTracker().createLiveData(new String[]{"LastUpdatedTimeModel"}, false, new Callable<LastUpdatedTimeModel>() {
      @Override
      public LastUpdatedTimeModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLastUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedTime");
          final int _cursorIndexOfApiName = CursorUtil.getColumnIndexOrThrow(_cursor, "apiName");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final LastUpdatedTimeModel _result;
          // As above, the first matching row wins and an empty result becomes null.
          if(_cursor.moveToFirst()) {
            _result = new LastUpdatedTimeModel();
            _result.id = _cursor.getInt(_cursorIndexOfId);
            _result.lastUpdatedTime = _cursor.getString(_cursorIndexOfLastUpdatedTime);
            _result.apiName = _cursor.getString(_cursorIndexOfApiName);
            _result.eventId = _cursor.getInt(_cursorIndexOfEventId);
            _result.moduleId = _cursor.getString(_cursorIndexOfModuleId);
            _result.itemId = _cursor.getString(_cursorIndexOfItemId);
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
        // Releases the four-argument query once the LiveData's callable is no longer reachable.
        _statement.release();
      }
    });
  }
}
