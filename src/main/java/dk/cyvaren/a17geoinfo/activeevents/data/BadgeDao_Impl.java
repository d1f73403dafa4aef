/*
 * Room data access for BadgeModel rows. It upserts a badge, deletes every badge of one module, and
 * observes the badge for a given item, module and session. Both writes run as suspending calls
 * inside transactions. The read is LiveData that re-queries whenever BadgeModel changes, including
 * after the writes here, and emits the first match or null.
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

import dk.cyvaren.a17geoinfo.activeevents.model.BadgeModel;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class BadgeDao_Impl implements BadgeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBadgeModel;

  /**
   * One compiled DELETE statement shared by all calls; acquire and release bracket each use so
   * that concurrent calls do not share bound arguments.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBadge;

  public BadgeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBadgeModel = new EntityInsertionAdapter<BadgeModel>(__db) {
      @Override
      public String createQuery() {
        // As with the other tables, an id of 0 becomes NULL so the database assigns the key, while
        // a nonzero id replaces the matching row.
        return "INSERT OR REPLACE INTO `BadgeModel`(`id`,`sessionId`,`moduleId`,`itemId`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BadgeModel value) {
        // id is a primitive and is always bound; the three nullable Integer columns are bound as
        // NULL when unset.
        stmt.bindLong(1, value.id);
        if (value.sessionId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.sessionId);
        }
        if (value.moduleId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.moduleId);
        }
        if (value.itemId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.itemId);
        }
      }
    };
    this.__preparedStmtOfDeleteBadge = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BadgeModel WHERE moduleId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertBadgeItem(final BadgeModel badgeModel,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBadgeModel.insert(badgeModel);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteBadge(final int moduleId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction starts, and released in
        // finally so it returns to the pool even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBadge.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, moduleId);
        __db.beginTransaction();
        try {
          // Removes every row whose moduleId matches, for example all badges of module 7; zero
          // matching rows is not an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteBadge.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<BadgeModel> getBadgeItem(int itemId, int moduleId, int sessionId) {
    // SQL comparisons with NULL are never true, so a badge with any of the three ids NULL is never
    // returned here.
    final String _sql = "SELECT * FROM BadgeModel WHERE itemId = ? AND moduleId = ? AND sessionId = ?";
    // The three int arguments are bound once, so every re-run of this LiveData query uses the same
    // filter values.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, moduleId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, sessionId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"BadgeModel"}, false, new Callable<BadgeModel>() {
      @Override
      public BadgeModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final BadgeModel _result;
          // Only the first matching row is used; no match makes the LiveData emit null.
          if(_cursor.moveToFirst()) {
            _result = new BadgeModel();
            _result.id = _cursor.getInt(_cursorIndexOfId);
            // isNull is checked first because getInt returns 0 for NULL, which would be
            // indistinguishable from a real id of 0.
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _result.sessionId = null;
            } else {
              _result.sessionId = _cursor.getInt(_cursorIndexOfSessionId);
            }
            if (_cursor.isNull(_cursorIndexOfModuleId)) {
              _result.moduleId = null;
            } else {
              _result.moduleId = _cursor.getInt(_cursorIndexOfModuleId);
            }
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _result.itemId = null;
            } else {
              _result.itemId = _cursor.getInt(_cursorIndexOfItemId);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query statement is released only when this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
