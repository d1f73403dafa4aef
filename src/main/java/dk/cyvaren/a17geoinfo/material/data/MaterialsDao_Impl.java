/*
 * Keeps a module's materials as a tree in one local table: items with parentId 0 form the top
 * level and the others point at a parent through parentId. getMaterialItems and getChildMaterials
 * read one level at a time, getYourPinMaterials the pinned items and getMaterialItem a single
 * item; all four return LiveData that re-queries when the table changes. insert, delete and
 * updateYourPinStatus are suspend writes run as transactions, and getMaterialListDBCount counts
 * the top level once. Every list read drops rows whose moduleId differs from the bound one.
 */
package dk.cyvaren.a17geoinfo.material.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import dk.cyvaren.a17geoinfo.material.models.MaterialItemModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-backed MaterialsDao over the MaterialItemModel table. Writes are suspend calls that run in a
 * transaction; reads return LiveData that re-queries whenever the table changes. The ignored files
 * list is neither stored nor read.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MaterialsDao_Impl implements MaterialsDao {
  // Database that owns every statement below and whose invalidation tracker drives the four
  // LiveData reads.
  private final RoomDatabase __db;

  // INSERT OR REPLACE writer; re-inserting an item whose id is already stored replaces the whole
  // row, pin flag included, with the new object's values.
  private final EntityInsertionAdapter<MaterialItemModel> __insertionAdapterOfMaterialItemModel;

  // Compiled once and reused by every delete call.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Compiled once for updateYourPinStatus; it sets only the pin flag and leaves all other columns
  // as they are.
  private final SharedSQLiteStatement __preparedStmtOfUpdateYourPinStatus;

  public MaterialsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter: createQuery supplies the SQL once, and bind fills it for each item.
    this.__insertionAdapterOfMaterialItemModel = new EntityInsertionAdapter<MaterialItemModel>(__db) {
      @Override
      public String createQuery() {
        // Bind indices below follow this column order: id 1, name 2, through isYourPin 9, parentId
        // 10, moduleId 11, hasChildItems 12, childCount 13.
        return "INSERT OR REPLACE INTO `MaterialItemModel`(`id`,`name`,`fileName`,`type`,`fileType`,`fileSize`,`createdAt`,`updatedAt`,`isYourPin`,`parentId`,`moduleId`,`hasChildItems`,`childCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MaterialItemModel value) {
        // Nullable fields bind SQL NULL when unset, keeping every later index in place.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.fileName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.fileName);
        }
        if (value.type == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.type);
        }
        if (value.fileType == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.fileType);
        }
        if (value.fileSize == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.fileSize);
        }
        if (value.createdAt == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.createdAt);
        }
        if (value.updatedAt == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.updatedAt);
        }
        // isYourPin is a primitive boolean, so it has no null case and always binds 1 or 0; the
        // isYourPin = 1 filter in getYourPinMaterials depends on this.
        final int _tmp;
        _tmp = value.isYourPin ? 1 : 0;
        stmt.bindLong(9, _tmp);
        // A null parentId binds NULL, and such a row matches neither parentId = 0 nor any IN list,
        // so getMaterialItems, getMaterialListDBCount and getChildMaterials all leave it out.
        if (value.parentId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.parentId);
        }
        if (value.moduleId == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.moduleId);
        }
        final int _tmp_1;
        // hasChildItems is primitive too and always binds 1 or 0.
        _tmp_1 = value.hasChildItems ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        if (value.childCount == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.childCount);
        }
      }
    };
    // DELETE by id only; parentId and moduleId take no part.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MaterialItemModel WHERE id = ?";
        return _query;
      }
    };
    // The pin flag goes at index 1 and the id at index 2.
    this.__preparedStmtOfUpdateYourPinStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE MaterialItemModel SET isYourPin = ? WHERE id =?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final MaterialItemModel model, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction makes the insert all or nothing; endTransaction in finally rolls back if
        // insert throws before setTransactionSuccessful.
        __db.beginTransaction();
        try {
          __insertionAdapterOfMaterialItemModel.insert(model);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<MaterialItemModel>> getMaterialItems(final Integer moduleId) {
    // parentId = 0 keeps only top-level items. COLLATE NOCASE ignores ASCII case, so "banana",
    // "Apple", "apple pie" come out Apple, apple pie, banana, where binary order would give Apple,
    // banana, apple pie.
    final String _sql = "SELECT * FROM  MaterialItemModel WHERE moduleId = ? AND parentId = 0 ORDER BY name COLLATE NOCASE ASC";
    // Borrowed from Room's shared query pool with one argument slot; released in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null moduleId binds NULL; moduleId = NULL is never true, so the list is then empty.
    if (moduleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, moduleId);
    }
    // Re-runs on every change to MaterialItemModel while observed, pin updates included, so every
    // list over this table refreshes together.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MaterialItemModel"}, false, new Callable<List<MaterialItemModel>>() {
      @Override
      public List<MaterialItemModel> call() throws Exception {
        // The cursor is closed in finally even when a column lookup throws, so a failed read does
        // not leak it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column indices are looked up by name, so the read does not depend on the table's
          // column order; a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfIsYourPin = CursorUtil.getColumnIndexOrThrow(_cursor, "isYourPin");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfHasChildItems = CursorUtil.getColumnIndexOrThrow(_cursor, "hasChildItems");
          final int _cursorIndexOfChildCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childCount");
          // Capacity comes from the cursor's row count; zero rows give an empty list, never null.
          final List<MaterialItemModel> _result = new ArrayList<MaterialItemModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MaterialItemModel _item;
            _item = new MaterialItemModel();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getInt(_cursorIndexOfId);
            }
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.fileName = _cursor.getString(_cursorIndexOfFileName);
            _item.type = _cursor.getString(_cursorIndexOfType);
            _item.fileType = _cursor.getString(_cursorIndexOfFileType);
            // Integer fields keep NULL as null instead of 0, so callers can tell an unknown
            // fileSize or timestamp from a zero one.
            if (_cursor.isNull(_cursorIndexOfFileSize)) {
              _item.fileSize = null;
            } else {
              _item.fileSize = _cursor.getInt(_cursorIndexOfFileSize);
            }
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _item.createdAt = null;
            } else {
              _item.createdAt = _cursor.getInt(_cursorIndexOfCreatedAt);
            }
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _item.updatedAt = null;
            } else {
              _item.updatedAt = _cursor.getInt(_cursorIndexOfUpdatedAt);
            }
            // No isNull check for the primitive flag: any non-zero stored value reads as true.
            final boolean _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsYourPin) != 0;
            _item.isYourPin = _tmp;
            // parentId 0 marks a top-level item, another value is the id getChildMaterials matches
            // against, and NULL stays null.
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _item.parentId = null;
            } else {
              _item.parentId = _cursor.getInt(_cursorIndexOfParentId);
            }
            if (_cursor.isNull(_cursorIndexOfModuleId)) {
              _item.moduleId = null;
            } else {
              _item.moduleId = _cursor.getInt(_cursorIndexOfModuleId);
            }
            final boolean _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasChildItems) != 0;
            _item.hasChildItems = _tmp_1;
            if (_cursor.isNull(_cursorIndexOfChildCount)) {
              _item.childCount = null;
            } else {
              _item.childCount = _cursor.getInt(_cursorIndexOfChildCount);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query is reused by each re-query, so it returns to the pool only once this
      // Callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getMaterialListDBCount(final String moduleId, final Continuation<? super Integer> continuation) {
    // Counts the same top-level rows that getMaterialItems lists, without the ordering.
    final String _sql = "SELECT count(*) FROM  MaterialItemModel WHERE moduleId = ? AND parentId = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null moduleId binds NULL, which matches no row, so the count is then 0.
    if (moduleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, moduleId);
    }
    // One-shot read outside a transaction, resumed through the continuation like the writes.
    return CoroutinesRoom.execute(__db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Integer _result;
          // count(*) returns exactly one non-null row, so the result is the count itself, 0 when
          // nothing matches; the null branch only guards an empty cursor.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getInt(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after the single run, since no LiveData keeps this query.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<MaterialItemModel> getMaterialItem(final int id) {
    // Looks up one item by id regardless of its module or parent.
    final String _sql = "SELECT * FROM MaterialItemModel WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Watches the whole MaterialItemModel table, so an edit to any row, not only this id, re-runs
    // the lookup.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MaterialItemModel"}, false, new Callable<MaterialItemModel>() {
      @Override
      public MaterialItemModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfIsYourPin = CursorUtil.getColumnIndexOrThrow(_cursor, "isYourPin");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfHasChildItems = CursorUtil.getColumnIndexOrThrow(_cursor, "hasChildItems");
          final int _cursorIndexOfChildCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childCount");
          final MaterialItemModel _result;
          // Only the first row is read; with no match the LiveData value is null, which observers
          // must handle, for example after delete removes the item.
          if(_cursor.moveToFirst()) {
            _result = new MaterialItemModel();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _result.id = null;
            } else {
              _result.id = _cursor.getInt(_cursorIndexOfId);
            }
            _result.name = _cursor.getString(_cursorIndexOfName);
            _result.fileName = _cursor.getString(_cursorIndexOfFileName);
            _result.type = _cursor.getString(_cursorIndexOfType);
            _result.fileType = _cursor.getString(_cursorIndexOfFileType);
            if (_cursor.isNull(_cursorIndexOfFileSize)) {
              _result.fileSize = null;
            } else {
              _result.fileSize = _cursor.getInt(_cursorIndexOfFileSize);
            }
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _result.createdAt = null;
            } else {
              _result.createdAt = _cursor.getInt(_cursorIndexOfCreatedAt);
            }
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _result.updatedAt = null;
            } else {
              _result.updatedAt = _cursor.getInt(_cursorIndexOfUpdatedAt);
            }
            final boolean _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsYourPin) != 0;
            _result.isYourPin = _tmp;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _result.parentId = null;
            } else {
              _result.parentId = _cursor.getInt(_cursorIndexOfParentId);
            }
            if (_cursor.isNull(_cursorIndexOfModuleId)) {
              _result.moduleId = null;
            } else {
              _result.moduleId = _cursor.getInt(_cursorIndexOfModuleId);
            }
            final boolean _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasChildItems) != 0;
            _result.hasChildItems = _tmp_1;
            if (_cursor.isNull(_cursorIndexOfChildCount)) {
              _result.childCount = null;
            } else {
              _result.childCount = _cursor.getInt(_cursorIndexOfChildCount);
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

  /**
   * moduleId is bound first; the parent ids follow, one placeholder each. A null list binds a
   * single NULL, which matches no row.
   */
  @Override
  public LiveData<List<MaterialItemModel>> getChildMaterials(final Integer moduleId, final ArrayList<Integer> parentIds) {
    // The SQL text is built per call because the number of placeholders depends on parentIds.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM  MaterialItemModel WHERE moduleId = ? AND parentId IN (");
    // For a null list, size 1 reserves the one slot its NULL is bound into.
    final int _inputSize = parentIds == null ? 1 : parentIds.size();
    // appendPlaceholders writes comma-separated question marks, so a size of 3 gives ?,?,?.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Example: moduleId 3 and parentIds [4, 7] give "... parentId IN (?,?)" with 3 arguments: 3 at
    // index 1, 4 at 2, 7 at 3. An empty list adds no placeholder and leaves an argument count of
    // 1.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (moduleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, moduleId);
    }
    _argIndex = 2;
    if (parentIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The iteration order of parentIds fixes which slot each id takes; it has no effect on which
      // rows match.
      for (Integer _item : parentIds) {
        // A null entry binds NULL, which no parentId can equal, so it only fills its slot.
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        // Advances once per entry, so the last index used is 1 + parentIds.size().
        _argIndex ++;
      }
    }
    // The bound statement is fixed for this LiveData; a different parent list needs a new call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MaterialItemModel"}, false, new Callable<List<MaterialItemModel>>() {
      @Override
      public List<MaterialItemModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfIsYourPin = CursorUtil.getColumnIndexOrThrow(_cursor, "isYourPin");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfHasChildItems = CursorUtil.getColumnIndexOrThrow(_cursor, "hasChildItems");
          final int _cursorIndexOfChildCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childCount");
          // Rows come in no declared order, unlike getMaterialItems, which sorts by name.
          final List<MaterialItemModel> _result = new ArrayList<MaterialItemModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MaterialItemModel _item;
            _item = new MaterialItemModel();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getInt(_cursorIndexOfId);
            }
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.fileName = _cursor.getString(_cursorIndexOfFileName);
            _item.type = _cursor.getString(_cursorIndexOfType);
            _item.fileType = _cursor.getString(_cursorIndexOfFileType);
            if (_cursor.isNull(_cursorIndexOfFileSize)) {
              _item.fileSize = null;
            } else {
              _item.fileSize = _cursor.getInt(_cursorIndexOfFileSize);
            }
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _item.createdAt = null;
            } else {
              _item.createdAt = _cursor.getInt(_cursorIndexOfCreatedAt);
            }
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _item.updatedAt = null;
            } else {
              _item.updatedAt = _cursor.getInt(_cursorIndexOfUpdatedAt);
            }
            final boolean _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsYourPin) != 0;
            _item.isYourPin = _tmp;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _item.parentId = null;
            } else {
              _item.parentId = _cursor.getInt(_cursorIndexOfParentId);
            }
            if (_cursor.isNull(_cursorIndexOfModuleId)) {
              _item.moduleId = null;
            } else {
              _item.moduleId = _cursor.getInt(_cursorIndexOfModuleId);
            }
            final boolean _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasChildItems) != 0;
            _item.hasChildItems = _tmp_1;
            if (_cursor.isNull(_cursorIndexOfChildCount)) {
              _item.childCount = null;
            } else {
              _item.childCount = _cursor.getInt(_cursorIndexOfChildCount);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returned to the pool when the Callable is garbage-collected; the bound parent ids stay in
      // it until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object delete(final int id, final Continuation<? super Unit> continuation) {
    // Suspend write: the Callable runs through CoroutinesRoom.execute and the caller resumes with
    // Unit after the commit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Binding happens before the transaction opens; an id that is not stored deletes nothing
        // and still returns normally. Only the row with that id goes, and its children keep their
        // parentId.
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
          // Released in finally after the transaction ends, on success or failure, so the next
          // delete can take the statement.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateYourPinStatus(final boolean isYourPin, final Integer id, final Continuation<? super Unit> continuation) {
    // Suspend write like delete; isYourPin and id are captured by the Callable and bound when it
    // runs.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateYourPinStatus.acquire();
        int _argIndex = 1;
        final int _tmp;
        // true binds 1 and false 0, the values the isYourPin = 1 filter and the reads' != 0 test
        // expect.
        _tmp = isYourPin ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // A null id binds NULL and id = NULL is never true, so no row changes and the call still
        // returns normally.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, id);
        }
        // The update commits only when executeUpdateDelete returns; a throw rolls it back.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Returned in finally so the shared update statement is free for the next pin change.
          __preparedStmtOfUpdateYourPinStatus.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<MaterialItemModel>> getYourPinMaterials(final Integer moduleId) {
    // Pinned items of the module at every level of the tree, since there is no parentId filter, in
    // no declared order.
    final String _sql = "SELECT * FROM  MaterialItemModel WHERE moduleId = ? AND isYourPin = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null moduleId matches no row, so the list is then empty.
    if (moduleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, moduleId);
    }
    // Any table change, including an insert that replaces a row with a new pin flag, re-runs this
    // query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MaterialItemModel"}, false, new Callable<List<MaterialItemModel>>() {
      @Override
      public List<MaterialItemModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfIsYourPin = CursorUtil.getColumnIndexOrThrow(_cursor, "isYourPin");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfHasChildItems = CursorUtil.getColumnIndexOrThrow(_cursor, "hasChildItems");
          final int _cursorIndexOfChildCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childCount");
          // An empty list when nothing is pinned, never null.
          final List<MaterialItemModel> _result = new ArrayList<MaterialItemModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MaterialItemModel _item;
            _item = new MaterialItemModel();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getInt(_cursorIndexOfId);
            }
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.fileName = _cursor.getString(_cursorIndexOfFileName);
            _item.type = _cursor.getString(_cursorIndexOfType);
            _item.fileType = _cursor.getString(_cursorIndexOfFileType);
            if (_cursor.isNull(_cursorIndexOfFileSize)) {
              _item.fileSize = null;
            } else {
              _item.fileSize = _cursor.getInt(_cursorIndexOfFileSize);
            }
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _item.createdAt = null;
            } else {
              _item.createdAt = _cursor.getInt(_cursorIndexOfCreatedAt);
            }
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _item.updatedAt = null;
            } else {
              _item.updatedAt = _cursor.getInt(_cursorIndexOfUpdatedAt);
            }
            final boolean _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsYourPin) != 0;
            _item.isYourPin = _tmp;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _item.parentId = null;
            } else {
              _item.parentId = _cursor.getInt(_cursorIndexOfParentId);
            }
            if (_cursor.isNull(_cursorIndexOfModuleId)) {
              _item.moduleId = null;
            } else {
              _item.moduleId = _cursor.getInt(_cursorIndexOfModuleId);
            }
            final boolean _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasChildItems) != 0;
            _item.hasChildItems = _tmp_1;
            if (_cursor.isNull(_cursorIndexOfChildCount)) {
              _item.childCount = null;
            } else {
              _item.childCount = _cursor.getInt(_cursorIndexOfChildCount);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returned to the pool only when the Callable is garbage-collected, as the LiveData re-runs
      // the same bound query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
