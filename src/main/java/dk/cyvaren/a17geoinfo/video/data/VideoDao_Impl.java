/*
 * Keeps video entries in the VideoData table. insert and delete are suspending writes run in a
 * transaction. getVideoItems returns LiveData that queries again whenever VideoData changes, and
 * getVideoListDBCount counts a module's rows in one suspending read. All members share one
 * RoomDatabase, and the insert and delete SQL are compiled once in the constructor and reused
 * through acquire and release. Booleans are stored as 1 or 0 and read back as true for any nonzero
 * value.
 */
package dk.cyvaren.a17geoinfo.video.data;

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

import dk.cyvaren.a17geoinfo.video.models.VideoItemModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-backed VideoDao. VideoItemModel is stored in the table VideoData. Every column is NOT NULL,
 * so rows are written through the Kotlin getters and read back through the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoDao_Impl implements VideoDao {
  // The database every statement runs against; its invalidation tracker feeds getVideoItems.
  private final RoomDatabase __db;

  // Compiles the insert once and binds one VideoItemModel per call.
  private final EntityInsertionAdapter<VideoItemModel> __insertionAdapterOfVideoItemModel;

  // Reusable compiled DELETE; each acquire is paired with a release in finally.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public VideoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoItemModel = new EntityInsertionAdapter<VideoItemModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row that clashes on a key constraint instead of failing, so a
        // video inserted again takes the new values. The nineteen placeholders follow the column
        // list, in the order bind fills them.
        return "INSERT OR REPLACE INTO `VideoData`(`id`,`sessionId`,`moduleId`,`title`,`description`,`url`,`videoFile`,`bannerImage`,`category`,`listing`,`categoryLabelColor`,`createdAt`,`updatedAt`,`disLikesCount`,`dislike`,`playsCount`,`play`,`likesCount`,`like`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoItemModel value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSessionId());
        stmt.bindLong(3, value.getModuleId());
        stmt.bindString(4, value.getTitle());
        stmt.bindString(5, value.getDescription());
        stmt.bindString(6, value.getUrl());
        stmt.bindString(7, value.getVideoFile());
        stmt.bindString(8, value.getBannerImage());
        stmt.bindString(9, value.getCategory());
        stmt.bindString(10, value.getListing());
        stmt.bindString(11, value.getCategoryLabelColor());
        stmt.bindLong(12, value.getCreatedAt());
        stmt.bindLong(13, value.getUpdatedAt());
        stmt.bindLong(14, value.getDisLikesCount());
        final int _tmp;
        // Example: dislike true binds 1 and false binds 0. play and like below are stored the same
        // way.
        _tmp = value.getDislike() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        stmt.bindLong(16, value.getPlaysCount());
        final int _tmp_1;
        _tmp_1 = value.getPlay() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        stmt.bindLong(18, value.getLikesCount());
        final int _tmp_2;
        _tmp_2 = value.getLike() ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deleting an id that has no row changes nothing.
        final String _query = "DELETE FROM VideoData WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final VideoItemModel items, final Continuation<? super Unit> continuation) {
    // The true flag runs the callable as a transaction. The Object result follows the Kotlin
    // suspend convention.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfVideoItemModel.insert(items);
          // Reached only when the insert did not throw. Otherwise endTransaction in finally rolls
          // the insert back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<VideoItemModel>> getVideoItems(final String moduleId, final String category) {
    // The category argument is matched against the listing column, not the category column. Rows
    // come newest updatedAt first.
    final String _sql = "SELECT * FROM  VideoData WHERE moduleId = ? AND listing = ?  ORDER BY updatedAt DESC";
    // Both arguments are bound once here, so every run of the LiveData uses the same values.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null binds NULL, and moduleId = NULL is never true in SQL, so the list stays empty. The
    // same holds for a null category.
    if (moduleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, moduleId);
    }
    _argIndex = 2;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    // Watches only VideoData. The callable runs again after each write to that table while the
    // LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"VideoData"}, false, new Callable<List<VideoItemModel>>() {
      @Override
      public List<VideoItemModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column indexes are looked up by name on each run, so the column order of the table
          // does not matter.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfVideoFile = CursorUtil.getColumnIndexOrThrow(_cursor, "videoFile");
          final int _cursorIndexOfBannerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerImage");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfListing = CursorUtil.getColumnIndexOrThrow(_cursor, "listing");
          final int _cursorIndexOfCategoryLabelColor = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryLabelColor");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfDisLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "disLikesCount");
          final int _cursorIndexOfDislike = CursorUtil.getColumnIndexOrThrow(_cursor, "dislike");
          final int _cursorIndexOfPlaysCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playsCount");
          final int _cursorIndexOfPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "play");
          final int _cursorIndexOfLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCount");
          final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
          final List<VideoItemModel> _result = new ArrayList<VideoItemModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VideoItemModel _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpSessionId;
            _tmpSessionId = _cursor.getInt(_cursorIndexOfSessionId);
            final int _tmpModuleId;
            _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpVideoFile;
            _tmpVideoFile = _cursor.getString(_cursorIndexOfVideoFile);
            final String _tmpBannerImage;
            _tmpBannerImage = _cursor.getString(_cursorIndexOfBannerImage);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpListing;
            _tmpListing = _cursor.getString(_cursorIndexOfListing);
            final String _tmpCategoryLabelColor;
            _tmpCategoryLabelColor = _cursor.getString(_cursorIndexOfCategoryLabelColor);
            final int _tmpCreatedAt;
            // Timestamps are read back as int, although bind writes them with bindLong.
            _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
            final int _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getInt(_cursorIndexOfUpdatedAt);
            final int _tmpDisLikesCount;
            _tmpDisLikesCount = _cursor.getInt(_cursorIndexOfDisLikesCount);
            final boolean _tmpDislike;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDislike);
            // Any nonzero stored value counts as true, not only 1.
            _tmpDislike = _tmp != 0;
            final int _tmpPlaysCount;
            _tmpPlaysCount = _cursor.getInt(_cursorIndexOfPlaysCount);
            final boolean _tmpPlay;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPlay);
            _tmpPlay = _tmp_1 != 0;
            final int _tmpLikesCount;
            _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
            final boolean _tmpLike;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLike);
            _tmpLike = _tmp_2 != 0;
            // Arguments follow the VideoItemModel constructor's order, which matches the insert's
            // column list.
            _item = new VideoItemModel(_tmpId,_tmpSessionId,_tmpModuleId,_tmpTitle,_tmpDescription,_tmpUrl,_tmpVideoFile,_tmpBannerImage,_tmpCategory,_tmpListing,_tmpCategoryLabelColor,_tmpCreatedAt,_tmpUpdatedAt,_tmpDisLikesCount,_tmpDislike,_tmpPlaysCount,_tmpPlay,_tmpLikesCount,_tmpLike);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query stays bound for the LiveData's repeated runs and is released only when
        // the callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Object delete(final int id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // The id is an int, so it binds without a null check.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction, so a failed delete still returns the statement for
          // reuse.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getVideoListDBCount(final String moduleId, final Continuation<? super Integer> continuation) {
    // count(*) counts every row of one module, whatever its listing.
    final String _sql = "SELECT count(*) FROM  VideoData WHERE moduleId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (moduleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      // A null moduleId binds NULL, which matches no row, so the count comes back as 0.
      _statement.bindString(_argIndex, moduleId);
    }
    // The false flag makes this a plain read with no transaction. The Integer result reaches the
    // suspended caller through the continuation.
    return CoroutinesRoom.execute(__db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Integer _result;
          // count(*) yields exactly one row, so null is returned only if the cursor has no row or
          // holds NULL.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getInt(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This query runs once, unlike the LiveData query, so the pooled query is released right
          // after the cursor closes.
          _statement.release();
        }
      }
    }, continuation);
  }
}
