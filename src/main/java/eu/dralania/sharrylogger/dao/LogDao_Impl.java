/*
 * Stores and reads log entries and their extras with Room. Three adapters hold the SQL for
 * inserting a LogItem, inserting a LogExtraItem and deleting a LogItem by id, and they bind each
 * entity's fields to it. The write methods run them inside a transaction. The read methods take
 * the 100 oldest entries by timestamp. getListWithExtras also loads the extras of those entries,
 * grouped by logItemId, with one IN query per batch of ids. Enum fields pass through
 * DatabaseConverters as text in both directions.
 */
package eu.dralania.sharrylogger.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import eu.dralania.sharrylogger.database.DatabaseConverters;
import eu.dralania.sharrylogger.entity.LogComponent;
import eu.dralania.sharrylogger.entity.LogExtraItem;
import eu.dralania.sharrylogger.entity.LogItem;
import eu.dralania.sharrylogger.entity.LogItemWithExtras;
import eu.dralania.sharrylogger.entity.LogLevel;

import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LogDao_Impl implements LogDao {
  // The database that every statement and transaction here runs against.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LogItem> __insertionAdapterOfLogItem;

  // Turns LogComponent and LogLevel into stored text and back. The same instance serves writes and
  // reads.
  private final DatabaseConverters __databaseConverters = new DatabaseConverters();

  private final EntityInsertionAdapter<LogExtraItem> __insertionAdapterOfLogExtraItem;

  private final EntityDeletionOrUpdateAdapter<LogItem> __deletionAdapterOfLogItem;

  public LogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogItem = new EntityInsertionAdapter<LogItem>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a row whose id already exists fail with a constraint error instead of
        // replacing the row. The enclosing transaction then ends without being marked successful,
        // so nothing from that call is kept.
        return "INSERT OR ABORT INTO `LogItem` (`id`,`userId`,`subComponent`,`timestamp`,`level`,`message`,`version`,`packageName`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogItem value) {
        // A null getter binds SQL NULL, and bindString only ever gets a non-null value. Positions
        // 1 to 8 follow the column order of the INSERT above.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        final String _tmp;
        // The converter's text, not the enum itself, is stored. A null result is stored as NULL.
        _tmp = __databaseConverters.logComponentToString(value.getSubComponent());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // The timestamp is a primitive long, so it needs no null check.
        stmt.bindLong(4, value.getTimestamp());
        final String _tmp_1;
        _tmp_1 = __databaseConverters.logLevelToString(value.getLevel());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        if (value.getMessage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMessage());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVersion());
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPackageName());
        }
      }
    };
    this.__insertionAdapterOfLogExtraItem = new EntityInsertionAdapter<LogExtraItem>(__db) {
      @Override
      public String createQuery() {
        // The same abort-on-duplicate-id rule as for LogItem applies. logItemId links an extra to
        // its entry.
        return "INSERT OR ABORT INTO `LogExtraItem` (`id`,`logItemId`,`param`,`data`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogExtraItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getLogItemId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLogItemId());
        }
        if (value.getParam() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getParam());
        }
        if (value.getData() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getData());
        }
      }
    };
    this.__deletionAdapterOfLogItem = new EntityDeletionOrUpdateAdapter<LogItem>(__db) {
      @Override
      public String createQuery() {
        // Deletes match on id only. The other fields of the passed LogItem are not read.
        return "DELETE FROM `LogItem` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final LogItem newLog) {
    // Checks that no suspending Room transaction is in progress, since this method opens a
    // blocking one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLogItem.insert(newLog);
      // Reached only when the insert did not throw. endTransaction in finally commits when the
      // transaction is marked and rolls back otherwise.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final LogItem newLog, final List<LogExtraItem> newLogExtras) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The entry and its extras share one transaction, so a failing extra also discards the
      // entry. The entry is inserted first.
      __insertionAdapterOfLogItem.insert(newLog);
      // Inserts each extra in list order. An empty list inserts nothing.
      __insertionAdapterOfLogExtraItem.insert(newLogExtras);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertExtras(final List<LogExtraItem> newLogExtras) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLogExtraItem.insert(newLogExtras);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<LogItem> deletedLogs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per item. An id that matches no row deletes nothing and raises no
      // error.
      __deletionAdapterOfLogItem.handleMultiple(deletedLogs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LogItem> getList() {
    // Oldest first, at most 100 rows. Newer entries beyond that are left out.
    final String _sql = "SELECT * FROM LogItem ORDER BY timestamp ASC LIMIT 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs without a transaction, because there is one query and so no second read to keep
    // consistent with it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Resolves each column position once. A missing column throws IllegalArgumentException
      // before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfSubComponent = CursorUtil.getColumnIndexOrThrow(_cursor, "subComponent");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      // getCount sizes the list up front. An empty table gives an empty list.
      final List<LogItem> _result = new ArrayList<LogItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LogItem _item;
        _item = __readLogItem(_cursor, _cursorIndexOfId, _cursorIndexOfUserId, _cursorIndexOfSubComponent, _cursorIndexOfTimestamp, _cursorIndexOfLevel, _cursorIndexOfMessage, _cursorIndexOfVersion, _cursorIndexOfPackageName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on return and on throw, so the cursor is closed and the pooled query released either
      // way.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LogItemWithExtras> getListWithExtras() {
    final String _sql = "SELECT * FROM LogItem ORDER BY timestamp ASC LIMIT 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Entries and extras are read in two queries. The transaction keeps a write between them from
    // mixing states.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
        final int _cursorIndexOfSubComponent = CursorUtil.getColumnIndexOrThrow(_cursor, "subComponent");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
        final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
        final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
        final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
        final ArrayMap<String, ArrayList<LogExtraItem>> _collectionLogExtraItems = new ArrayMap<String, ArrayList<LogExtraItem>>();
        // First pass: each row's id becomes a key with an empty list, so the extras query knows
        // which entries to load. A repeated id keeps its one list, and a null id adds no key.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfId);
            ArrayList<LogExtraItem> _tmpLogExtraItemsCollection = _collectionLogExtraItems.get(_tmpKey);
            if (_tmpLogExtraItemsCollection == null) {
              _tmpLogExtraItemsCollection = new ArrayList<LogExtraItem>();
              _collectionLogExtraItems.put(_tmpKey, _tmpLogExtraItemsCollection);
            }
          }
        }
        // Rewinds to before the first row so the second pass starts from the top.
        _cursor.moveToPosition(-1);
        // Fills the lists in the map in place. They are the same objects that the second pass then
        // reads.
        __fetchRelationshipLogExtraItemAseuDralaniaSharryloggerEntityLogExtraItem(_collectionLogExtraItems);
        final List<LogItemWithExtras> _result = new ArrayList<LogItemWithExtras>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final LogItemWithExtras _item;
          final LogItem _tmpLogItem;
          // A row in which every column is null yields a null LogItem instead of an entry with
          // empty fields.
          if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfSubComponent) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfPackageName))) {
            _tmpLogItem = __readLogItem(_cursor, _cursorIndexOfId, _cursorIndexOfUserId, _cursorIndexOfSubComponent, _cursorIndexOfTimestamp, _cursorIndexOfLevel, _cursorIndexOfMessage, _cursorIndexOfVersion, _cursorIndexOfPackageName);
          }  else  {
            _tmpLogItem = null;
          }
          ArrayList<LogExtraItem> _tmpLogExtraItemsCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
            _tmpLogExtraItemsCollection_1 = _collectionLogExtraItems.get(_tmpKey_1);
          }
          // An entry with a null id, or whose id has no list, gets an empty list rather than null.
          if (_tmpLogExtraItemsCollection_1 == null) {
            _tmpLogExtraItemsCollection_1 = new ArrayList<LogExtraItem>();
          }
          _item = new LogItemWithExtras(_tmpLogItem,_tmpLogExtraItemsCollection_1);
          _result.add(_item);
        }
        // Marked successful only after every row is built, so an exception while reading rolls the
        // transaction back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Reads one row at the given column positions. The stored text for subComponent and level goes
  // back through the converters.
  private LogItem __readLogItem(Cursor _cursor, int _cursorIndexOfId, int _cursorIndexOfUserId,
      int _cursorIndexOfSubComponent, int _cursorIndexOfTimestamp, int _cursorIndexOfLevel,
      int _cursorIndexOfMessage, int _cursorIndexOfVersion, int _cursorIndexOfPackageName) {
    final String _tmpId;
    _tmpId = _cursor.getString(_cursorIndexOfId);
    final String _tmpUserId;
    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
    final LogComponent _tmpSubComponent;
    final String _tmp;
    _tmp = _cursor.getString(_cursorIndexOfSubComponent);
    _tmpSubComponent = __databaseConverters.logComponentFromString(_tmp);
    final long _tmpTimestamp;
    _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
    final LogLevel _tmpLevel;
    final String _tmp_1;
    _tmp_1 = _cursor.getString(_cursorIndexOfLevel);
    _tmpLevel = __databaseConverters.logLevelFromString(_tmp_1);
    final String _tmpMessage;
    _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
    final String _tmpVersion;
    _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
    final String _tmpPackageName;
    _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
    return new LogItem(_tmpId,_tmpUserId,_tmpSubComponent,_tmpTimestamp,_tmpLevel,_tmpMessage,_tmpVersion,_tmpPackageName);
  }

  // Fills each list in the map with the extras whose logItemId equals that list's key. Key sets
  // over Room's bind-parameter limit are queried in batches.
  private void __fetchRelationshipLogExtraItemAseuDralaniaSharryloggerEntityLogExtraItem(final ArrayMap<String, ArrayList<LogExtraItem>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is no query, and the lists stay as they are.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide;
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The batches reuse the outer map's list objects, so filling a batch fills the caller's map.
      // With 2,100 keys and the limit at 999, the batches hold 999, 999 and 102 keys.
      ArrayMap<String, ArrayList<LogExtraItem>> _tmpInnerMap = new ArrayMap<String, ArrayList<LogExtraItem>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full batch is queried at once through a recursive call, which stays under the limit
        // and does not split again, and a fresh map is started.
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipLogExtraItemAseuDralaniaSharryloggerEntityLogExtraItem(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<LogExtraItem>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial batch. When the key count is an exact multiple of the limit,
      // nothing is left and this is skipped.
      if(_tmpIndex > 0) {
        __fetchRelationshipLogExtraItemAseuDralaniaSharryloggerEntityLogExtraItem(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Builds the IN list with one placeholder per key, so three keys give three question marks.
    _stringBuilder.append("SELECT `id`,`logItemId`,`param`,`data` FROM `LogExtraItem` WHERE `logItemId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind positions start at 1 and follow the key set's iteration order, matching the
    // placeholders.
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "logItemId");
      // Without a logItemId column the rows cannot be matched to entries, so every list stays as
      // it was.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfLogItemId = CursorUtil.getColumnIndex(_cursor, "logItemId");
      final int _cursorIndexOfParam = CursorUtil.getColumnIndex(_cursor, "param");
      final int _cursorIndexOfData = CursorUtil.getColumnIndex(_cursor, "data");
      while(_cursor.moveToNext()) {
        // Extras whose logItemId is null or outside this batch's keys are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          ArrayList<LogExtraItem> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final LogExtraItem _item_1;
            final String _tmpId;
            // A missing column gives null for that field instead of throwing, unlike the
            // getColumnIndexOrThrow used when reading LogItem rows.
            if (_cursorIndexOfId == -1) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpLogItemId;
            if (_cursorIndexOfLogItemId == -1) {
              _tmpLogItemId = null;
            } else {
              _tmpLogItemId = _cursor.getString(_cursorIndexOfLogItemId);
            }
            final String _tmpParam;
            if (_cursorIndexOfParam == -1) {
              _tmpParam = null;
            } else {
              _tmpParam = _cursor.getString(_cursorIndexOfParam);
            }
            final String _tmpData;
            if (_cursorIndexOfData == -1) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getString(_cursorIndexOfData);
            }
            _item_1 = new LogExtraItem(_tmpId,_tmpLogItemId,_tmpParam,_tmpData);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
