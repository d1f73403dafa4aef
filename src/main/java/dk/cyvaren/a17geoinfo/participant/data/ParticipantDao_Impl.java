/*
 * Implements ParticipantDao for Room: the constructor builds three insertion adapters and four
 * shared update statements once, and the DAO methods reuse them on every call. Each write goes
 * through CoroutinesRoom.execute and sits between beginTransaction and endTransaction, so a
 * statement that throws is rolled back. Each LiveData read binds its arguments into a
 * RoomSQLiteQuery when the method is called and gives a Callable to the invalidation tracker,
 * which reruns that same bound query after a write to the watched table and maps each row field by
 * field into a new model. Participant rows, group links and roles sit in separate tables.
 */
package dk.cyvaren.a17geoinfo.participant.data;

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

import dk.cyvaren.a17geoinfo.participant.models.ParticipantGroupModel;
import dk.cyvaren.a17geoinfo.participant.models.ParticipantModel;
import dk.cyvaren.a17geoinfo.participant.models.ParticipantRolesModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-backed ParticipantDao over the ParticipantModel, ParticipantGroupModel and
 * ParticipantRolesModel tables. Writes are suspend calls that run in a transaction; reads return
 * LiveData that re-queries whenever the table it reads changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ParticipantDao_Impl implements ParticipantDao {
  // The one database every adapter, shared statement and query here is tied to; its invalidation
  // tracker drives the LiveData reads and its transactions wrap every write.
  private final RoomDatabase __db;

  // Turns one ParticipantModel into the 17-placeholder INSERT OR REPLACE below; insert reuses this
  // single adapter for every call.
  private final EntityInsertionAdapter<ParticipantModel> __insertionAdapterOfParticipantModel;

  // Used only by insertGroup to write one participantID and groupID pair.
  private final EntityInsertionAdapter<ParticipantGroupModel> __insertionAdapterOfParticipantGroupModel;

  // Used only by insertRole, whose rows feed getParticipantRoles.
  private final EntityInsertionAdapter<ParticipantRolesModel> __insertionAdapterOfParticipantRolesModel;

  // Each shared statement compiles its SQL once; a method takes it with acquire, binds fresh
  // arguments, and hands it back with release in finally so later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Backs updateFavStatus, and the next two back updateVisitCount and updateFavouriteCount; all
  // three change one column of the row chosen by id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFavStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateVisitCount;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFavouriteCount;

  // Only builds the adapters and statements; no SQL runs until a DAO method uses one of them.
  public ParticipantDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfParticipantModel = new EntityInsertionAdapter<ParticipantModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a model whose id already exists replaces the whole stored row, so a
        // column the new model leaves null ends up NULL rather than keeping its old value; a
        // participant re-inserted with favouriteCount null loses the stored count.
        return "INSERT OR REPLACE INTO `ParticipantModel`(`id`,`email`,`image`,`userTitle`,`surName`,`phone`,`foreName`,`company`,`description`,`linkedIn`,`userRole`,`visitCount`,`favouriteCount`,`lastVisitedTime`,`isFavourite`,`moduleId`,`sessionId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 17 in the column order of createQuery, so adding or moving a
      // column means changing both in step; each nullable field binds NULL when it is null instead
      // of a value.
      @Override
      public void bind(SupportSQLiteStatement stmt, ParticipantModel value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          // id is bound as a number; every other field except isFavourite is bound as text.
          stmt.bindLong(1, value.id);
        }
        if (value.email == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.email);
        }
        if (value.image == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.image);
        }
        if (value.userTitle == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.userTitle);
        }
        if (value.surName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.surName);
        }
        if (value.phone == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.phone);
        }
        if (value.foreName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.foreName);
        }
        if (value.company == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.company);
        }
        if (value.description == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.description);
        }
        if (value.linkedIn == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.linkedIn);
        }
        if (value.userRole == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.userRole);
        }
        // visitCount and favouriteCount are strings on the model and go in as text here, while
        // updateVisitCount and updateFavouriteCount bind an int into the same columns.
        if (value.visitCount == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.visitCount);
        }
        if (value.favouriteCount == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.favouriteCount);
        }
        if (value.lastVisitedTime == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.lastVisitedTime);
        }
        final int _tmp;
        // isFavourite is a primitive boolean, so it has no null branch and is always stored as 1
        // or 0; the readers map any non-zero value back to true.
        _tmp = value.isFavourite ? 1 : 0;
        stmt.bindLong(15, _tmp);
        // moduleId and sessionId are text on this table, which is why getParticipants and
        // getAllParticipantsForMessageModule take them as String, while the roles table stores
        // them as numbers.
        if (value.moduleId == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.moduleId);
        }
        if (value.sessionId == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.sessionId);
        }
      }
    };
    this.__insertionAdapterOfParticipantGroupModel = new EntityInsertionAdapter<ParticipantGroupModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE only acts when a new pair clashes with a key or unique constraint on the
        // table; otherwise this is a plain insert.
        return "INSERT OR REPLACE INTO `ParticipantGroupModel`(`participantID`,`groupID`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ParticipantGroupModel value) {
        // Both ids are bound as numbers with no null branch, unlike the participant adapter above.
        stmt.bindLong(1, value.participantID);
        stmt.bindLong(2, value.groupID);
      }
    };
    // The generated key is bound through nullif, so an id of 0 gets a fresh rowid.
    this.__insertionAdapterOfParticipantRolesModel = new EntityInsertionAdapter<ParticipantRolesModel>(__db) {
      @Override
      public String createQuery() {
        // So a role with id 0 becomes a new row, while a role with id 7 goes in under 7 and
        // replaces any row already holding that key.
        return "INSERT OR REPLACE INTO `ParticipantRolesModel`(`id`,`moduleId`,`sessionId`,`role`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ParticipantRolesModel value) {
        stmt.bindLong(1, value.getId());
        // moduleId and sessionId are bound as numbers here, while ParticipantModel keeps its own
        // moduleId and sessionId as text.
        stmt.bindLong(2, value.getModuleId());
        stmt.bindLong(3, value.getSessionId());
        // role has no bindNull branch, so a role passed to insertRole is expected to hold a value.
        stmt.bindString(4, value.getRole());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the row whose id matches; an id with no row changes nothing and raises no error.
        final String _query = "DELETE FROM ParticipantModel WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFavStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The flag goes in as 1 or 0, the same encoding insert uses, so getFavouriteParticipants
        // and the readers agree on it.
        final String _query = "UPDATE ParticipantModel SET isFavourite = ? WHERE id =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVisitCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ParticipantModel SET visitCount = ? WHERE id =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFavouriteCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ParticipantModel SET favouriteCount = ? WHERE id =?";
        return _query;
      }
    };
  }

  @Override
  public LiveData<List<ParticipantModel>> getParticipants(final String moduleId) {
    // foreName is compared ignoring ASCII case, so "anna" sorts before "Bo" even though lower-case
    // letters come after upper-case ones in plain byte order. A null moduleId binds NULL, and as
    // moduleId = NULL is never true in SQL, that gives an empty list.
    final String _sql = "SELECT * FROM  ParticipantModel WHERE moduleId = ?  ORDER BY foreName COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (moduleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, moduleId);
    }
    // Only ParticipantModel is watched, and the false keeps each run outside a transaction; after
    // any write to that table the Callable runs again and the new list replaces the old one for
    // observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ParticipantModel"}, false, new Callable<List<ParticipantModel>>() {
      @Override
      public List<ParticipantModel> call() throws Exception {
        // The statement bound above is reused on every run, so the module is fixed when
        // getParticipants is called; following another module needs a new LiveData.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up by name on each run, so the mapping does not rely on
          // the column order of SELECT *, and a renamed or dropped column throws here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfUserTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "userTitle");
          final int _cursorIndexOfSurName = CursorUtil.getColumnIndexOrThrow(_cursor, "surName");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfForeName = CursorUtil.getColumnIndexOrThrow(_cursor, "foreName");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLinkedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedIn");
          final int _cursorIndexOfUserRole = CursorUtil.getColumnIndexOrThrow(_cursor, "userRole");
          final int _cursorIndexOfVisitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "visitCount");
          final int _cursorIndexOfFavouriteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "favouriteCount");
          final int _cursorIndexOfLastVisitedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastVisitedTime");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          // Sized from the row count so filling the list needs no regrowth.
          final List<ParticipantModel> _result = new ArrayList<ParticipantModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ParticipantModel _item;
            _item = new ParticipantModel();
            // id is checked for NULL before getInt, which would otherwise hand back a number for a
            // NULL cell; the string columns need no check because getString gives null for NULL.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getInt(_cursorIndexOfId);
            }
            _item.email = _cursor.getString(_cursorIndexOfEmail);
            _item.image = _cursor.getString(_cursorIndexOfImage);
            _item.userTitle = _cursor.getString(_cursorIndexOfUserTitle);
            _item.surName = _cursor.getString(_cursorIndexOfSurName);
            _item.phone = _cursor.getString(_cursorIndexOfPhone);
            _item.foreName = _cursor.getString(_cursorIndexOfForeName);
            _item.company = _cursor.getString(_cursorIndexOfCompany);
            _item.description = _cursor.getString(_cursorIndexOfDescription);
            _item.linkedIn = _cursor.getString(_cursorIndexOfLinkedIn);
            _item.userRole = _cursor.getString(_cursorIndexOfUserRole);
            _item.visitCount = _cursor.getString(_cursorIndexOfVisitCount);
            _item.favouriteCount = _cursor.getString(_cursorIndexOfFavouriteCount);
            _item.lastVisitedTime = _cursor.getString(_cursorIndexOfLastVisitedTime);
            final boolean _tmp;
            // Any non-zero stored value counts as true, so a favourite written as 1 reads back
            // true and 0 reads back false.
            _tmp = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
            _item.isFavourite = _tmp;
            _item.moduleId = _cursor.getString(_cursorIndexOfModuleId);
            _item.sessionId = _cursor.getString(_cursorIndexOfSessionId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even when a column lookup or the mapping
          // throws.
          _cursor.close();
        }
      }

      // The bound query goes back to Room's pool only when this Callable is garbage-collected,
      // since every rerun needs the same statement with the same arguments.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Expands the list into one placeholder per id, as Room does for an IN (:list) argument.
   */
  @Override
  public LiveData<List<ParticipantModel>> getSelectedParticipants(final List<String> participantIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // There is no ORDER BY, so rows come back in the order SQLite picks, not in the order of
    // participantIds, and repeated ids still yield each row once.
    _stringBuilder.append("SELECT * FROM  ParticipantModel WHERE id in (");
    final int _inputSize = participantIds.size();
    // With ids "3" and "9" this appends ?,? and the SQL ends in id in (?,?). An empty list appends
    // nothing, giving id in (), which SQLite accepts and which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The 0 counts fixed arguments before the list; there are none, so the query takes exactly one
    // argument per id.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound as text in list order starting at 1; a null entry binds NULL, which matches no
    // row since NULL never equals anything.
    for (String _item : participantIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Like each LiveData participant reader, this watches the whole ParticipantModel table, so a
    // write to any participant reruns it, even one outside the selected ids.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ParticipantModel"}, false, new Callable<List<ParticipantModel>>() {
      @Override
      public List<ParticipantModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // This mapping is copied in each reader that builds a ParticipantModel; a new or renamed
          // column has to be changed in all of them and in the insert adapter.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfUserTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "userTitle");
          final int _cursorIndexOfSurName = CursorUtil.getColumnIndexOrThrow(_cursor, "surName");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfForeName = CursorUtil.getColumnIndexOrThrow(_cursor, "foreName");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLinkedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedIn");
          final int _cursorIndexOfUserRole = CursorUtil.getColumnIndexOrThrow(_cursor, "userRole");
          final int _cursorIndexOfVisitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "visitCount");
          final int _cursorIndexOfFavouriteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "favouriteCount");
          final int _cursorIndexOfLastVisitedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastVisitedTime");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final List<ParticipantModel> _result = new ArrayList<ParticipantModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ParticipantModel _item;
            _item = new ParticipantModel();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getInt(_cursorIndexOfId);
            }
            _item.email = _cursor.getString(_cursorIndexOfEmail);
            _item.image = _cursor.getString(_cursorIndexOfImage);
            _item.userTitle = _cursor.getString(_cursorIndexOfUserTitle);
            _item.surName = _cursor.getString(_cursorIndexOfSurName);
            _item.phone = _cursor.getString(_cursorIndexOfPhone);
            _item.foreName = _cursor.getString(_cursorIndexOfForeName);
            _item.company = _cursor.getString(_cursorIndexOfCompany);
            _item.description = _cursor.getString(_cursorIndexOfDescription);
            _item.linkedIn = _cursor.getString(_cursorIndexOfLinkedIn);
            _item.userRole = _cursor.getString(_cursorIndexOfUserRole);
            _item.visitCount = _cursor.getString(_cursorIndexOfVisitCount);
            _item.favouriteCount = _cursor.getString(_cursorIndexOfFavouriteCount);
            _item.lastVisitedTime = _cursor.getString(_cursorIndexOfLastVisitedTime);
            final boolean _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
            _item.isFavourite = _tmp;
            _item.moduleId = _cursor.getString(_cursorIndexOfModuleId);
            _item.sessionId = _cursor.getString(_cursorIndexOfSessionId);
            _result.add(_item);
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

  @Override
  public LiveData<ParticipantModel> getParticipant(final String participantID) {
    // participantID is a String bound as text against id; the LiveData emits null, not an error,
    // when the id is null or no row matches.
    final String _sql = "SELECT * FROM  ParticipantModel WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (participantID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, participantID);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"ParticipantModel"}, false, new Callable<ParticipantModel>() {
      @Override
      public ParticipantModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfUserTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "userTitle");
          final int _cursorIndexOfSurName = CursorUtil.getColumnIndexOrThrow(_cursor, "surName");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfForeName = CursorUtil.getColumnIndexOrThrow(_cursor, "foreName");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLinkedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedIn");
          final int _cursorIndexOfUserRole = CursorUtil.getColumnIndexOrThrow(_cursor, "userRole");
          final int _cursorIndexOfVisitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "visitCount");
          final int _cursorIndexOfFavouriteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "favouriteCount");
          final int _cursorIndexOfLastVisitedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastVisitedTime");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final ParticipantModel _result;
          // Only the first row is mapped; if none matched, the result stays null and that null is
          // what observers receive.
          if(_cursor.moveToFirst()) {
            _result = new ParticipantModel();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _result.id = null;
            } else {
              _result.id = _cursor.getInt(_cursorIndexOfId);
            }
            _result.email = _cursor.getString(_cursorIndexOfEmail);
            _result.image = _cursor.getString(_cursorIndexOfImage);
            _result.userTitle = _cursor.getString(_cursorIndexOfUserTitle);
            _result.surName = _cursor.getString(_cursorIndexOfSurName);
            _result.phone = _cursor.getString(_cursorIndexOfPhone);
            _result.foreName = _cursor.getString(_cursorIndexOfForeName);
            _result.company = _cursor.getString(_cursorIndexOfCompany);
            _result.description = _cursor.getString(_cursorIndexOfDescription);
            _result.linkedIn = _cursor.getString(_cursorIndexOfLinkedIn);
            _result.userRole = _cursor.getString(_cursorIndexOfUserRole);
            _result.visitCount = _cursor.getString(_cursorIndexOfVisitCount);
            _result.favouriteCount = _cursor.getString(_cursorIndexOfFavouriteCount);
            _result.lastVisitedTime = _cursor.getString(_cursorIndexOfLastVisitedTime);
            final boolean _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
            _result.isFavourite = _tmp;
            _result.moduleId = _cursor.getString(_cursorIndexOfModuleId);
            _result.sessionId = _cursor.getString(_cursorIndexOfSessionId);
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
        // Held until garbage collection for the same reason as in getParticipants: each rerun
        // binds nothing new.
        _statement.release();
      }
    });
  }

  /**
   * Bound in SQL order: sessionId first, then loginUserId.
   */
  @Override
  public LiveData<List<ParticipantModel>> getAllParticipantsForMessageModule(final int loginUserId, final String sessionId) {
    // Lists everyone in the session except the caller's own row: with sessionId "5" and
    // loginUserId 12, the row with id 12 is left out even though its sessionId is "5". It filters
    // by session rather than by module, so it spans every module of that session.
    final String _sql = "SELECT * FROM  ParticipantModel WHERE sessionId = ? AND id != ? ORDER BY foreName COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    _argIndex = 2;
    // loginUserId is bound as a number against id; a value matching no row simply leaves every
    // session row in.
    _statement.bindLong(_argIndex, loginUserId);
    // Same table watch and row mapping as getParticipants, so only the WHERE clause differs.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ParticipantModel"}, false, new Callable<List<ParticipantModel>>() {
      @Override
      public List<ParticipantModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfUserTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "userTitle");
          final int _cursorIndexOfSurName = CursorUtil.getColumnIndexOrThrow(_cursor, "surName");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfForeName = CursorUtil.getColumnIndexOrThrow(_cursor, "foreName");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLinkedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedIn");
          final int _cursorIndexOfUserRole = CursorUtil.getColumnIndexOrThrow(_cursor, "userRole");
          final int _cursorIndexOfVisitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "visitCount");
          final int _cursorIndexOfFavouriteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "favouriteCount");
          final int _cursorIndexOfLastVisitedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastVisitedTime");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final List<ParticipantModel> _result = new ArrayList<ParticipantModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ParticipantModel _item;
            _item = new ParticipantModel();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getInt(_cursorIndexOfId);
            }
            _item.email = _cursor.getString(_cursorIndexOfEmail);
            _item.image = _cursor.getString(_cursorIndexOfImage);
            _item.userTitle = _cursor.getString(_cursorIndexOfUserTitle);
            _item.surName = _cursor.getString(_cursorIndexOfSurName);
            _item.phone = _cursor.getString(_cursorIndexOfPhone);
            _item.foreName = _cursor.getString(_cursorIndexOfForeName);
            _item.company = _cursor.getString(_cursorIndexOfCompany);
            _item.description = _cursor.getString(_cursorIndexOfDescription);
            _item.linkedIn = _cursor.getString(_cursorIndexOfLinkedIn);
            _item.userRole = _cursor.getString(_cursorIndexOfUserRole);
            _item.visitCount = _cursor.getString(_cursorIndexOfVisitCount);
            _item.favouriteCount = _cursor.getString(_cursorIndexOfFavouriteCount);
            _item.lastVisitedTime = _cursor.getString(_cursorIndexOfLastVisitedTime);
            final boolean _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
            _item.isFavourite = _tmp;
            _item.moduleId = _cursor.getString(_cursorIndexOfModuleId);
            _item.sessionId = _cursor.getString(_cursorIndexOfSessionId);
            _result.add(_item);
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

  @Override
  public LiveData<List<ParticipantModel>> getFavouriteParticipants(final String moduleId) {
    // Keeps only rows whose isFavourite is exactly 1, which is what insert and updateFavStatus
    // write for true. Unlike getParticipants there is no ORDER BY, so the list is not sorted by
    // name.
    final String _sql = "SELECT * FROM  ParticipantModel WHERE moduleId = ? AND isFavourite == 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (moduleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, moduleId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"ParticipantModel"}, false, new Callable<List<ParticipantModel>>() {
      @Override
      public List<ParticipantModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfUserTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "userTitle");
          final int _cursorIndexOfSurName = CursorUtil.getColumnIndexOrThrow(_cursor, "surName");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfForeName = CursorUtil.getColumnIndexOrThrow(_cursor, "foreName");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLinkedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedIn");
          final int _cursorIndexOfUserRole = CursorUtil.getColumnIndexOrThrow(_cursor, "userRole");
          final int _cursorIndexOfVisitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "visitCount");
          final int _cursorIndexOfFavouriteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "favouriteCount");
          final int _cursorIndexOfLastVisitedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastVisitedTime");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final List<ParticipantModel> _result = new ArrayList<ParticipantModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ParticipantModel _item;
            _item = new ParticipantModel();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getInt(_cursorIndexOfId);
            }
            _item.email = _cursor.getString(_cursorIndexOfEmail);
            _item.image = _cursor.getString(_cursorIndexOfImage);
            _item.userTitle = _cursor.getString(_cursorIndexOfUserTitle);
            _item.surName = _cursor.getString(_cursorIndexOfSurName);
            _item.phone = _cursor.getString(_cursorIndexOfPhone);
            _item.foreName = _cursor.getString(_cursorIndexOfForeName);
            _item.company = _cursor.getString(_cursorIndexOfCompany);
            _item.description = _cursor.getString(_cursorIndexOfDescription);
            _item.linkedIn = _cursor.getString(_cursorIndexOfLinkedIn);
            _item.userRole = _cursor.getString(_cursorIndexOfUserRole);
            _item.visitCount = _cursor.getString(_cursorIndexOfVisitCount);
            _item.favouriteCount = _cursor.getString(_cursorIndexOfFavouriteCount);
            _item.lastVisitedTime = _cursor.getString(_cursorIndexOfLastVisitedTime);
            final boolean _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
            _item.isFavourite = _tmp;
            _item.moduleId = _cursor.getString(_cursorIndexOfModuleId);
            _item.sessionId = _cursor.getString(_cursorIndexOfSessionId);
            _result.add(_item);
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

  @Override
  public LiveData<List<String>> getParticipantRoles(final int moduleId, final int sessionId) {
    // DISTINCT collapses repeats, so three rows holding role "A" for the same module and session
    // give one entry; with no ORDER BY the order is whatever SQLite returns.
    final String _sql = "SELECT DISTINCT role FROM ParticipantRolesModel WHERE moduleId =? AND sessionId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Both ids are bound as numbers, matching how insertRole stores them.
    _statement.bindLong(_argIndex, moduleId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, sessionId);
    // Watches ParticipantRolesModel, so insertRole refreshes this list while writes to
    // participants or groups do not.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ParticipantRolesModel"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // The only column is role, so each row is read from index 0.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // A NULL role comes back as a null entry in the list rather than being skipped.
            _item = _cursor.getString(0);
            _result.add(_item);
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

  @Override
  public Object getAllParticipantsListDBCount(final String moduleId, final Continuation<? super Integer> continuation) {
    // count(*) without GROUP BY always yields exactly one row, so the ORDER BY has nothing to
    // reorder and does not change the number; a null moduleId counts 0.
    final String _sql = "SELECT count(*) FROM  ParticipantModel WHERE moduleId = ?  ORDER BY foreName COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (moduleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, moduleId);
    }
    // Runs once per call as a suspend function instead of a LiveData, with false meaning no
    // transaction is opened around the read.
    return CoroutinesRoom.execute(__db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Integer _result;
          // The null branch covers a missing row or a NULL first cell; for count(*) the first cell
          // holds the count itself, 0 when nothing matches.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getInt(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after the single run, unlike the LiveData readers, which keep their
          // statement for reruns until they are collected.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final ParticipantModel model, final Continuation<? super Unit> continuation) {
    // true tells CoroutinesRoom this work runs inside a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls it back; once committed, readers of ParticipantModel rerun.
        __db.beginTransaction();
        try {
          __insertionAdapterOfParticipantModel.insert(model);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertGroup(final ParticipantGroupModel model, final Continuation<? super Unit> continuation) {
    // Same transaction steps as insert, over ParticipantGroupModel; no LiveData reader in this
    // class watches that table, so nothing here is refreshed by it.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfParticipantGroupModel.insert(model);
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
        // The shared statement is acquired and bound before the transaction starts and released in
        // finally after the transaction ends, so it is returned whether or not the delete
        // succeeds.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, but that count is dropped, so
          // the caller cannot tell a missing id from a real delete.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Returned after endTransaction, so the statement is free again before the next delete
          // acquires it.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateFavStatus(final boolean isFav, final int id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavStatus.acquire();
        int _argIndex = 1;
        final int _tmp;
        // true becomes 1 and false 0, the encoding insert uses, so getFavouriteParticipants picks
        // the row up or drops it on its next rerun.
        _tmp = isFav ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // Once committed, the change to ParticipantModel makes each participant LiveData reader
          // run its query again.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateFavStatus.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * visitCount is a TEXT column; the int is bound as a number and SQLite stores it as text.
   */
  @Override
  public Object updateVisitCount(final int updatedCount, final int id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVisitCount.acquire();
        int _argIndex = 1;
        // updatedCount is the full new value, not an increment: with 4 stored, passing 1 leaves 1,
        // so the caller must add to the old count itself.
        _stmt.bindLong(_argIndex, updatedCount);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateVisitCount.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateFavouriteCount(final int updatedCount, final int id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavouriteCount.acquire();
        int _argIndex = 1;
        // Like updateVisitCount, the bound int replaces the stored favouriteCount outright, so the
        // caller works out the new total first.
        _stmt.bindLong(_argIndex, updatedCount);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateFavouriteCount.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object insertRole(final ParticipantRolesModel role, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each role inserted with id 0 becomes its own row, so the same role can be stored many
          // times; getParticipantRoles still lists it once through DISTINCT.
          __insertionAdapterOfParticipantRolesModel.insert(role);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
