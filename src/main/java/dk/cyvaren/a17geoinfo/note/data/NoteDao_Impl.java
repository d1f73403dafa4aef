/*
 * Implements NoteDao on a Room database, writing and reading rows of the NoteItem table. The
 * constructor builds two reusable statements: an insert-or-replace that binds all fifteen NoteItem
 * columns, and a delete by id. insert and delete are suspend calls run through CoroutinesRoom, and
 * each wraps its write in its own transaction. The two list queries filter by session and module,
 * and optionally by linked module, sort by updatedAt descending and return LiveData. Room's
 * invalidation tracker re-runs these queries when the NoteItem table changes, and each run maps
 * every cursor row field by field into a new NoteItem.
 */
package dk.cyvaren.a17geoinfo.note.data;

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

import dk.cyvaren.a17geoinfo.note.models.NoteItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NoteDao_Impl implements NoteDao {
  // Every statement and query runs against this database, which also supplies the invalidation
  // tracker behind the LiveData results.
  private final RoomDatabase __db;

  // Built once and reused for each insert call; it pairs the SQL text below with the bind method
  // that fills its placeholders.
  private final EntityInsertionAdapter<NoteItem> __insertionAdapterOfNoteItem;

  // A SharedSQLiteStatement lets delete calls reuse one compiled statement; each use must acquire
  // it and hand it back with release.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public NoteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNoteItem = new EntityInsertionAdapter<NoteItem>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE removes any existing row that conflicts on a key or unique constraint
        // and then inserts the new one, so inserting an existing note overwrites it instead of
        // failing. The fifteen placeholders follow the column list in order, and bind fills them
        // by that position.
        return "INSERT OR REPLACE INTO `NoteItem`(`id`,`accountId`,`sessionId`,`moduleId`,`linkedModuleId`,`linkedModuleItemId`,`linkedModuleItemText`,`linkedModuleIcon`,`typeOfNote`,`appUserId`,`notes`,`createdAt`,`updatedAt`,`status`,`notesId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NoteItem value) {
        // Placeholder indexes start at 1 and follow the column list: id goes to 1 and notesId to
        // 15. Primitive int fields can't be null, so they are bound directly as longs.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.accountId);
        stmt.bindLong(3, value.sessionId);
        stmt.bindLong(4, value.moduleId);
        stmt.bindLong(5, value.linkedModuleId);
        stmt.bindLong(6, value.linkedModuleItemId);
        // Nullable String fields bind an explicit SQL NULL, because the Android SQLite statement
        // rejects a null argument to bindString.
        if (value.linkedModuleItemText == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.linkedModuleItemText);
        }
        if (value.linkedModuleIcon == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.linkedModuleIcon);
        }
        if (value.typeOfNote == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.typeOfNote);
        }
        stmt.bindLong(10, value.appUserId);
        if (value.notes == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.notes);
        }
        // createdAt and updatedAt are boxed Longs: null is stored as SQL NULL, and any other value
        // is unboxed and stored as an integer.
        if (value.createdAt == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.createdAt);
        }
        if (value.updatedAt == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.updatedAt);
        }
        if (value.status == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.status);
        }
        stmt.bindLong(15, value.notesId);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes by id. An id with no matching row changes nothing and raises no error.
        final String _query = "DELETE FROM NoteItem WHERE id = ?";
        return _query;
      }
    };
  }

  // Suspends until the row is written. The true argument marks the work as transactional so Room
  // runs it on its transaction dispatcher, and the continuation resumes with Unit when it
  // finishes.
  @Override
  public Object insert(final NoteItem model, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the write all-or-nothing. If insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the change back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfNoteItem.insert(model);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Same suspend pattern as insert, but it runs the shared delete statement with id bound to its
  // single placeholder.
  @Override
  public Object delete(final int id, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction begins. Its release in the
        // finally block, after endTransaction, returns it for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // The number of rows affected is returned by this call but not used, so a delete that
          // matches nothing still counts as success.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  // Binds both filters once, then returns LiveData whose query reuses that bound statement on
  // every refresh. For example, sessionId 4 and moduleId 9 put 4 in the first placeholder and 9 in
  // the second. Rows come newest updatedAt first, and SQLite sorts rows with a NULL updatedAt last
  // in descending order.
  @Override
  public LiveData<List<NoteItem>> getAllNoteList(final int sessionId, final int moduleId) {
    final String _sql = "SELECT * FROM NoteItem WHERE sessionId = ? AND moduleId = ? ORDER BY updatedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, moduleId);
    // Watching the NoteItem table means any insert, replace or delete on it triggers another run
    // of the callable while the LiveData is observed. The false argument means the read does not
    // run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"NoteItem"}, false, new Callable<List<NoteItem>>() {
      @Override
      public List<NoteItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are looked up by name once per run, so the order of columns returned by SELECT
          // * doesn't matter, but a missing column throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfLinkedModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedModuleId");
          final int _cursorIndexOfLinkedModuleItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedModuleItemId");
          final int _cursorIndexOfLinkedModuleItemText = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedModuleItemText");
          final int _cursorIndexOfLinkedModuleIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedModuleIcon");
          final int _cursorIndexOfTypeOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "typeOfNote");
          final int _cursorIndexOfAppUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "appUserId");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfNotesId = CursorUtil.getColumnIndexOrThrow(_cursor, "notesId");
          // The list is sized from the cursor's row count, so an empty result returns an empty
          // list rather than null.
          final List<NoteItem> _result = new ArrayList<NoteItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NoteItem _item;
            _item = new NoteItem();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.accountId = _cursor.getInt(_cursorIndexOfAccountId);
            _item.sessionId = _cursor.getInt(_cursorIndexOfSessionId);
            _item.moduleId = _cursor.getInt(_cursorIndexOfModuleId);
            _item.linkedModuleId = _cursor.getInt(_cursorIndexOfLinkedModuleId);
            _item.linkedModuleItemId = _cursor.getInt(_cursorIndexOfLinkedModuleItemId);
            _item.linkedModuleItemText = _cursor.getString(_cursorIndexOfLinkedModuleItemText);
            _item.linkedModuleIcon = _cursor.getString(_cursorIndexOfLinkedModuleIcon);
            _item.typeOfNote = _cursor.getString(_cursorIndexOfTypeOfNote);
            _item.appUserId = _cursor.getInt(_cursorIndexOfAppUserId);
            _item.notes = _cursor.getString(_cursorIndexOfNotes);
            // The isNull check keeps a stored NULL as a null Long. Reading it with getLong alone
            // would not give a null value.
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _item.createdAt = null;
            } else {
              _item.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _item.updatedAt = null;
            } else {
              _item.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _item.status = _cursor.getString(_cursorIndexOfStatus);
            _item.notesId = _cursor.getInt(_cursorIndexOfNotesId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so it is freed even when mapping a row throws.
          _cursor.close();
        }
      }

      // The bound query is released only when this callable is garbage-collected, because every
      // refresh of the LiveData reruns it with the same arguments.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Works like getAllNoteList with a third filter on linkedModuleId. For example, sessionId 4,
  // moduleId 9 and linkedModuleId 2 fill placeholders 1, 2 and 3 in that order, and only notes
  // tied to linked module 2 are returned.
  @Override
  public LiveData<List<NoteItem>> getModuleNoteList(final int sessionId, final int moduleId,
      final int linkedModuleId) {
    final String _sql = "SELECT * FROM NoteItem WHERE sessionId = ? AND moduleId = ? AND linkedModuleId = ? ORDER BY updatedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, moduleId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, linkedModuleId);
    // This LiveData also tracks only the NoteItem table, so any change to any note reruns this
    // filtered query, even if the changed note does not match the filters.
    return __db.getInvalidationTracker().createLiveData(new String[]{"NoteItem"}, false, new Callable<List<NoteItem>>() {
      @Override
      public List<NoteItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfLinkedModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedModuleId");
          final int _cursorIndexOfLinkedModuleItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedModuleItemId");
          final int _cursorIndexOfLinkedModuleItemText = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedModuleItemText");
          final int _cursorIndexOfLinkedModuleIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedModuleIcon");
          final int _cursorIndexOfTypeOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "typeOfNote");
          final int _cursorIndexOfAppUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "appUserId");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfNotesId = CursorUtil.getColumnIndexOrThrow(_cursor, "notesId");
          final List<NoteItem> _result = new ArrayList<NoteItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NoteItem _item;
            _item = new NoteItem();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.accountId = _cursor.getInt(_cursorIndexOfAccountId);
            _item.sessionId = _cursor.getInt(_cursorIndexOfSessionId);
            _item.moduleId = _cursor.getInt(_cursorIndexOfModuleId);
            _item.linkedModuleId = _cursor.getInt(_cursorIndexOfLinkedModuleId);
            _item.linkedModuleItemId = _cursor.getInt(_cursorIndexOfLinkedModuleItemId);
            _item.linkedModuleItemText = _cursor.getString(_cursorIndexOfLinkedModuleItemText);
            _item.linkedModuleIcon = _cursor.getString(_cursorIndexOfLinkedModuleIcon);
            _item.typeOfNote = _cursor.getString(_cursorIndexOfTypeOfNote);
            _item.appUserId = _cursor.getInt(_cursorIndexOfAppUserId);
            _item.notes = _cursor.getString(_cursorIndexOfNotes);
            // Same null handling as in getAllNoteList: timestamps stored as NULL come back as null
            // Longs, not 0.
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _item.createdAt = null;
            } else {
              _item.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _item.updatedAt = null;
            } else {
              _item.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _item.status = _cursor.getString(_cursorIndexOfStatus);
            _item.notesId = _cursor.getInt(_cursorIndexOfNotesId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the three-argument query when the callable is collected; the LiveData keeps using
      // the same bound statement until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
