/*
 * Keeps the web pages of each generic web module in a local table, keyed by page id and grouped by
 * moduleId. insert and delete hand a Callable to CoroutinesRoom.execute, which runs it on Room's
 * dispatcher and resumes the caller's continuation; both reuse statements built once in the
 * constructor. getWebItem binds the module id into a single query object that stays alive with the
 * returned LiveData and is re-run each time the table changes.
 */
package dk.cyvaren.a17geoinfo.genericweb.data;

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

import dk.cyvaren.a17geoinfo.genericweb.WebItemModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-backed WebDao over the WebItemModel table. Writes are suspend calls that run in a
 * transaction; the list read returns LiveData that re-queries whenever the table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WebDao_Impl implements WebDao {
  // Database that every statement and the LiveData invalidation tracker belong to.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement; writing a page whose id already exists replaces the
  // stored row instead of failing.
  private final EntityInsertionAdapter<WebItemModel> __insertionAdapterOfWebItemModel;

  // One compiled DELETE reused across calls; acquire and release must pair so the next delete can
  // take it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public WebDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWebItemModel = new EntityInsertionAdapter<WebItemModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `WebItemModel`(`id`,`description`,`title`,`url`,`moduleId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WebItemModel value) {
        // Placeholder indices follow the column list in createQuery: 1 id, 2 description, 3 title,
        // 4 url, 5 moduleId. Each null field binds SQL NULL rather than skipping its index.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.description == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.description);
        }
        if (value.title == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.title);
        }
        if (value.url == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.url);
        }
        if (value.moduleId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.moduleId);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM WebItemModel WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final WebItemModel model, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the insert all or nothing; endTransaction in finally
        // rolls back when insert throws, because setTransactionSuccessful was never reached.
        __db.beginTransaction();
        try {
          __insertionAdapterOfWebItemModel.insert(model);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<WebItemModel>> getWebItem(final int moduleId) {
    final String _sql = "SELECT * FROM  WebItemModel WHERE moduleId = ?";
    // Borrows a query object with one argument slot from Room's shared pool; it is returned in
    // finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, moduleId);
    // Only changes to WebItemModel trigger a re-query, and the LiveData queries only while
    // observed; false runs each read outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"WebItemModel"}, false, new Callable<List<WebItemModel>>() {
      @Override
      public List<WebItemModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final List<WebItemModel> _result = new ArrayList<WebItemModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WebItemModel _item;
            _item = new WebItemModel();
            // id and moduleId are Integer, so a NULL column stays null instead of becoming 0;
            // getString already returns null for NULL text.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getInt(_cursorIndexOfId);
            }
            _item.description = _cursor.getString(_cursorIndexOfDescription);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.url = _cursor.getString(_cursorIndexOfUrl);
            if (_cursor.isNull(_cursorIndexOfModuleId)) {
              _item.moduleId = null;
            } else {
              _item.moduleId = _cursor.getInt(_cursorIndexOfModuleId);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query must outlive every re-run of this Callable, so it goes back to the pool
      // only when the Callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object delete(final int id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The id is bound before the transaction opens; zero matching rows is not an error, the
        // call just completes.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction whether the delete succeeded or threw, so the shared
          // statement is not left held.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }
}
