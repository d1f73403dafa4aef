/*
 * Stores and reads chat data in a Room database across two tables: SingleChat, with one row per
 * message, and ChatChannel, with one row per channel holding a lastMessage and second-user fields.
 * The two inserts and the read-status reset are suspend calls run through CoroutinesRoom.execute.
 * Each one runs in its own transaction, which commits only if setTransactionSuccessful is reached.
 * Every reader returns LiveData from the database's invalidation tracker, which reruns the same
 * bound query whenever the observed table changes while observers are active. Rows are mapped to
 * entities by looking up column indexes by name, so the table's column order does not matter, but
 * every named column must exist.
 */
package dk.cyvaren.a17geoinfo.message.network;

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

import dk.cyvaren.a17geoinfo.message.ChatChannel;
import dk.cyvaren.a17geoinfo.message.SingleChat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The insertion adapters are held as raw EntityInsertionAdapter fields, so calling insert on them
 * gives unchecked warnings, which this silences.
 */
@SuppressWarnings("unchecked")
public final class MessageDao_Impl implements MessageDao {
  /**
   * The one database that every statement, transaction and invalidation tracker below belongs to;
   * all methods of this DAO share it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every SingleChat insert, so the INSERT statement
   * is compiled once rather than on each call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSingleChat;

  /**
   * The ChatChannel counterpart of the SingleChat adapter, also built once and reused for every
   * channel insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfChatChannel;

  /**
   * Pooled UPDATE statement used only by updateReadStatus; each acquire must be paired with a
   * release so the cached statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateReadStatus;

  /**
   * Only creates the adapter and statement objects; their SQL is compiled lazily on first use, not
   * here.
   */
  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSingleChat = new EntityInsertionAdapter<SingleChat>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an entity whose key or unique value clashes with an existing row
        // deletes that row and writes the new one, so writing the same message again overwrites it
        // instead of throwing. The order of the column list fixes the placeholder numbers that
        // bind uses below.
        return "INSERT OR REPLACE INTO `SingleChat`(`id`,`sessionId`,`moduleId`,`message`,`messageSentTime`,`fromUserId`,`toUserId`,`senderDelete`,`receiverDelete`,`senderName`,`senderProfileImage`,`readStatus`,`channelName`,`channelId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SingleChat value) {
        // Placeholders are 1-based and follow the column list: 1=id, 2=sessionId, 3=moduleId and
        // so on up to 14=channelId. A new column must go into both the list and this method at the
        // same position.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.sessionId);
        stmt.bindLong(3, value.moduleId);
        // Nullable text is split into bindNull and bindString because bindString does not take
        // null; a missing message is stored as SQL NULL.
        if (value.message == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.message);
        }
        // messageSentTime is a boxed Long, so it is checked for null before bindLong unboxes it; a
        // missing time is stored as SQL NULL, not as a number.
        if (value.messageSentTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.messageSentTime);
        }
        // The user ids and the two delete flags are bound without a null check.
        stmt.bindLong(6, value.fromUserId);
        stmt.bindLong(7, value.toUserId);
        stmt.bindLong(8, value.senderDelete);
        stmt.bindLong(9, value.receiverDelete);
        if (value.senderName == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.senderName);
        }
        if (value.senderProfileImage == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.senderProfileImage);
        }
        // This readStatus belongs to the message row; updateReadStatus in this DAO changes only
        // the ChatChannel column of the same name, never this one.
        stmt.bindLong(12, value.readStatus);
        if (value.channelName == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.channelName);
        }
        // This is the last of exactly 14 placeholders, matching the 14 listed columns.
        stmt.bindLong(14, value.channelId);
      }
    };
    // Adapter for ChatChannel rows, with the same bind-by-position scheme as the SingleChat
    // adapter above.
    this.__insertionAdapterOfChatChannel = new EntityInsertionAdapter<ChatChannel>(__db) {
      @Override
      public String createQuery() {
        // Same replace-on-conflict rule as the message insert. A channel written again with a
        // clashing key overwrites lastMessage, readStatus and every other column with the new
        // values.
        return "INSERT OR REPLACE INTO `ChatChannel`(`channelId`,`channelName`,`eventName`,`toUserId`,`secondUserId`,`userId`,`readStatus`,`lastMessage`,`secondUserName`,`secondUserImage`,`messageSentTime`,`messageSentType`,`sessionId`,`moduleId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatChannel value) {
        // Positions follow this column list, not the SingleChat one: 1=channelId, 2=channelName
        // and so on through 14=moduleId.
        stmt.bindLong(1, value.channelId);
        if (value.channelName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.channelName);
        }
        if (value.eventName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.eventName);
        }
        stmt.bindLong(4, value.toUserId);
        stmt.bindLong(5, value.secondUserId);
        stmt.bindLong(6, value.userId);
        // Written exactly as given on the entity; the only other writer of this column in this DAO
        // is updateReadStatus, which sets it to 0.
        stmt.bindLong(7, value.readStatus);
        // lastMessage, secondUserName and secondUserImage are nullable text and become SQL NULL
        // when absent.
        if (value.lastMessage == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.lastMessage);
        }
        if (value.secondUserName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.secondUserName);
        }
        if (value.secondUserImage == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.secondUserImage);
        }
        // Same boxed-Long handling as the message send time; null stays NULL in the table.
        if (value.messageSentTime == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.messageSentTime);
        }
        // messageSentType and the session and module ids are bound without a null check.
        stmt.bindLong(12, value.messageSentType);
        stmt.bindLong(13, value.sessionId);
        stmt.bindLong(14, value.moduleId);
      }
    };
    // The shared statement takes exactly one argument, the channel id, which updateReadStatus
    // binds on each call.
    this.__preparedStmtOfUpdateReadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // readStatus is fixed at 0 in the SQL, so this statement can only clear the value. A
        // channelId that matches no row changes nothing and raises no error.
        String _query = "UPDATE ChatChannel SET readStatus = 0 WHERE channelId =?";
        return _query;
      }
    };
  }

  /**
   * Suspending insert of one message. CoroutinesRoom.execute runs the Callable off the caller's
   * thread with inTransaction true and resumes the continuation when it finishes. The Object
   * return is either the result or the coroutine-suspended marker, as with any Kotlin suspend
   * function called from Java.
   */
  @Override
  public Object insert(final SingleChat model, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // beginTransaction is paired with endTransaction in finally. If insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the write back.
        __db.beginTransaction();
        try {
          // On commit, SingleChat is marked changed, so getChatList and getChatThread rerun for
          // active observers.
          __insertionAdapterOfSingleChat.insert(model);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the value a Kotlin suspend function with no result completes with.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Suspending insert of one channel, with the same transaction pattern. Once it commits, every
   * LiveData reader that observes ChatChannel reruns its query.
   */
  @Override
  public Object insert(final ChatChannel model, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfChatChannel.insert(model);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Suspending call that sets readStatus to 0 on every ChatChannel row whose channelId matches, in
   * one transaction.
   */
  @Override
  public Object updateReadStatus(final int channelId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement if no other call holds it, otherwise a
        // fresh one. It must be given back with release, done in finally below, or later calls
        // keep compiling new statements.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReadStatus.acquire();
        int _argIndex = 1;
        // Placeholder 1 is the channelId in the WHERE clause; it is bound before the transaction
        // starts, which is fine because binding runs no SQL.
        _stmt.bindLong(_argIndex, channelId);
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows changed, but the count is dropped, so a
          // call that matched zero rows looks the same to the caller as one that matched several.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction comes before release, so the statement is returned only after the write
          // is committed or rolled back, and both steps run even when the update throws.
          __db.endTransaction();
          __preparedStmtOfUpdateReadStatus.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * LiveData list of every ChatChannel row for one session and user, across all modules, newest
   * first. The query first runs when the LiveData becomes active and reruns on each ChatChannel
   * change, always with the same bound arguments.
   */
  @Override
  public LiveData<List<ChatChannel>> getAllChatChannels(int sessionId, int userId) {
    // SQLite treats NULL as smaller than any value, so with DESC, rows with no messageSentTime
    // come last. For example, times 300, NULL and 100 come out as 300, 100, NULL.
    final String _sql = "SELECT * FROM  ChatChannel WHERE sessionId = ? AND userId = ? ORDER BY messageSentTime DESC";
    // The 2 is the number of ? placeholders; acquire returns a pooled query object sized for that
    // many arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Arguments bind in the order the placeholders appear in the SQL: sessionId first, then
    // userId.
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    // Only ChatChannel is observed, so inserting a SingleChat message does not refresh this list.
    // The false means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ChatChannel"}, false, new Callable<List<ChatChannel>>() {
      @Override
      public List<ChatChannel> call() throws Exception {
        // Each rerun opens a new cursor over the shared bound statement; finally closes it even if
        // mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Indexes are looked up by name once per run, before the loop. getColumnIndexOrThrow
          // throws if a name is missing, so renaming a table column without updating these names
          // fails when the query runs.
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
          final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
          final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserId");
          final int _cursorIndexOfSecondUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "secondUserId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
          final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
          final int _cursorIndexOfSecondUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "secondUserName");
          final int _cursorIndexOfSecondUserImage = CursorUtil.getColumnIndexOrThrow(_cursor, "secondUserImage");
          final int _cursorIndexOfMessageSentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "messageSentTime");
          final int _cursorIndexOfMessageSentType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageSentType");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          // The list is sized to the row count so it does not grow while filling; an empty result
          // gives an empty list, never null.
          final List<ChatChannel> _result = new ArrayList<ChatChannel>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once, in the
          // order the SQL sorted them.
          while(_cursor.moveToNext()) {
            final ChatChannel _item;
            _item = new ChatChannel();
            _item.channelId = _cursor.getInt(_cursorIndexOfChannelId);
            // getString returns null for SQL NULL, so text fields on the entity can be null; int
            // fields are read without a null check.
            _item.channelName = _cursor.getString(_cursorIndexOfChannelName);
            _item.eventName = _cursor.getString(_cursorIndexOfEventName);
            _item.toUserId = _cursor.getInt(_cursorIndexOfToUserId);
            _item.secondUserId = _cursor.getInt(_cursorIndexOfSecondUserId);
            _item.userId = _cursor.getInt(_cursorIndexOfUserId);
            _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
            _item.lastMessage = _cursor.getString(_cursorIndexOfLastMessage);
            _item.secondUserName = _cursor.getString(_cursorIndexOfSecondUserName);
            _item.secondUserImage = _cursor.getString(_cursorIndexOfSecondUserImage);
            // isNull is checked first so that a NULL send time stays null on the boxed field
            // instead of being turned into a number.
            if (_cursor.isNull(_cursorIndexOfMessageSentTime)) {
              _item.messageSentTime = null;
            } else {
              _item.messageSentTime = _cursor.getLong(_cursorIndexOfMessageSentTime);
            }
            _item.messageSentType = _cursor.getInt(_cursorIndexOfMessageSentType);
            _item.sessionId = _cursor.getInt(_cursorIndexOfSessionId);
            _item.moduleId = _cursor.getInt(_cursorIndexOfModuleId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this Callable is garbage-collected, because the
      // LiveData may rerun it any number of times; releasing it after one run would let the pool
      // rebind it for another query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same mapping as getAllChatChannels, but also filtered by moduleId, so it returns one user's
   * channels inside a single module and session, newest first.
   */
  @Override
  public LiveData<List<ChatChannel>> getMessageList(int sessionId, int moduleId, int userId) {
    // The placeholders are moduleId, sessionId, userId in that order, while the method lists
    // sessionId first. Binding follows the SQL, so swapping the first two binds would filter on
    // the wrong values without any error.
    final String _sql = "SELECT * FROM  ChatChannel WHERE moduleId = ? AND sessionId = ? AND userId = ? ORDER BY messageSentTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, moduleId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, userId);
    // Reruns on every ChatChannel write, including those made by updateReadStatus, but not on
    // SingleChat writes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ChatChannel"}, false, new Callable<List<ChatChannel>>() {
      @Override
      public List<ChatChannel> call() throws Exception {
        // For example, with moduleId 2, sessionId 7 and userId 5, only rows matching all three
        // come back, ordered by messageSentTime with NULL times last.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
          final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
          final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserId");
          final int _cursorIndexOfSecondUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "secondUserId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
          final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
          final int _cursorIndexOfSecondUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "secondUserName");
          final int _cursorIndexOfSecondUserImage = CursorUtil.getColumnIndexOrThrow(_cursor, "secondUserImage");
          final int _cursorIndexOfMessageSentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "messageSentTime");
          final int _cursorIndexOfMessageSentType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageSentType");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          // An empty match yields an empty list, which the LiveData emits like any other value.
          final List<ChatChannel> _result = new ArrayList<ChatChannel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatChannel _item;
            _item = new ChatChannel();
            _item.channelId = _cursor.getInt(_cursorIndexOfChannelId);
            _item.channelName = _cursor.getString(_cursorIndexOfChannelName);
            _item.eventName = _cursor.getString(_cursorIndexOfEventName);
            _item.toUserId = _cursor.getInt(_cursorIndexOfToUserId);
            _item.secondUserId = _cursor.getInt(_cursorIndexOfSecondUserId);
            _item.userId = _cursor.getInt(_cursorIndexOfUserId);
            _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
            _item.lastMessage = _cursor.getString(_cursorIndexOfLastMessage);
            _item.secondUserName = _cursor.getString(_cursorIndexOfSecondUserName);
            _item.secondUserImage = _cursor.getString(_cursorIndexOfSecondUserImage);
            // Same null-keeping read of the send time as in getAllChatChannels.
            if (_cursor.isNull(_cursorIndexOfMessageSentTime)) {
              _item.messageSentTime = null;
            } else {
              _item.messageSentTime = _cursor.getLong(_cursorIndexOfMessageSentTime);
            }
            _item.messageSentType = _cursor.getInt(_cursorIndexOfMessageSentType);
            _item.sessionId = _cursor.getInt(_cursorIndexOfSessionId);
            _item.moduleId = _cursor.getInt(_cursorIndexOfModuleId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only when the Callable is collected, for the same rerun reason as in
      // getAllChatChannels.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * LiveData holding at most one ChatChannel row: the one for a given user and second user within
   * a module and session, or null when there is none.
   */
  @Override
  public LiveData<ChatChannel> getChannelName(int sessionId, int moduleId, int userId,
      int secondUserId) {
    // There is no ORDER BY, so if several rows match all four filters, SQLite decides which comes
    // first, and only that one is used.
    final String _sql = "SELECT  * FROM  ChatChannel WHERE moduleId = ? AND sessionId = ? AND userId = ? AND secondUserId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, moduleId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 4;
    // Placeholder 4 is matched against secondUserId only, so the row must have been stored with
    // the other user in secondUserId and the caller in userId. A row stored the other way round is
    // not found.
    _statement.bindLong(_argIndex, secondUserId);
    // Single-entity LiveData on ChatChannel, so its value can switch from null to a row once a
    // matching channel is inserted.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ChatChannel"}, false, new Callable<ChatChannel>() {
      @Override
      public ChatChannel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
          final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
          final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserId");
          final int _cursorIndexOfSecondUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "secondUserId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
          final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
          final int _cursorIndexOfSecondUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "secondUserName");
          final int _cursorIndexOfSecondUserImage = CursorUtil.getColumnIndexOrThrow(_cursor, "secondUserImage");
          final int _cursorIndexOfMessageSentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "messageSentTime");
          final int _cursorIndexOfMessageSentType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageSentType");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final ChatChannel _result;
          // moveToFirst returns false on an empty result, and the LiveData then emits null, which
          // observers must handle. Any rows after the first are ignored.
          if(_cursor.moveToFirst()) {
            _result = new ChatChannel();
            _result.channelId = _cursor.getInt(_cursorIndexOfChannelId);
            _result.channelName = _cursor.getString(_cursorIndexOfChannelName);
            _result.eventName = _cursor.getString(_cursorIndexOfEventName);
            _result.toUserId = _cursor.getInt(_cursorIndexOfToUserId);
            _result.secondUserId = _cursor.getInt(_cursorIndexOfSecondUserId);
            _result.userId = _cursor.getInt(_cursorIndexOfUserId);
            _result.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
            _result.lastMessage = _cursor.getString(_cursorIndexOfLastMessage);
            _result.secondUserName = _cursor.getString(_cursorIndexOfSecondUserName);
            _result.secondUserImage = _cursor.getString(_cursorIndexOfSecondUserImage);
            if (_cursor.isNull(_cursorIndexOfMessageSentTime)) {
              _result.messageSentTime = null;
            } else {
              _result.messageSentTime = _cursor.getLong(_cursorIndexOfMessageSentTime);
            }
            _result.messageSentType = _cursor.getInt(_cursorIndexOfMessageSentType);
            _result.sessionId = _cursor.getInt(_cursorIndexOfSessionId);
            _result.moduleId = _cursor.getInt(_cursorIndexOfModuleId);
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
   * Looks up one channel by its name within a module and session, emitting null when no row
   * matches.
   */
  @Override
  public LiveData<ChatChannel> getChannelDetails(int sessionId, int moduleId,
      String channelName) {
    final String _sql = "SELECT  * FROM  ChatChannel WHERE moduleId = ? AND sessionId = ? AND channelName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, moduleId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 3;
    // A null channelName is bound as SQL NULL. Because NULL = NULL is never true in SQL, that
    // query matches no row and the LiveData emits null.
    if (channelName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelName);
    }
    // Observes ChatChannel, so an insert that adds or renames a channel to this name reruns the
    // lookup.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ChatChannel"}, false, new Callable<ChatChannel>() {
      @Override
      public ChatChannel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
          final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
          final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserId");
          final int _cursorIndexOfSecondUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "secondUserId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
          final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
          final int _cursorIndexOfSecondUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "secondUserName");
          final int _cursorIndexOfSecondUserImage = CursorUtil.getColumnIndexOrThrow(_cursor, "secondUserImage");
          final int _cursorIndexOfMessageSentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "messageSentTime");
          final int _cursorIndexOfMessageSentType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageSentType");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final ChatChannel _result;
          // As in getChannelName, only the first matching row is read and an empty result becomes
          // null; with no ORDER BY, several channels sharing a name give no fixed pick.
          if(_cursor.moveToFirst()) {
            _result = new ChatChannel();
            _result.channelId = _cursor.getInt(_cursorIndexOfChannelId);
            _result.channelName = _cursor.getString(_cursorIndexOfChannelName);
            _result.eventName = _cursor.getString(_cursorIndexOfEventName);
            _result.toUserId = _cursor.getInt(_cursorIndexOfToUserId);
            _result.secondUserId = _cursor.getInt(_cursorIndexOfSecondUserId);
            _result.userId = _cursor.getInt(_cursorIndexOfUserId);
            _result.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
            _result.lastMessage = _cursor.getString(_cursorIndexOfLastMessage);
            _result.secondUserName = _cursor.getString(_cursorIndexOfSecondUserName);
            _result.secondUserImage = _cursor.getString(_cursorIndexOfSecondUserImage);
            if (_cursor.isNull(_cursorIndexOfMessageSentTime)) {
              _result.messageSentTime = null;
            } else {
              _result.messageSentTime = _cursor.getLong(_cursorIndexOfMessageSentTime);
            }
            _result.messageSentType = _cursor.getInt(_cursorIndexOfMessageSentType);
            _result.sessionId = _cursor.getInt(_cursorIndexOfSessionId);
            _result.moduleId = _cursor.getInt(_cursorIndexOfModuleId);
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
   * Looks up one channel by channelId within a module and session. updateReadStatus filters on the
   * same column, so clearing the read status causes this LiveData to rerun and emit the updated
   * row.
   */
  @Override
  public LiveData<ChatChannel> getChannelDetailsById(int sessionId, int moduleId, int channelId) {
    // Bind order follows the SQL: moduleId, sessionId, channelId. The parameter list puts
    // sessionId first.
    final String _sql = "SELECT  * FROM  ChatChannel WHERE moduleId = ? AND sessionId = ? AND channelId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, moduleId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, channelId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ChatChannel"}, false, new Callable<ChatChannel>() {
      @Override
      public ChatChannel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
          final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
          final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserId");
          final int _cursorIndexOfSecondUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "secondUserId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
          final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
          final int _cursorIndexOfSecondUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "secondUserName");
          final int _cursorIndexOfSecondUserImage = CursorUtil.getColumnIndexOrThrow(_cursor, "secondUserImage");
          final int _cursorIndexOfMessageSentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "messageSentTime");
          final int _cursorIndexOfMessageSentType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageSentType");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final ChatChannel _result;
          // Only the first row is mapped; a missing channel gives null.
          if(_cursor.moveToFirst()) {
            _result = new ChatChannel();
            _result.channelId = _cursor.getInt(_cursorIndexOfChannelId);
            _result.channelName = _cursor.getString(_cursorIndexOfChannelName);
            _result.eventName = _cursor.getString(_cursorIndexOfEventName);
            _result.toUserId = _cursor.getInt(_cursorIndexOfToUserId);
            _result.secondUserId = _cursor.getInt(_cursorIndexOfSecondUserId);
            _result.userId = _cursor.getInt(_cursorIndexOfUserId);
            _result.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
            _result.lastMessage = _cursor.getString(_cursorIndexOfLastMessage);
            _result.secondUserName = _cursor.getString(_cursorIndexOfSecondUserName);
            _result.secondUserImage = _cursor.getString(_cursorIndexOfSecondUserImage);
            if (_cursor.isNull(_cursorIndexOfMessageSentTime)) {
              _result.messageSentTime = null;
            } else {
              _result.messageSentTime = _cursor.getLong(_cursorIndexOfMessageSentTime);
            }
            _result.messageSentType = _cursor.getInt(_cursorIndexOfMessageSentType);
            _result.sessionId = _cursor.getInt(_cursorIndexOfSessionId);
            _result.moduleId = _cursor.getInt(_cursorIndexOfModuleId);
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
   * LiveData of every message in one module and session that the user either sent or received,
   * newest first.
   */
  @Override
  public LiveData<List<SingleChat>> getChatList(int sessionId, int moduleId, int userId) {
    // AND binds tighter than OR, so the parentheses keep the OR inside the module and session
    // filter. Without them, any message sent to the user in any module or session would also
    // match.
    final String _sql = "SELECT * FROM  SingleChat WHERE moduleId = ? AND sessionId = ? AND (fromUserId = ? OR toUserId = ?) ORDER BY messageSentTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, moduleId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 4;
    // userId is bound twice, once for fromUserId and once for toUserId, because each ? takes its
    // own value; this is why acquire is sized for 4.
    _statement.bindLong(_argIndex, userId);
    // Observes SingleChat only, so new messages rerun this query while channel writes do not.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SingleChat"}, false, new Callable<List<SingleChat>>() {
      @Override
      public List<SingleChat> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfMessageSentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "messageSentTime");
          final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserId");
          final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserId");
          final int _cursorIndexOfSenderDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "senderDelete");
          final int _cursorIndexOfReceiverDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverDelete");
          final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
          final int _cursorIndexOfSenderProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor, "senderProfileImage");
          final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
          final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          // Sized to the row count; no matching messages gives an empty list.
          final List<SingleChat> _result = new ArrayList<SingleChat>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SingleChat _item;
            _item = new SingleChat();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.sessionId = _cursor.getInt(_cursorIndexOfSessionId);
            _item.moduleId = _cursor.getInt(_cursorIndexOfModuleId);
            _item.message = _cursor.getString(_cursorIndexOfMessage);
            // A NULL send time stays null on the entity; such rows sort after all timed ones under
            // DESC.
            if (_cursor.isNull(_cursorIndexOfMessageSentTime)) {
              _item.messageSentTime = null;
            } else {
              _item.messageSentTime = _cursor.getLong(_cursorIndexOfMessageSentTime);
            }
            // A row whose fromUserId equals the queried user was sent by that user; otherwise
            // toUserId matched and the user received it.
            _item.fromUserId = _cursor.getInt(_cursorIndexOfFromUserId);
            _item.toUserId = _cursor.getInt(_cursorIndexOfToUserId);
            // The delete flags are read as plain ints, and no query here filters on them, so rows
            // flagged by either side are still returned.
            _item.senderDelete = _cursor.getInt(_cursorIndexOfSenderDelete);
            _item.receiverDelete = _cursor.getInt(_cursorIndexOfReceiverDelete);
            _item.senderName = _cursor.getString(_cursorIndexOfSenderName);
            _item.senderProfileImage = _cursor.getString(_cursorIndexOfSenderProfileImage);
            _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
            _item.channelName = _cursor.getString(_cursorIndexOfChannelName);
            _item.channelId = _cursor.getInt(_cursorIndexOfChannelId);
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
   * LiveData of the messages exchanged between two users in one module and session, in both
   * directions, newest first.
   */
  @Override
  public LiveData<List<SingleChat>> getChatThread(int sessionId, int moduleId, int userId,
      int secondId) {
    // Because AND binds tighter than OR, the inner condition reads (from=userId AND to=secondId)
    // OR (from=secondId AND to=userId). For example, userId 5 and secondId 9 match 5→9 and 9→5,
    // but not 5→3, and not 9→5 in another session.
    final String _sql = "SELECT * FROM  SingleChat WHERE moduleId = ? AND sessionId = ? AND (fromUserId = ? AND toUserId = ? OR fromUserId = ? AND toUserId = ?) ORDER BY messageSentTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    // Six arguments in SQL order: moduleId, sessionId, then userId, secondId, secondId, userId.
    // The mirrored pair in placeholders 3 to 6 makes the match two-way; swapping placeholders 5
    // and 6 would match one direction only.
    _statement.bindLong(_argIndex, moduleId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, secondId);
    _argIndex = 5;
    _statement.bindLong(_argIndex, secondId);
    _argIndex = 6;
    _statement.bindLong(_argIndex, userId);
    // Inserting a SingleChat reruns this thread query; inserting a ChatChannel does not.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SingleChat"}, false, new Callable<List<SingleChat>>() {
      @Override
      public List<SingleChat> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfMessageSentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "messageSentTime");
          final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserId");
          final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserId");
          final int _cursorIndexOfSenderDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "senderDelete");
          final int _cursorIndexOfReceiverDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverDelete");
          final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
          final int _cursorIndexOfSenderProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor, "senderProfileImage");
          final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
          final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          // The list is sized to the row count; a pair with no messages gives an empty list.
          final List<SingleChat> _result = new ArrayList<SingleChat>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SingleChat _item;
            _item = new SingleChat();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.sessionId = _cursor.getInt(_cursorIndexOfSessionId);
            _item.moduleId = _cursor.getInt(_cursorIndexOfModuleId);
            _item.message = _cursor.getString(_cursorIndexOfMessage);
            // The same isNull check keeps a missing send time as null.
            if (_cursor.isNull(_cursorIndexOfMessageSentTime)) {
              _item.messageSentTime = null;
            } else {
              _item.messageSentTime = _cursor.getLong(_cursorIndexOfMessageSentTime);
            }
            _item.fromUserId = _cursor.getInt(_cursorIndexOfFromUserId);
            _item.toUserId = _cursor.getInt(_cursorIndexOfToUserId);
            // The sender and receiver delete flags are copied as they are, and the query does not
            // exclude flagged rows.
            _item.senderDelete = _cursor.getInt(_cursorIndexOfSenderDelete);
            _item.receiverDelete = _cursor.getInt(_cursorIndexOfReceiverDelete);
            _item.senderName = _cursor.getString(_cursorIndexOfSenderName);
            _item.senderProfileImage = _cursor.getString(_cursorIndexOfSenderProfileImage);
            _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
            _item.channelName = _cursor.getString(_cursorIndexOfChannelName);
            _item.channelId = _cursor.getInt(_cursorIndexOfChannelId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Kept until garbage collection so every rerun of the thread query still has its six bound
      // arguments.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
