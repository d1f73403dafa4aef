/*
 * Maps four tables, ProgramModel, ProgramDetailsModel, FilesModel and SpeakersModel, to their
 * model objects behind the ProgramsDao interface on a Room database. Writes go through one
 * reusable insertion adapter per table or one shared prepared statement per update or delete, and
 * each write runs inside its own database transaction, dispatched by CoroutinesRoom so the Kotlin
 * caller suspends until it ends. Reads mostly return LiveData built by the database's invalidation
 * tracker: each keeps its bound query for its own lifetime and re-runs it whenever its watched
 * table is written, turning cursor rows into fresh model objects column by column. The single
 * count query runs once as a suspending call instead. Booleans are stored as 1 and 0 and read back
 * with any nonzero value meaning true.
 */
package dk.cyvaren.a17geoinfo.program.data;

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

import dk.cyvaren.a17geoinfo.program.models.FilesModel;
import dk.cyvaren.a17geoinfo.program.models.ProgramDetailsModel;
import dk.cyvaren.a17geoinfo.program.models.ProgramModel;
import dk.cyvaren.a17geoinfo.program.models.SpeakersModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Holds one database handle and eight helpers, all built once in the constructor and reused by
 * later calls. Every field is final, so the object keeps no changing state of its own between
 * calls; all data lives in the database.
 */
public final class ProgramsDao_Impl implements ProgramsDao {
  /**
   * Database handle every helper is bound to; the methods use it to open and close transactions,
   * run cursor queries and reach the invalidation tracker that drives the LiveData results.
   */
  private final RoomDatabase __db;

  /**
   * Writes one ProgramModel row with INSERT OR REPLACE, using the SQL from createQuery and the
   * values placed by bind in the column order of that SQL.
   */
  private final EntityInsertionAdapter __insertionAdapterOfProgramModel;

  /**
   * Same role as the ProgramModel adapter, for ProgramDetailsModel rows with their twenty columns.
   */
  private final EntityInsertionAdapter __insertionAdapterOfProgramDetailsModel;

  /**
   * Same role for FilesModel rows; used only by insertFile.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFilesModel;

  /**
   * Same role for SpeakersModel rows; used only by insertSpeaker.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSpeakersModel;

  /**
   * Reusable UPDATE that sets isFavourite for one ProgramModel id; updateFavStatus acquires it,
   * binds two values and releases it on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFavStatus;

  /**
   * Reusable DELETE of one ProgramModel row by id, acquired and released inside delete.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Reusable DELETE of one SpeakersModel row by id, used by deleteSpeaker.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSpeaker;

  /**
   * Reusable DELETE of one FilesModel row by id, used by deleteFile.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFile;

  /**
   * Wires each adapter and statement to the given database by supplying its SQL text; no SQL is
   * run here, the statements are only used when a DAO method is called.
   */
  public ProgramsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProgramModel = new EntityInsertionAdapter<ProgramModel>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that clashes with an existing one on a primary or unique
        // key is removed and written again from the new object, so every column, isFavourite
        // included, takes the value the passed model carries. Example: inserting a program with id
        // 7 and isFavourite false over a stored id 7 with isFavourite true leaves that row
        // unfavourited. The eighteen placeholders are filled in order by bind below.
        return "INSERT OR REPLACE INTO `ProgramModel`(`id`,`startDate`,`description`,`showAsUpdate`,`type`,`articleImage`,`location`,`endDate`,`updatedAt`,`programIcon`,`enableArticlePage`,`title`,`programType`,`moduleId`,`programDate`,`hasChild`,`childParent`,`isFavourite`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgramModel value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          // bindLong takes a long, so the Integer id is unboxed and widened; positions 2, 8, 9 and
          // 17 work the same way for the other numeric fields.
          stmt.bindLong(1, value.id);
        }
        if (value.startDate == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.startDate);
        }
        if (value.description == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.description);
        }
        // A nullable Boolean is stored as three states: null becomes NULL, true becomes 1 and
        // false becomes 0. The list and item queries reverse this, mapping NULL to null and any
        // nonzero number to true.
        final Integer _tmp;
        if (value.showAsUpdate == null) {
          _tmp = null;
        } else {
          _tmp = value.showAsUpdate ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.type == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.type);
        }
        if (value.articleImage == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.articleImage);
        }
        if (value.location == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.location);
        }
        if (value.endDate == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.endDate);
        }
        if (value.updatedAt == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.updatedAt);
        }
        if (value.programIcon == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.programIcon);
        }
        // Same three-state Boolean mapping as showAsUpdate, written to position 11.
        final Integer _tmp_1;
        if (value.enableArticlePage == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.enableArticlePage ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        if (value.title == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.title);
        }
        if (value.programType == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.programType);
        }
        if (value.moduleId == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.moduleId);
        }
        if (value.programDate == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.programDate);
        }
        // hasChild is a primitive boolean here, so it needs no null branch and position 16 always
        // receives 1 or 0.
        final int _tmp_2;
        _tmp_2 = value.hasChild ? 1 : 0;
        stmt.bindLong(16, _tmp_2);
        // childParent decides which list a program belongs to: getProgramList selects rows where
        // it is 0, and getProgramChildList selects rows equal to the value passed in. A NULL
        // stored here fails both comparisons in SQL, so such a row appears in neither list.
        if (value.childParent == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.childParent);
        }
        // isFavourite is also a primitive, written as 1 or 0 at position 18; updateFavStatus later
        // rewrites this same column without touching the others.
        final int _tmp_3;
        _tmp_3 = value.isFavourite ? 1 : 0;
        stmt.bindLong(18, _tmp_3);
      }
    };
    this.__insertionAdapterOfProgramDetailsModel = new EntityInsertionAdapter<ProgramDetailsModel>(__db) {
      @Override
      public String createQuery() {
        // Twenty placeholders. INSERT OR REPLACE again, so storing details for an id already
        // present replaces the entire row, the note fields included, with whatever the new object
        // carries, including nulls.
        return "INSERT OR REPLACE INTO `ProgramDetailsModel`(`id`,`startDate`,`description`,`showAsUpdate`,`needProgramDescPage`,`articleImage`,`published`,`location`,`programMap`,`endDate`,`updatedAt`,`programIcon`,`title`,`moduleId`,`noteId`,`noteText`,`noteModuleId`,`noteLastUpdatedTime`,`hasFiles`,`hasSpeakers`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgramDetailsModel value) {
        // Same null-or-value pattern as the ProgramModel adapter; every position from 1 to 18 is
        // nullable, only the last two are primitives.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.startDate == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.startDate);
        }
        if (value.description == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.description);
        }
        // In this table showAsUpdate is bound as text with bindString, unlike the 1/0 integer
        // written for the ProgramModel column of the same name, so the two columns hold different
        // kinds of value.
        if (value.showAsUpdate == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.showAsUpdate);
        }
        // needProgramDescPage and published are likewise text columns here, written through
        // bindString or NULL.
        if (value.needProgramDescPage == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.needProgramDescPage);
        }
        if (value.articleImage == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.articleImage);
        }
        if (value.published == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.published);
        }
        if (value.location == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.location);
        }
        if (value.programMap == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.programMap);
        }
        if (value.endDate == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.endDate);
        }
        if (value.updatedAt == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.updatedAt);
        }
        if (value.programIcon == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.programIcon);
        }
        if (value.title == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.title);
        }
        if (value.moduleId == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.moduleId);
        }
        // The three note fields and noteLastUpdatedTime are nullable on their own, so a details
        // row can carry any mix of note values, each written as NULL when absent.
        if (value.noteId == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.noteId);
        }
        if (value.noteText == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.noteText);
        }
        if (value.noteModuleId == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.noteModuleId);
        }
        if (value.noteLastUpdatedTime == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.noteLastUpdatedTime);
        }
        // hasFiles and hasSpeakers are primitives, written as 1 or 0 at positions 19 and 20;
        // getProgramDetails reads them back with any nonzero value meaning true.
        final int _tmp;
        _tmp = value.hasFiles ? 1 : 0;
        stmt.bindLong(19, _tmp);
        final int _tmp_1;
        _tmp_1 = value.hasSpeakers ? 1 : 0;
        stmt.bindLong(20, _tmp_1);
      }
    };
    this.__insertionAdapterOfFilesModel = new EntityInsertionAdapter<FilesModel>(__db) {
      @Override
      public String createQuery() {
        // Fifteen placeholders; a file row that clashes on a key is replaced whole, like the other
        // adapters.
        return "INSERT OR REPLACE INTO `FilesModel`(`id`,`fileName`,`createdAt`,`globalMeterialId`,`materialModuleId`,`docTitle`,`materialSessionId`,`docSize`,`docName`,`docExtension`,`surName`,`foreName`,`title`,`createdBy`,`programId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FilesModel value) {
        // The nullable fields follow the usual null-or-value pattern; positions 5 and 7 are the
        // two exceptions below.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.fileName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.fileName);
        }
        if (value.createdAt == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.createdAt);
        }
        if (value.globalMeterialId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.globalMeterialId);
        }
        // materialModuleId is bound directly with no null branch, so position 5 always gets a
        // number; position 7 for materialSessionId is treated the same way.
        stmt.bindLong(5, value.materialModuleId);
        if (value.docTitle == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.docTitle);
        }
        stmt.bindLong(7, value.materialSessionId);
        if (value.docSize == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.docSize);
        }
        if (value.docName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.docName);
        }
        if (value.docExtension == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.docExtension);
        }
        if (value.surName == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.surName);
        }
        if (value.foreName == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.foreName);
        }
        if (value.title == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.title);
        }
        if (value.createdBy == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.createdBy);
        }
        // programId links a file to a program; getProgramFileList selects on this column, so a
        // file stored with NULL here is never returned by that query.
        if (value.programId == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.programId);
        }
      }
    };
    this.__insertionAdapterOfSpeakersModel = new EntityInsertionAdapter<SpeakersModel>(__db) {
      @Override
      public String createQuery() {
        // Ten placeholders for a speaker row, again as INSERT OR REPLACE.
        return "INSERT OR REPLACE INTO `SpeakersModel`(`id`,`userImage`,`name`,`appUserId`,`updatedAt`,`description`,`title`,`rating`,`speakerImage`,`programId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpeakersModel value) {
        // Nullable id, images, names, dates, texts and rating all use the null-or-value pattern.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.userImage == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userImage);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.appUserId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.appUserId);
        }
        if (value.updatedAt == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.updatedAt);
        }
        if (value.description == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.description);
        }
        if (value.title == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.title);
        }
        if (value.rating == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.rating);
        }
        if (value.speakerImage == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.speakerImage);
        }
        // programId is bound directly with no null branch, unlike the nullable programId of
        // FilesModel; getProgramSpeakerList selects speakers by this column.
        stmt.bindLong(10, value.programId);
      }
    };
    // Placeholder 1 takes the new isFavourite value as 1 or 0, placeholder 2 takes the program id
    // to update.
    this.__preparedStmtOfUpdateFavStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ProgramModel SET isFavourite = ? WHERE id =?";
        return _query;
      }
    };
    // Removes one ProgramModel row by id; the statement itself touches only ProgramModel, so
    // details, files and speakers for the same program are removed only by their own calls.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ProgramModel WHERE id = ?";
        return _query;
      }
    };
    // Removes one speaker row by its own id, not by programId.
    this.__preparedStmtOfDeleteSpeaker = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SpeakersModel WHERE id = ?";
        return _query;
      }
    };
    // Removes one file row by its own id, not by programId.
    this.__preparedStmtOfDeleteFile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FilesModel WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * The Object return and Continuation parameter are how a Kotlin suspend function looks from
   * Java: the returned value is either Unit or a marker that the call has suspended.
   * CoroutinesRoom.execute with inTransaction true runs the Callable through Room's transaction
   * path, and the caller resumes once the row is written.
   */
  @Override
  public Object insert(final ProgramModel model, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The write uses an explicit transaction: setTransactionSuccessful must run before
        // endTransaction in the finally block, or endTransaction rolls the insert back. If insert
        // throws, the flag is never set, the row is not kept and the exception reaches the caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfProgramModel.insert(model);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertDetails(final ProgramDetailsModel progDetails,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same transaction pattern as insert; a details object whose id is already stored replaces
        // the whole row.
        __db.beginTransaction();
        try {
          __insertionAdapterOfProgramDetailsModel.insert(progDetails);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertFile(final FilesModel fileModel, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same pattern for one file row; observers of FilesModel, such as getProgramFileList, are
        // refreshed after the commit.
        __db.beginTransaction();
        try {
          __insertionAdapterOfFilesModel.insert(fileModel);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertSpeaker(final SpeakersModel speakersModel,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same pattern for one speaker row; getProgramSpeakerList observers refresh once it
        // commits.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSpeakersModel.insert(speakersModel);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Sets the favourite flag of one program without rewriting the row. Example: isFav true and
   * progId 42 bind 1 and 42, giving UPDATE ProgramModel SET isFavourite = 1 WHERE id = 42. An id
   * with no row changes nothing and raises no error.
   */
  @Override
  public Object updateFavStatus(final boolean isFav, final int progId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Values are bound before the transaction opens. acquire hands out the shared compiled
        // statement, or a separate new one if the shared one is in use, and release in the finally
        // block hands it back even when the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavStatus.acquire();
        int _argIndex = 1;
        final int _tmp;
        // Primitive boolean mapped to the same 1 or 0 that the insertion adapter writes, so the
        // favourite queries, which test isFavourite == 1, see the change.
        _tmp = isFav ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, progId);
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the count of changed rows, which is not kept, so the
          // caller cannot tell whether the id existed. A committed write to ProgramModel makes the
          // invalidation tracker re-run every LiveData query watching that table.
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
   * Deletes the ProgramModel row with the given id; a missing id deletes nothing. Once it commits,
   * the program lists and getProgramItem observers re-run, and the item query then emits null for
   * that id.
   */
  @Override
  public Object delete(final int id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same acquire, bind, transact, release order as updateFavStatus, with a single
        // placeholder for the id.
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
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Deletes one speaker by its id and then refreshes SpeakersModel observers; the program the
   * speaker belonged to is not touched.
   */
  @Override
  public Object deleteSpeaker(final int id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Shared statement handling matches the other deletes: release in finally keeps it
        // reusable after a failure.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSpeaker.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSpeaker.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Deletes one file row by its id; FilesModel observers re-run after the commit.
   */
  @Override
  public Object deleteFile(final int id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Single placeholder for the file id, bound before the transaction opens.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFile.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteFile.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns the top-level programs of one module: rows whose childParent is exactly 0. Rows whose
   * childParent is NULL fail that comparison and are left out. A null moduleId binds NULL, which
   * equals nothing in SQL, so the list is empty. There is no ORDER BY, so row order is whatever
   * SQLite returns.
   */
  @Override
  public LiveData<List<ProgramModel>> getProgramList(final String moduleId) {
    final String _sql = "SELECT * FROM  ProgramModel WHERE moduleId = ? AND childParent = 0";
    // The query object comes from Room's shared pool and is bound once here. The LiveData re-runs
    // this same bound object on each refresh, which is why it is handed back only in finalize
    // below and not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (moduleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, moduleId);
    }
    // createLiveData watches only the ProgramModel table: each committed write there re-runs
    // call() away from the main thread and posts the new list to observers. The false argument
    // means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ProgramModel"}, false, new Callable<List<ProgramModel>>() {
      @Override
      public List<ProgramModel> call() throws Exception {
        // The cursor is closed in finally whether the mapping completes or throws, so no cursor is
        // left open on an error.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up by name once per run rather than once per row.
          // getColumnIndexOrThrow throws if a name is absent, so a table missing any of these
          // eighteen columns fails the whole query instead of yielding half-filled objects.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfShowAsUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "showAsUpdate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfArticleImage = CursorUtil.getColumnIndexOrThrow(_cursor, "articleImage");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfProgramIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "programIcon");
          final int _cursorIndexOfEnableArticlePage = CursorUtil.getColumnIndexOrThrow(_cursor, "enableArticlePage");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfProgramType = CursorUtil.getColumnIndexOrThrow(_cursor, "programType");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfProgramDate = CursorUtil.getColumnIndexOrThrow(_cursor, "programDate");
          final int _cursorIndexOfHasChild = CursorUtil.getColumnIndexOrThrow(_cursor, "hasChild");
          final int _cursorIndexOfChildParent = CursorUtil.getColumnIndexOrThrow(_cursor, "childParent");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          // Sized to the row count so the list need not grow while filling; when no row matches,
          // the result is an empty list, not null.
          final List<ProgramModel> _result = new ArrayList<ProgramModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProgramModel _item;
            _item = new ProgramModel();
            // Nullable numeric columns are checked with isNull first, because getInt on a NULL
            // column would give a number, not null.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getInt(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _item.startDate = null;
            } else {
              _item.startDate = _cursor.getInt(_cursorIndexOfStartDate);
            }
            // Text columns need no check: getString returns null for a NULL column.
            _item.description = _cursor.getString(_cursorIndexOfDescription);
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfShowAsUpdate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfShowAsUpdate);
            }
            // Reverses the three-state Boolean mapping from bind: NULL gives null, 0 gives false
            // and any other number gives true, so a stored 2 reads as true.
            _item.showAsUpdate = _tmp == null ? null : _tmp != 0;
            _item.type = _cursor.getString(_cursorIndexOfType);
            _item.articleImage = _cursor.getString(_cursorIndexOfArticleImage);
            _item.location = _cursor.getString(_cursorIndexOfLocation);
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _item.endDate = null;
            } else {
              _item.endDate = _cursor.getInt(_cursorIndexOfEndDate);
            }
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _item.updatedAt = null;
            } else {
              _item.updatedAt = _cursor.getInt(_cursorIndexOfUpdatedAt);
            }
            _item.programIcon = _cursor.getString(_cursorIndexOfProgramIcon);
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEnableArticlePage)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfEnableArticlePage);
            }
            _item.enableArticlePage = _tmp_1 == null ? null : _tmp_1 != 0;
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.programType = _cursor.getString(_cursorIndexOfProgramType);
            _item.moduleId = _cursor.getString(_cursorIndexOfModuleId);
            _item.programDate = _cursor.getString(_cursorIndexOfProgramDate);
            final boolean _tmp_2;
            // hasChild and isFavourite go straight into primitives with no null check, nonzero
            // meaning true.
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasChild) != 0;
            _item.hasChild = _tmp_2;
            if (_cursor.isNull(_cursorIndexOfChildParent)) {
              _item.childParent = null;
            } else {
              _item.childParent = _cursor.getInt(_cursorIndexOfChildParent);
            }
            final boolean _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
            _item.isFavourite = _tmp_3;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Called by the garbage collector, if at all, once this Callable is unreachable, which
      // returns the pooled query object. Releasing it earlier would let the pool give the same
      // object to another query while this LiveData could still re-run it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Programs of one module on one programDate, children included because childParent is not
   * filtered, sorted by startDate ascending. SQLite ranks NULL below every value, so rows with no
   * startDate come first. programDate is compared as text, so the argument must match the stored
   * string exactly, same format and padding.
   */
  @Override
  public LiveData<List<ProgramModel>> getDatePrograms(final String moduleId,
      final String programDate) {
    final String _sql = "SELECT * FROM  ProgramModel WHERE moduleId = ? AND programDate = ? ORDER BY startDate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (moduleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, moduleId);
    }
    // Second placeholder; each argument has its own null branch, and a null for either makes the
    // WHERE clause false for every row.
    _argIndex = 2;
    if (programDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programDate);
    }
    // Watches ProgramModel alone, so a favourite change from updateFavStatus also refreshes this
    // list even though it does not filter on isFavourite.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ProgramModel"}, false, new Callable<List<ProgramModel>>() {
      @Override
      public List<ProgramModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfShowAsUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "showAsUpdate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfArticleImage = CursorUtil.getColumnIndexOrThrow(_cursor, "articleImage");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfProgramIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "programIcon");
          final int _cursorIndexOfEnableArticlePage = CursorUtil.getColumnIndexOrThrow(_cursor, "enableArticlePage");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfProgramType = CursorUtil.getColumnIndexOrThrow(_cursor, "programType");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfProgramDate = CursorUtil.getColumnIndexOrThrow(_cursor, "programDate");
          final int _cursorIndexOfHasChild = CursorUtil.getColumnIndexOrThrow(_cursor, "hasChild");
          final int _cursorIndexOfChildParent = CursorUtil.getColumnIndexOrThrow(_cursor, "childParent");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final List<ProgramModel> _result = new ArrayList<ProgramModel>(_cursor.getCount());
          // Row-to-object mapping is the same as in getProgramList. The ProgramModel mapping is
          // repeated in six queries, so a column change must be made in each copy and in the
          // adapter's bind.
          while(_cursor.moveToNext()) {
            final ProgramModel _item;
            _item = new ProgramModel();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getInt(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _item.startDate = null;
            } else {
              _item.startDate = _cursor.getInt(_cursorIndexOfStartDate);
            }
            _item.description = _cursor.getString(_cursorIndexOfDescription);
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfShowAsUpdate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfShowAsUpdate);
            }
            // Same NULL, 0, nonzero rule for showAsUpdate as in the other ProgramModel reads.
            _item.showAsUpdate = _tmp == null ? null : _tmp != 0;
            _item.type = _cursor.getString(_cursorIndexOfType);
            _item.articleImage = _cursor.getString(_cursorIndexOfArticleImage);
            _item.location = _cursor.getString(_cursorIndexOfLocation);
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _item.endDate = null;
            } else {
              _item.endDate = _cursor.getInt(_cursorIndexOfEndDate);
            }
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _item.updatedAt = null;
            } else {
              _item.updatedAt = _cursor.getInt(_cursorIndexOfUpdatedAt);
            }
            _item.programIcon = _cursor.getString(_cursorIndexOfProgramIcon);
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEnableArticlePage)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfEnableArticlePage);
            }
            _item.enableArticlePage = _tmp_1 == null ? null : _tmp_1 != 0;
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.programType = _cursor.getString(_cursorIndexOfProgramType);
            _item.moduleId = _cursor.getString(_cursorIndexOfModuleId);
            _item.programDate = _cursor.getString(_cursorIndexOfProgramDate);
            final boolean _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasChild) != 0;
            _item.hasChild = _tmp_2;
            if (_cursor.isNull(_cursorIndexOfChildParent)) {
              _item.childParent = null;
            } else {
              _item.childParent = _cursor.getInt(_cursorIndexOfChildParent);
            }
            final boolean _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
            _item.isFavourite = _tmp_3;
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

  /**
   * Like getDatePrograms but keeps only rows with isFavourite equal to 1, and it has no ORDER BY,
   * so its order is not by startDate and is not guaranteed. In SQLite the == operator is the same
   * equality test as =.
   */
  @Override
  public LiveData<List<ProgramModel>> getFavouriteDatePrograms(final String moduleId,
      final String programDate) {
    // isFavourite == 1 matches only the value 1 that bind and updateFavStatus write for true; a
    // row holding some other nonzero value would read as favourite elsewhere yet not be selected
    // here.
    final String _sql = "SELECT * FROM  ProgramModel WHERE moduleId = ? AND programDate = ? AND isFavourite == 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (moduleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, moduleId);
    }
    _argIndex = 2;
    if (programDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programDate);
    }
    // Toggling a favourite writes ProgramModel, which re-runs this query so the program appears in
    // or drops out of the list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ProgramModel"}, false, new Callable<List<ProgramModel>>() {
      @Override
      public List<ProgramModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfShowAsUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "showAsUpdate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfArticleImage = CursorUtil.getColumnIndexOrThrow(_cursor, "articleImage");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfProgramIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "programIcon");
          final int _cursorIndexOfEnableArticlePage = CursorUtil.getColumnIndexOrThrow(_cursor, "enableArticlePage");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfProgramType = CursorUtil.getColumnIndexOrThrow(_cursor, "programType");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfProgramDate = CursorUtil.getColumnIndexOrThrow(_cursor, "programDate");
          final int _cursorIndexOfHasChild = CursorUtil.getColumnIndexOrThrow(_cursor, "hasChild");
          final int _cursorIndexOfChildParent = CursorUtil.getColumnIndexOrThrow(_cursor, "childParent");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final List<ProgramModel> _result = new ArrayList<ProgramModel>(_cursor.getCount());
          // Same mapping loop as the other ProgramModel lists, one new object per row.
          while(_cursor.moveToNext()) {
            final ProgramModel _item;
            _item = new ProgramModel();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getInt(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _item.startDate = null;
            } else {
              _item.startDate = _cursor.getInt(_cursorIndexOfStartDate);
            }
            _item.description = _cursor.getString(_cursorIndexOfDescription);
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfShowAsUpdate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfShowAsUpdate);
            }
            _item.showAsUpdate = _tmp == null ? null : _tmp != 0;
            _item.type = _cursor.getString(_cursorIndexOfType);
            _item.articleImage = _cursor.getString(_cursorIndexOfArticleImage);
            _item.location = _cursor.getString(_cursorIndexOfLocation);
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _item.endDate = null;
            } else {
              _item.endDate = _cursor.getInt(_cursorIndexOfEndDate);
            }
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _item.updatedAt = null;
            } else {
              _item.updatedAt = _cursor.getInt(_cursorIndexOfUpdatedAt);
            }
            _item.programIcon = _cursor.getString(_cursorIndexOfProgramIcon);
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEnableArticlePage)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfEnableArticlePage);
            }
            _item.enableArticlePage = _tmp_1 == null ? null : _tmp_1 != 0;
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.programType = _cursor.getString(_cursorIndexOfProgramType);
            _item.moduleId = _cursor.getString(_cursorIndexOfModuleId);
            _item.programDate = _cursor.getString(_cursorIndexOfProgramDate);
            final boolean _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasChild) != 0;
            _item.hasChild = _tmp_2;
            if (_cursor.isNull(_cursorIndexOfChildParent)) {
              _item.childParent = null;
            } else {
              _item.childParent = _cursor.getInt(_cursorIndexOfChildParent);
            }
            // Every row that passed the WHERE clause holds 1 in this column, so this flag is true
            // for every item in this list.
            final boolean _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
            _item.isFavourite = _tmp_3;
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

  /**
   * Returns every ProgramModel whose childParent equals childId, across all modules and dates, in
   * no set order. Passing 0 returns the top-level rows of every module, the same rows
   * getProgramList narrows to one module.
   */
  @Override
  public LiveData<List<ProgramModel>> getProgramChildList(final int childId) {
    final String _sql = "SELECT * FROM  ProgramModel WHERE childParent = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // childId is a primitive int, so there is no null branch; it is widened to long for binding.
    _statement.bindLong(_argIndex, childId);
    // Watches ProgramModel; inserting, deleting or re-favouriting any program, related or not,
    // re-runs this query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ProgramModel"}, false, new Callable<List<ProgramModel>>() {
      @Override
      public List<ProgramModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfShowAsUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "showAsUpdate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfArticleImage = CursorUtil.getColumnIndexOrThrow(_cursor, "articleImage");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfProgramIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "programIcon");
          final int _cursorIndexOfEnableArticlePage = CursorUtil.getColumnIndexOrThrow(_cursor, "enableArticlePage");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfProgramType = CursorUtil.getColumnIndexOrThrow(_cursor, "programType");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfProgramDate = CursorUtil.getColumnIndexOrThrow(_cursor, "programDate");
          final int _cursorIndexOfHasChild = CursorUtil.getColumnIndexOrThrow(_cursor, "hasChild");
          final int _cursorIndexOfChildParent = CursorUtil.getColumnIndexOrThrow(_cursor, "childParent");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final List<ProgramModel> _result = new ArrayList<ProgramModel>(_cursor.getCount());
          // Identical mapping to the other ProgramModel lists; an empty match yields an empty
          // list.
          while(_cursor.moveToNext()) {
            final ProgramModel _item;
            _item = new ProgramModel();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getInt(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _item.startDate = null;
            } else {
              _item.startDate = _cursor.getInt(_cursorIndexOfStartDate);
            }
            _item.description = _cursor.getString(_cursorIndexOfDescription);
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfShowAsUpdate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfShowAsUpdate);
            }
            _item.showAsUpdate = _tmp == null ? null : _tmp != 0;
            _item.type = _cursor.getString(_cursorIndexOfType);
            _item.articleImage = _cursor.getString(_cursorIndexOfArticleImage);
            _item.location = _cursor.getString(_cursorIndexOfLocation);
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _item.endDate = null;
            } else {
              _item.endDate = _cursor.getInt(_cursorIndexOfEndDate);
            }
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _item.updatedAt = null;
            } else {
              _item.updatedAt = _cursor.getInt(_cursorIndexOfUpdatedAt);
            }
            _item.programIcon = _cursor.getString(_cursorIndexOfProgramIcon);
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEnableArticlePage)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfEnableArticlePage);
            }
            _item.enableArticlePage = _tmp_1 == null ? null : _tmp_1 != 0;
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.programType = _cursor.getString(_cursorIndexOfProgramType);
            _item.moduleId = _cursor.getString(_cursorIndexOfModuleId);
            _item.programDate = _cursor.getString(_cursorIndexOfProgramDate);
            final boolean _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasChild) != 0;
            _item.hasChild = _tmp_2;
            if (_cursor.isNull(_cursorIndexOfChildParent)) {
              _item.childParent = null;
            } else {
              _item.childParent = _cursor.getInt(_cursorIndexOfChildParent);
            }
            final boolean _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
            _item.isFavourite = _tmp_3;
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

  /**
   * Children with the given childParent that are marked favourite, combining the filter of
   * getProgramChildList with the isFavourite == 1 test of getFavouriteDatePrograms.
   */
  @Override
  public LiveData<List<ProgramModel>> getFavouriteProgramChildList(final int childId) {
    final String _sql = "SELECT * FROM  ProgramModel WHERE childParent = ? AND isFavourite == 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Single placeholder for the childParent value; the favourite test is fixed in the SQL.
    _statement.bindLong(_argIndex, childId);
    // Refreshes on any ProgramModel write, so a child un-favourited through updateFavStatus leaves
    // this list on the next run.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ProgramModel"}, false, new Callable<List<ProgramModel>>() {
      @Override
      public List<ProgramModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfShowAsUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "showAsUpdate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfArticleImage = CursorUtil.getColumnIndexOrThrow(_cursor, "articleImage");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfProgramIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "programIcon");
          final int _cursorIndexOfEnableArticlePage = CursorUtil.getColumnIndexOrThrow(_cursor, "enableArticlePage");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfProgramType = CursorUtil.getColumnIndexOrThrow(_cursor, "programType");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfProgramDate = CursorUtil.getColumnIndexOrThrow(_cursor, "programDate");
          final int _cursorIndexOfHasChild = CursorUtil.getColumnIndexOrThrow(_cursor, "hasChild");
          final int _cursorIndexOfChildParent = CursorUtil.getColumnIndexOrThrow(_cursor, "childParent");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final List<ProgramModel> _result = new ArrayList<ProgramModel>(_cursor.getCount());
          // Same per-row mapping; isFavourite reads as true here for the same reason as in
          // getFavouriteDatePrograms.
          while(_cursor.moveToNext()) {
            final ProgramModel _item;
            _item = new ProgramModel();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getInt(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _item.startDate = null;
            } else {
              _item.startDate = _cursor.getInt(_cursorIndexOfStartDate);
            }
            _item.description = _cursor.getString(_cursorIndexOfDescription);
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfShowAsUpdate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfShowAsUpdate);
            }
            _item.showAsUpdate = _tmp == null ? null : _tmp != 0;
            _item.type = _cursor.getString(_cursorIndexOfType);
            _item.articleImage = _cursor.getString(_cursorIndexOfArticleImage);
            _item.location = _cursor.getString(_cursorIndexOfLocation);
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _item.endDate = null;
            } else {
              _item.endDate = _cursor.getInt(_cursorIndexOfEndDate);
            }
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _item.updatedAt = null;
            } else {
              _item.updatedAt = _cursor.getInt(_cursorIndexOfUpdatedAt);
            }
            _item.programIcon = _cursor.getString(_cursorIndexOfProgramIcon);
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEnableArticlePage)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfEnableArticlePage);
            }
            _item.enableArticlePage = _tmp_1 == null ? null : _tmp_1 != 0;
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.programType = _cursor.getString(_cursorIndexOfProgramType);
            _item.moduleId = _cursor.getString(_cursorIndexOfModuleId);
            _item.programDate = _cursor.getString(_cursorIndexOfProgramDate);
            final boolean _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasChild) != 0;
            _item.hasChild = _tmp_2;
            if (_cursor.isNull(_cursorIndexOfChildParent)) {
              _item.childParent = null;
            } else {
              _item.childParent = _cursor.getInt(_cursorIndexOfChildParent);
            }
            final boolean _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
            _item.isFavourite = _tmp_3;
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

  /**
   * One program by id, as LiveData that re-runs whenever ProgramModel changes, even when this row
   * did not. If no row has the id the emitted value is null, so observers must handle null, for
   * instance after delete removes the program.
   */
  @Override
  public LiveData<ProgramModel> getProgramItem(final int id) {
    final String _sql = "SELECT * FROM  ProgramModel WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The Callable yields one object or null rather than a list, and watches ProgramModel like the
    // list queries.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ProgramModel"}, false, new Callable<ProgramModel>() {
      @Override
      public ProgramModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfShowAsUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "showAsUpdate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfArticleImage = CursorUtil.getColumnIndexOrThrow(_cursor, "articleImage");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfProgramIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "programIcon");
          final int _cursorIndexOfEnableArticlePage = CursorUtil.getColumnIndexOrThrow(_cursor, "enableArticlePage");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfProgramType = CursorUtil.getColumnIndexOrThrow(_cursor, "programType");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfProgramDate = CursorUtil.getColumnIndexOrThrow(_cursor, "programDate");
          final int _cursorIndexOfHasChild = CursorUtil.getColumnIndexOrThrow(_cursor, "hasChild");
          final int _cursorIndexOfChildParent = CursorUtil.getColumnIndexOrThrow(_cursor, "childParent");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final ProgramModel _result;
          // Only the first row is mapped; any further rows with the same id are ignored, and an
          // empty cursor leads to the null branch below.
          if(_cursor.moveToFirst()) {
            _result = new ProgramModel();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _result.id = null;
            } else {
              _result.id = _cursor.getInt(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _result.startDate = null;
            } else {
              _result.startDate = _cursor.getInt(_cursorIndexOfStartDate);
            }
            _result.description = _cursor.getString(_cursorIndexOfDescription);
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfShowAsUpdate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfShowAsUpdate);
            }
            // Same three-state Boolean reversal as the list queries, applied to the single result.
            _result.showAsUpdate = _tmp == null ? null : _tmp != 0;
            _result.type = _cursor.getString(_cursorIndexOfType);
            _result.articleImage = _cursor.getString(_cursorIndexOfArticleImage);
            _result.location = _cursor.getString(_cursorIndexOfLocation);
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _result.endDate = null;
            } else {
              _result.endDate = _cursor.getInt(_cursorIndexOfEndDate);
            }
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _result.updatedAt = null;
            } else {
              _result.updatedAt = _cursor.getInt(_cursorIndexOfUpdatedAt);
            }
            _result.programIcon = _cursor.getString(_cursorIndexOfProgramIcon);
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEnableArticlePage)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfEnableArticlePage);
            }
            _result.enableArticlePage = _tmp_1 == null ? null : _tmp_1 != 0;
            _result.title = _cursor.getString(_cursorIndexOfTitle);
            _result.programType = _cursor.getString(_cursorIndexOfProgramType);
            _result.moduleId = _cursor.getString(_cursorIndexOfModuleId);
            _result.programDate = _cursor.getString(_cursorIndexOfProgramDate);
            // Read straight into the primitive, with the same nonzero-is-true rule as the list
            // queries.
            _result.hasChild = _cursor.getInt(_cursorIndexOfHasChild) != 0;
            if (_cursor.isNull(_cursorIndexOfChildParent)) {
              _result.childParent = null;
            } else {
              _result.childParent = _cursor.getInt(_cursorIndexOfChildParent);
            }
            _result.isFavourite = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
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
   * Details row for one id from ProgramDetailsModel, or null when absent. It watches only
   * ProgramDetailsModel, so writes to ProgramModel, FilesModel or SpeakersModel do not re-run it.
   */
  @Override
  public LiveData<ProgramDetailsModel> getProgramDetails(final int id) {
    final String _sql = "SELECT * FROM  ProgramDetailsModel WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The table name passed here must match the table in the SQL; a write to any other table does
    // not trigger a refresh.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ProgramDetailsModel"}, false, new Callable<ProgramDetailsModel>() {
      @Override
      public ProgramDetailsModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfShowAsUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "showAsUpdate");
          final int _cursorIndexOfNeedProgramDescPage = CursorUtil.getColumnIndexOrThrow(_cursor, "needProgramDescPage");
          final int _cursorIndexOfArticleImage = CursorUtil.getColumnIndexOrThrow(_cursor, "articleImage");
          final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfProgramMap = CursorUtil.getColumnIndexOrThrow(_cursor, "programMap");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfProgramIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "programIcon");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "noteId");
          final int _cursorIndexOfNoteText = CursorUtil.getColumnIndexOrThrow(_cursor, "noteText");
          final int _cursorIndexOfNoteModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "noteModuleId");
          final int _cursorIndexOfNoteLastUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "noteLastUpdatedTime");
          final int _cursorIndexOfHasFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "hasFiles");
          final int _cursorIndexOfHasSpeakers = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSpeakers");
          final ProgramDetailsModel _result;
          // Only the first matching row is mapped; no row gives a null result.
          if(_cursor.moveToFirst()) {
            _result = new ProgramDetailsModel();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _result.id = null;
            } else {
              _result.id = _cursor.getInt(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _result.startDate = null;
            } else {
              _result.startDate = _cursor.getInt(_cursorIndexOfStartDate);
            }
            _result.description = _cursor.getString(_cursorIndexOfDescription);
            // showAsUpdate and needProgramDescPage come back as text, matching how bind writes
            // them for this table, and are null for NULL columns.
            _result.showAsUpdate = _cursor.getString(_cursorIndexOfShowAsUpdate);
            _result.needProgramDescPage = _cursor.getString(_cursorIndexOfNeedProgramDescPage);
            _result.articleImage = _cursor.getString(_cursorIndexOfArticleImage);
            _result.published = _cursor.getString(_cursorIndexOfPublished);
            _result.location = _cursor.getString(_cursorIndexOfLocation);
            _result.programMap = _cursor.getString(_cursorIndexOfProgramMap);
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _result.endDate = null;
            } else {
              _result.endDate = _cursor.getInt(_cursorIndexOfEndDate);
            }
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _result.updatedAt = null;
            } else {
              _result.updatedAt = _cursor.getInt(_cursorIndexOfUpdatedAt);
            }
            _result.programIcon = _cursor.getString(_cursorIndexOfProgramIcon);
            _result.title = _cursor.getString(_cursorIndexOfTitle);
            _result.moduleId = _cursor.getString(_cursorIndexOfModuleId);
            // The note id and note module id are nullable integers, each checked with isNull
            // before reading.
            if (_cursor.isNull(_cursorIndexOfNoteId)) {
              _result.noteId = null;
            } else {
              _result.noteId = _cursor.getInt(_cursorIndexOfNoteId);
            }
            _result.noteText = _cursor.getString(_cursorIndexOfNoteText);
            if (_cursor.isNull(_cursorIndexOfNoteModuleId)) {
              _result.noteModuleId = null;
            } else {
              _result.noteModuleId = _cursor.getInt(_cursorIndexOfNoteModuleId);
            }
            if (_cursor.isNull(_cursorIndexOfNoteLastUpdatedTime)) {
              _result.noteLastUpdatedTime = null;
            } else {
              // noteLastUpdatedTime is read with getLong, while the other numeric columns here use
              // getInt, so it keeps values outside the int range.
              _result.noteLastUpdatedTime = _cursor.getLong(_cursorIndexOfNoteLastUpdatedTime);
            }
            // The two flags are read straight into primitives, nonzero meaning true, as bind wrote
            // them.
            _result.hasFiles = _cursor.getInt(_cursorIndexOfHasFiles) != 0;
            _result.hasSpeakers = _cursor.getInt(_cursorIndexOfHasSpeakers) != 0;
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
   * Files whose programId equals progId, in no set order. It watches FilesModel only, so
   * insertFile and deleteFile refresh it, while deleting the program itself does not.
   */
  @Override
  public LiveData<List<FilesModel>> getProgramFileList(final int progId) {
    final String _sql = "SELECT * FROM  FilesModel WHERE programId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, progId);
    // A change to FilesModel for any program re-runs this query; the result then holds only this
    // program's files.
    return __db.getInvalidationTracker().createLiveData(new String[]{"FilesModel"}, false, new Callable<List<FilesModel>>() {
      @Override
      public List<FilesModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfGlobalMeterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "globalMeterialId");
          final int _cursorIndexOfMaterialModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "materialModuleId");
          final int _cursorIndexOfDocTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "docTitle");
          final int _cursorIndexOfMaterialSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "materialSessionId");
          final int _cursorIndexOfDocSize = CursorUtil.getColumnIndexOrThrow(_cursor, "docSize");
          final int _cursorIndexOfDocName = CursorUtil.getColumnIndexOrThrow(_cursor, "docName");
          final int _cursorIndexOfDocExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "docExtension");
          final int _cursorIndexOfSurName = CursorUtil.getColumnIndexOrThrow(_cursor, "surName");
          final int _cursorIndexOfForeName = CursorUtil.getColumnIndexOrThrow(_cursor, "foreName");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
          // Sized by row count; no matching files gives an empty list.
          final List<FilesModel> _result = new ArrayList<FilesModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FilesModel _item;
            _item = new FilesModel();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getInt(_cursorIndexOfId);
            }
            _item.fileName = _cursor.getString(_cursorIndexOfFileName);
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _item.createdAt = null;
            } else {
              // createdAt is read with getLong, like noteLastUpdatedTime in the details query, so
              // large values survive the read.
              _item.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            if (_cursor.isNull(_cursorIndexOfGlobalMeterialId)) {
              _item.globalMeterialId = null;
            } else {
              _item.globalMeterialId = _cursor.getInt(_cursorIndexOfGlobalMeterialId);
            }
            // materialModuleId and materialSessionId are read with no null check, matching bind,
            // which always writes a number to these two columns.
            _item.materialModuleId = _cursor.getInt(_cursorIndexOfMaterialModuleId);
            _item.docTitle = _cursor.getString(_cursorIndexOfDocTitle);
            _item.materialSessionId = _cursor.getInt(_cursorIndexOfMaterialSessionId);
            if (_cursor.isNull(_cursorIndexOfDocSize)) {
              _item.docSize = null;
            } else {
              _item.docSize = _cursor.getInt(_cursorIndexOfDocSize);
            }
            _item.docName = _cursor.getString(_cursorIndexOfDocName);
            _item.docExtension = _cursor.getString(_cursorIndexOfDocExtension);
            _item.surName = _cursor.getString(_cursorIndexOfSurName);
            _item.foreName = _cursor.getString(_cursorIndexOfForeName);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.createdBy = _cursor.getString(_cursorIndexOfCreatedBy);
            // programId is nullable here, matching the null branch in the FilesModel bind.
            if (_cursor.isNull(_cursorIndexOfProgramId)) {
              _item.programId = null;
            } else {
              _item.programId = _cursor.getInt(_cursorIndexOfProgramId);
            }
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

  /**
   * Speakers of one program, newest updatedAt first. SQLite ranks NULL below every value, so under
   * DESC rows with no updatedAt come last. Example: updatedAt values 300, NULL and 100 come out as
   * 300, 100, then NULL.
   */
  @Override
  public LiveData<List<SpeakersModel>> getProgramSpeakerList(final int progId) {
    final String _sql = "SELECT * FROM  SpeakersModel WHERE programId = ? ORDER BY updatedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, progId);
    // Watches SpeakersModel only; insertSpeaker and deleteSpeaker re-run it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SpeakersModel"}, false, new Callable<List<SpeakersModel>>() {
      @Override
      public List<SpeakersModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserImage = CursorUtil.getColumnIndexOrThrow(_cursor, "userImage");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAppUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "appUserId");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfSpeakerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "speakerImage");
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
          // Empty result gives an empty list, never null.
          final List<SpeakersModel> _result = new ArrayList<SpeakersModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SpeakersModel _item;
            _item = new SpeakersModel();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getInt(_cursorIndexOfId);
            }
            _item.userImage = _cursor.getString(_cursorIndexOfUserImage);
            _item.name = _cursor.getString(_cursorIndexOfName);
            if (_cursor.isNull(_cursorIndexOfAppUserId)) {
              _item.appUserId = null;
            } else {
              _item.appUserId = _cursor.getInt(_cursorIndexOfAppUserId);
            }
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _item.updatedAt = null;
            } else {
              _item.updatedAt = _cursor.getInt(_cursorIndexOfUpdatedAt);
            }
            _item.description = _cursor.getString(_cursorIndexOfDescription);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            // rating is nullable and checked with isNull, unlike programId below.
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _item.rating = null;
            } else {
              _item.rating = _cursor.getInt(_cursorIndexOfRating);
            }
            _item.speakerImage = _cursor.getString(_cursorIndexOfSpeakerImage);
            // programId is read straight into the field with no null check, matching the speaker
            // bind, which writes it with no null branch.
            _item.programId = _cursor.getInt(_cursorIndexOfProgramId);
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

  /**
   * Counts the same rows getProgramList would show for moduleId: same module filter, childParent
   * exactly 0. It is a one-shot suspending call, not LiveData, so it does not update when the
   * table changes later.
   */
  @Override
  public Object getProgramListCount(final String moduleId,
      final Continuation<? super Integer> continuation) {
    // A null moduleId binds NULL, which matches no row, so the count comes out as 0.
    final String _sql = "SELECT count(*) FROM ProgramModel WHERE moduleId = ? AND childParent = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (moduleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, moduleId);
    }
    // inTransaction false: a single read runs without a transaction. Unlike the LiveData queries,
    // this statement serves one run only, so it goes back to the pool in the finally block right
    // after the cursor closes.
    return CoroutinesRoom.execute(__db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Integer _result;
          // The count is column 0 of the first row; the result is null only when there is no row
          // or that value is NULL. Otherwise, for example, three matching top-level programs give
          // 3.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getInt(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
