/*
 * Room data access for AuthTokenDataModel rows. It offers an upsert that writes all nine columns
 * and a LiveData query over the table. insert runs as a suspending call inside a transaction, and
 * INSERT OR REPLACE overwrites any row that clashes on a unique key. getAuthTokenDetails re-runs
 * its query whenever the table is invalidated. It emits only the first row returned, or null when
 * the table is empty.
 */
package dk.cyvaren.a17geoinfo.activeevents.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import dk.cyvaren.a17geoinfo.activeevents.model.AuthTokenDataModel;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AuthTokenDao_Impl implements AuthTokenDao {
  private final RoomDatabase __db;

  /**
   * One reusable adapter; each insert call compiles or reuses the statement and binds a single
   * entity.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAuthTokenDataModel;

  public AuthTokenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAuthTokenDataModel = new EntityInsertionAdapter<AuthTokenDataModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL so the database picks the key, while a nonzero id
        // such as 5 replaces any existing row 5 under OR REPLACE.
        return "INSERT OR REPLACE INTO `AuthTokenDataModel`(`id`,`publicKey`,`APP_URL`,`S3_URL`,`S3_ROOT_FOLDER`,`S3_ACCOUNT_FOLDER`,`S3_ACCOUNT_MODULE_FOLDER`,`S3_ACCOUNT_SESSION_FOLDER`,`S3_ACCOUNT_PEM_FOLDER`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AuthTokenDataModel value) {
        // Positions 1 to 9 must match the column order in createQuery; null strings are bound
        // explicitly as NULL because bindString does not accept null.
        stmt.bindLong(1, value.getId());
        if (value.getPublicKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPublicKey());
        }
        if (value.getAPP_URL() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAPP_URL());
        }
        if (value.getS3_URL() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getS3_URL());
        }
        if (value.getS3_ROOT_FOLDER() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getS3_ROOT_FOLDER());
        }
        if (value.getS3_ACCOUNT_FOLDER() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getS3_ACCOUNT_FOLDER());
        }
        if (value.getS3_ACCOUNT_MODULE_FOLDER() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getS3_ACCOUNT_MODULE_FOLDER());
        }
        if (value.getS3_ACCOUNT_SESSION_FOLDER() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getS3_ACCOUNT_SESSION_FOLDER());
        }
        if (value.getS3_ACCOUNT_PEM_FOLDER() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getS3_ACCOUNT_PEM_FOLDER());
        }
      }
    };
  }

  @Override
  public Object insert(final AuthTokenDataModel authToken,
      Continuation<? super Unit> continuation) {
    // Passing true runs the callable in Room's transaction context; the Object returned is the
    // coroutine result, so callers see a suspend call returning Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is never reached and endTransaction in the
        // finally block rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAuthTokenDataModel.insert(authToken);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<AuthTokenDataModel> getAuthTokenDetails() {
    final String _sql = "SELECT * FROM AuthTokenDataModel";
    // The statement has no arguments and is acquired once; it is reused for every re-run of the
    // query and released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches the AuthTokenDataModel table and re-runs the callable when that table
    // changes while it has active observers; false means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AuthTokenDataModel"}, false, new Callable<AuthTokenDataModel>() {
      @Override
      public AuthTokenDataModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Each index lookup throws if the column is absent from the result, so a schema mismatch
          // fails here instead of reading wrong columns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
          final int _cursorIndexOfAPPURL = CursorUtil.getColumnIndexOrThrow(_cursor, "APP_URL");
          final int _cursorIndexOfS3URL = CursorUtil.getColumnIndexOrThrow(_cursor, "S3_URL");
          final int _cursorIndexOfS3ROOTFOLDER = CursorUtil.getColumnIndexOrThrow(_cursor, "S3_ROOT_FOLDER");
          final int _cursorIndexOfS3ACCOUNTFOLDER = CursorUtil.getColumnIndexOrThrow(_cursor, "S3_ACCOUNT_FOLDER");
          final int _cursorIndexOfS3ACCOUNTMODULEFOLDER = CursorUtil.getColumnIndexOrThrow(_cursor, "S3_ACCOUNT_MODULE_FOLDER");
          final int _cursorIndexOfS3ACCOUNTSESSIONFOLDER = CursorUtil.getColumnIndexOrThrow(_cursor, "S3_ACCOUNT_SESSION_FOLDER");
          final int _cursorIndexOfS3ACCOUNTPEMFOLDER = CursorUtil.getColumnIndexOrThrow(_cursor, "S3_ACCOUNT_PEM_FOLDER");
          final AuthTokenDataModel _result;
          // Only the first row is mapped and any further rows are ignored; an empty table makes
          // the LiveData emit null.
          if(_cursor.moveToFirst()) {
            _result = new AuthTokenDataModel();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpPublicKey;
            // getString returns null for NULL cells, so each nullable text column passes through
            // unchanged.
            _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
            _result.setPublicKey(_tmpPublicKey);
            final String _tmpAPP_URL;
            _tmpAPP_URL = _cursor.getString(_cursorIndexOfAPPURL);
            _result.setAPP_URL(_tmpAPP_URL);
            final String _tmpS3_URL;
            _tmpS3_URL = _cursor.getString(_cursorIndexOfS3URL);
            _result.setS3_URL(_tmpS3_URL);
            final String _tmpS3_ROOT_FOLDER;
            _tmpS3_ROOT_FOLDER = _cursor.getString(_cursorIndexOfS3ROOTFOLDER);
            _result.setS3_ROOT_FOLDER(_tmpS3_ROOT_FOLDER);
            final String _tmpS3_ACCOUNT_FOLDER;
            _tmpS3_ACCOUNT_FOLDER = _cursor.getString(_cursorIndexOfS3ACCOUNTFOLDER);
            _result.setS3_ACCOUNT_FOLDER(_tmpS3_ACCOUNT_FOLDER);
            final String _tmpS3_ACCOUNT_MODULE_FOLDER;
            _tmpS3_ACCOUNT_MODULE_FOLDER = _cursor.getString(_cursorIndexOfS3ACCOUNTMODULEFOLDER);
            _result.setS3_ACCOUNT_MODULE_FOLDER(_tmpS3_ACCOUNT_MODULE_FOLDER);
            final String _tmpS3_ACCOUNT_SESSION_FOLDER;
            _tmpS3_ACCOUNT_SESSION_FOLDER = _cursor.getString(_cursorIndexOfS3ACCOUNTSESSIONFOLDER);
            _result.setS3_ACCOUNT_SESSION_FOLDER(_tmpS3_ACCOUNT_SESSION_FOLDER);
            final String _tmpS3_ACCOUNT_PEM_FOLDER;
            _tmpS3_ACCOUNT_PEM_FOLDER = _cursor.getString(_cursorIndexOfS3ACCOUNTPEMFOLDER);
            _result.setS3_ACCOUNT_PEM_FOLDER(_tmpS3_ACCOUNT_PEM_FOLDER);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when mapping throws.
          _cursor.close();
        }
      }

      // The pooled query statement goes back to Room's pool only once this callable is
      // garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
