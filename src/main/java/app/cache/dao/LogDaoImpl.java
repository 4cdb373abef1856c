/*
 * Persists log entries in the ac_log table. The constructor builds the statement adapters once and
 * keeps them in final fields. insert and update run those adapters inside a transaction on the
 * shared database. The three reads each acquire a pooled query, walk a cursor, and release both in
 * a finally block. One shared converter turns the log map into text on the way in and back into a
 * map on the way out, so both directions must agree on the format.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.storage.converter.HashMapConverter;
import app.cache.entity.LogEntry;

import java.util.HashMap;

@SuppressWarnings("unchecked")
public final class LogDaoImpl implements LogDao2 {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<LogEntry> __insertionAdapterOfLogEntry;

  /**
   * Shared by both write adapters and by both queries that read the log column; a string it
   * produces here must deserialize to the same map later.
   */
  public final HashMapConverter __hashMapConverter = new HashMapConverter();

  public final EntityDeletionOrUpdateAdapter<LogEntry> __updateAdapterOfLogEntry;

  public LogDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfLogEntry = new EntityInsertionAdapter<LogEntry>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a second entry with an existing id fail with a constraint error instead
        // of replacing the stored row.
        return "INSERT OR ABORT INTO `ac_log` (`id`,`log`,`added_at`,`uploaded`,`type`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogEntry value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = __hashMapConverter.serialize(value.getLog());
        // A null serialized form is bound as SQL NULL, because bindString is not used for null.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getAddedAt());
        stmt.bindLong(4, value.getUploaded());
        stmt.bindLong(5, value.getType());
      }
    };
    // The deletion adapter is created but never stored or used.
    new EntityDeletionOrUpdateAdapter<LogEntry>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ac_log` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogEntry value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfLogEntry = new EntityDeletionOrUpdateAdapter<LogEntry>(__db) {
      @Override
      public String createQuery() {
        // Six placeholders: the first five set every column and the sixth selects the row by its
        // id, so an entry whose id matches no row changes nothing.
        return "UPDATE OR ABORT `ac_log` SET `id` = ?,`log` = ?,`added_at` = ?,`uploaded` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogEntry value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = __hashMapConverter.serialize(value.getLog());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getAddedAt());
        stmt.bindLong(4, value.getUploaded());
        stmt.bindLong(5, value.getType());
        // The WHERE slot gets the same id as slot 1, so the id column is rewritten with its own
        // value.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public void insert(final LogEntry log) {
    database.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    database.beginTransaction();
    try {
      __insertionAdapterOfLogEntry.insert(log);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LogEntry getById(final int id) {
    final String _sql = "select * from ac_log where id = ?";
    // One bind slot; the statement comes from a pool and must be released in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name, so the column order of SELECT * does not matter; a
      // missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLog = CursorUtil.getColumnIndexOrThrow(_cursor, "log");
      final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "added_at");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final LogEntry _result;
      // Only the first row is read; with no matching id the method returns null.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final HashMap _tmpLog;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfLog);
        _tmpLog = __hashMapConverter.deserialize(_tmp);
        final long _tmpAddedAt;
        _tmpAddedAt = _cursor.getLong(_cursorIndexOfAddedAt);
        final long _tmpUploaded;
        _tmpUploaded = _cursor.getLong(_cursorIndexOfUploaded);
        final long _tmpType;
        _tmpType = _cursor.getLong(_cursorIndexOfType);
        _result = new LogEntry(_tmpId,_tmpLog,_tmpAddedAt,_tmpUploaded,_tmpType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement happen even when reading or converting a
      // column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public HashMap[] getUnuploadedLogs() {
    final String _sql = "select log from ac_log where uploaded = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // The array is sized from the row count before iterating, so each row fills one slot. No
      // pending rows gives a zero-length array, not null.
      final HashMap[] _result = new HashMap[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final HashMap _item;
        final String _tmp;
        // Index 0 is the log column, the only one selected.
        _tmp = _cursor.getString(0);
        _item = __hashMapConverter.deserialize(_tmp);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getLastId() {
    // Picks the id of the row with the highest rowid; an empty table falls to the else branch and
    // yields 0.
    final String _sql = "select id from ac_log order by rowid desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(final LogEntry log) {
    database.assertNotSuspendingTransaction();
    // Same commit pattern as insert: an exception from the adapter leaves the transaction
    // unmarked, so it is rolled back.
    database.beginTransaction();
    try {
      // handle returns the number of changed rows, which is not used here.
      __updateAdapterOfLogEntry.handle(log);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
