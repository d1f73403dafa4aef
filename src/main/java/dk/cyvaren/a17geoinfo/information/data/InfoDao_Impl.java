/*
 * Keeps information articles per module in a local table and serves them newest first. insert and
 * delete run as transactions through CoroutinesRoom.execute; getInformationItems returns LiveData
 * over a query that stays bound for its whole lifetime, while getInformationItemsDBCount is a
 * one-shot suspend read that releases its query at once. moduleId is a String in this table and is
 * bound as text everywhere.
 */
package dk.cyvaren.a17geoinfo.information.data;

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

import dk.cyvaren.a17geoinfo.information.models.InformationItemModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-backed InfoDao over the InformationItemModel table. Writes are suspend calls that run in a
 * transaction; the list read returns LiveData that re-queries whenever the table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InfoDao_Impl implements InfoDao {
  // Database that owns the statements and whose invalidation tracker drives the LiveData read.
  private final RoomDatabase __db;

  // INSERT OR REPLACE writer: a new article with an id already stored overwrites the stored one.
  private final EntityInsertionAdapter<InformationItemModel> __insertionAdapterOfInformationItemModel;

  // Single compiled DELETE shared by all delete calls; held between acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public InfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInformationItemModel = new EntityInsertionAdapter<InformationItemModel>(__db) {
      @Override
      public String createQuery() {
        // This column order sets the bind indices used below, from verticalExpand at 1 to moduleId
        // at 13; a change to one must follow the other.
        return "INSERT OR REPLACE INTO `InformationItemModel`(`verticalExpand`,`listImage`,`createdOn`,`id`,`description`,`iconImage`,`title`,`lastUpdatedDate`,`category`,`showDate`,`articleImage`,`sortOrder`,`moduleId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InformationItemModel value) {
        // verticalExpand is a nullable Boolean stored in three states: true binds 1, false binds
        // 0, null binds NULL.
        final Integer _tmp;
        if (value.verticalExpand == null) {
          _tmp = null;
        } else {
          _tmp = value.verticalExpand ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        if (value.listImage == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.listImage);
        }
        if (value.createdOn == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.createdOn);
        }
        if (value.id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.id);
        }
        if (value.description == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.description);
        }
        if (value.iconImage == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.iconImage);
        }
        if (value.title == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.title);
        }
        if (value.lastUpdatedDate == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.lastUpdatedDate);
        }
        if (value.category == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.category);
        }
        // showDate uses the same 1, 0 or NULL mapping as verticalExpand.
        final Integer _tmp_1;
        if (value.showDate == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.showDate ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        if (value.articleImage == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.articleImage);
        }
        if (value.sortOrder == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.sortOrder);
        }
        // moduleId is bound as text, matching the String moduleId that both reads compare against.
        if (value.moduleId == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.moduleId);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM InformationItemModel WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final InformationItemModel model, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Insert inside a transaction so a failure leaves the table unchanged; without
        // setTransactionSuccessful, endTransaction rolls back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfInformationItemModel.insert(model);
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
        // The id is bound before the transaction; deleting an id that is not stored changes
        // nothing and returns normally.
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
          // Released in finally, after the transaction ends, so a failed delete does not keep the
          // shared statement.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<InformationItemModel>> getInformationItems(final String moduleId) {
    // createdOn DESC puts the largest createdOn first; rows with NULL createdOn sort last, since
    // SQLite orders NULL as the smallest value.
    final String _sql = "SELECT * FROM  InformationItemModel WHERE moduleId = ? ORDER BY createdOn DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null moduleId binds NULL, and moduleId = NULL is never true in SQL, so the list is then
    // empty.
    if (moduleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, moduleId);
    }
    // Re-queries whenever InformationItemModel changes and the LiveData has observers; each run
    // builds a fresh list, so consumers get new objects on every change.
    return __db.getInvalidationTracker().createLiveData(new String[]{"InformationItemModel"}, false, new Callable<List<InformationItemModel>>() {
      @Override
      public List<InformationItemModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfVerticalExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "verticalExpand");
          final int _cursorIndexOfListImage = CursorUtil.getColumnIndexOrThrow(_cursor, "listImage");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIconImage = CursorUtil.getColumnIndexOrThrow(_cursor, "iconImage");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLastUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedDate");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfShowDate = CursorUtil.getColumnIndexOrThrow(_cursor, "showDate");
          final int _cursorIndexOfArticleImage = CursorUtil.getColumnIndexOrThrow(_cursor, "articleImage");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          // getCount sizes the list up front; an empty cursor gives an empty list, never null.
          final List<InformationItemModel> _result = new ArrayList<InformationItemModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InformationItemModel _item;
            _item = new InformationItemModel();
            // Read as a nullable Integer first so a NULL column is kept apart from a stored 0.
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfVerticalExpand)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfVerticalExpand);
            }
            // Any non-zero stored value reads back as true, 0 as false and NULL as null, mirroring
            // the bind step.
            _item.verticalExpand = _tmp == null ? null : _tmp != 0;
            _item.listImage = _cursor.getString(_cursorIndexOfListImage);
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _item.createdOn = null;
            } else {
              _item.createdOn = _cursor.getInt(_cursorIndexOfCreatedOn);
            }
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getInt(_cursorIndexOfId);
            }
            _item.description = _cursor.getString(_cursorIndexOfDescription);
            _item.iconImage = _cursor.getString(_cursorIndexOfIconImage);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            if (_cursor.isNull(_cursorIndexOfLastUpdatedDate)) {
              _item.lastUpdatedDate = null;
            } else {
              _item.lastUpdatedDate = _cursor.getInt(_cursorIndexOfLastUpdatedDate);
            }
            _item.category = _cursor.getString(_cursorIndexOfCategory);
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfShowDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfShowDate);
            }
            _item.showDate = _tmp_1 == null ? null : _tmp_1 != 0;
            _item.articleImage = _cursor.getString(_cursorIndexOfArticleImage);
            if (_cursor.isNull(_cursorIndexOfSortOrder)) {
              _item.sortOrder = null;
            } else {
              _item.sortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            }
            // getString returns null for a NULL column, so moduleId needs no isNull check, unlike
            // the Integer fields.
            _item.moduleId = _cursor.getString(_cursorIndexOfModuleId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query returns to the pool only once this Callable is garbage-collected, because every
      // re-query reuses the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getInformationItemsDBCount(final String moduleId, final Continuation<? super Integer> continuation) {
    // count(*) always yields one row, so this resolves to the number of matching articles, 0 when
    // none match.
    final String _sql = "SELECT count(*) FROM  InformationItemModel WHERE moduleId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (moduleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, moduleId);
    }
    // false: a single read needs no transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Integer _result;
          // The null branch covers an empty cursor or a NULL first column; with count(*) the first
          // branch is the one taken.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getInt(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // A one-shot query, so the statement goes back to the pool right after its single run,
          // unlike the LiveData read.
          _statement.release();
        }
      }
    }, continuation);
  }
}
