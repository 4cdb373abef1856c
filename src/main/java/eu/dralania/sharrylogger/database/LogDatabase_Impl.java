/*
 * Builds the Room database for the log tables: createOpenHelper wraps a RoomOpenHelper whose
 * delegate creates, drops, opens and validates the LogItem and LogExtraItem schema. That helper is
 * then handed to the configured SQLite open helper factory. Room's base class calls
 * createOpenHelper and createInvalidationTracker while it is being set up. onOpen stores the open
 * database in mDatabase before the invalidation tracker starts on it. clearAllTables empties both
 * tables and compacts the file, and logDao hands out one DAO per database instance.
 */
package eu.dralania.sharrylogger.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import eu.dralania.sharrylogger.dao.LogDao;
import eu.dralania.sharrylogger.dao.LogDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LogDatabase_Impl extends LogDatabase {
  // Lazily made by logDao. volatile lets a thread that skips the lock still see a fully built DAO.
  private volatile LogDao _logDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's hooks are called by RoomOpenHelper: createAllTables for a new file,
    // dropAllTables on a destructive migration, and onValidateSchema after a migration. The int
    // passed to it is the schema version.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(41) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL and id is a TEXT primary key, so each row needs a
        // caller-supplied id. onValidateSchema below must describe exactly these columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LogItem` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `subComponent` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `level` TEXT NOT NULL, `message` TEXT NOT NULL, `version` TEXT NOT NULL, `packageName` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LogExtraItem` (`id` TEXT NOT NULL, `logItemId` TEXT NOT NULL, `param` TEXT NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`logItemId`) REFERENCES `LogItem`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexing logItemId keeps the cascade delete and the per-log lookup of extras from
        // scanning the whole extras table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_LogExtraItem_logItemId` ON `LogExtraItem` (`logItemId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This string must stay the same as the identity hash passed to RoomOpenHelper below. Room
        // compares the two on open and refuses a file whose stored hash differs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6e1c1fb4c0a0b5b1d2b0f5b9a0b4e3c1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only called when Room rebuilds the schema destructively. The callbacks are told after
        // the drop, so they see empty, table-less storage.
        _db.execSQL("DROP TABLE IF EXISTS `LogItem`");
        _db.execSQL("DROP TABLE IF EXISTS `LogExtraItem`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Assigned first because the invalidation tracker and the callbacks that follow work
        // through this database.
        mDatabase = _db;
        // LogExtraItem rows go with their LogItem (ON DELETE CASCADE), which SQLite does only with
        // foreign keys switched on.
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears FTS sync triggers before migrating. This schema has no FTS tables, so there is
        // nothing for it to remove here.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected shape is rebuilt from the entity definition and compared with what
        // TableInfo.read finds in the file. In TableInfo.Column the int is the 1-based position in
        // the primary key, so id gets 1 and every other column gets 0.
        final HashMap<String, TableInfo.Column> _columnsLogItem = new HashMap<String, TableInfo.Column>(8);
        _columnsLogItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogItem.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogItem.put("subComponent", new TableInfo.Column("subComponent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogItem.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogItem.put("level", new TableInfo.Column("level", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogItem.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogItem.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogItem.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLogItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLogItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLogItem = new TableInfo("LogItem", _columnsLogItem, _foreignKeysLogItem, _indicesLogItem);
        final TableInfo _existingLogItem = TableInfo.read(_db, "LogItem");
        // Any difference in columns, types, nullability, keys or indices fails validation. Room
        // then stops opening the database and reports both the expected and the found table.
        if (! _infoLogItem.equals(_existingLogItem)) {
          return new RoomOpenHelper.ValidationResult(false, "LogItem(eu.dralania.sharrylogger.entity.LogItem).\n"
                  + " Expected:\n" + _infoLogItem + "\n"
                  + " Found:\n" + _existingLogItem);
        }
        final HashMap<String, TableInfo.Column> _columnsLogExtraItem = new HashMap<String, TableInfo.Column>(4);
        _columnsLogExtraItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogExtraItem.put("logItemId", new TableInfo.Column("logItemId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogExtraItem.put("param", new TableInfo.Column("param", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogExtraItem.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLogExtraItem = new HashSet<TableInfo.ForeignKey>(1);
        // Mirrors the DDL's ON DELETE CASCADE and ON UPDATE NO ACTION. TableInfo takes the delete
        // action before the update action.
        _foreignKeysLogExtraItem.add(new TableInfo.ForeignKey("LogItem", "CASCADE", "NO ACTION",Arrays.asList("logItemId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesLogExtraItem = new HashSet<TableInfo.Index>(1);
        _indicesLogExtraItem.add(new TableInfo.Index("index_LogExtraItem_logItemId", false, Arrays.asList("logItemId")));
        final TableInfo _infoLogExtraItem = new TableInfo("LogExtraItem", _columnsLogExtraItem, _foreignKeysLogExtraItem, _indicesLogExtraItem);
        final TableInfo _existingLogExtraItem = TableInfo.read(_db, "LogExtraItem");
        if (! _infoLogExtraItem.equals(_existingLogExtraItem)) {
          return new RoomOpenHelper.ValidationResult(false, "LogExtraItem(eu.dralania.sharrylogger.entity.LogExtraItem).\n"
                  + " Expected:\n" + _infoLogExtraItem + "\n"
                  + " Found:\n" + _existingLogExtraItem);
        }
        // Both tables matched, so the migrated file is accepted.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6e1c1fb4c0a0b5b1d2b0f5b9a0b4e3c1", "a3b0d1f0c8e24b5e9f7c6d2a1b0e9f8d");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so callers choose the SQLite implementation while
    // this class only supplies the name and the schema callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers are tracked only on these two tables; there are no shadow or view tables to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LogItem","LogExtraItem");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // With checks deferred to commit, deleting LogItem first breaks no LogExtraItem reference
        // once both tables are empty.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `LogItem`");
      _db.execSQL("DELETE FROM `LogExtraItem`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // The checkpoint moves WAL content into the main file before VACUUM. VACUUM is skipped when
      // an outer transaction is still open, because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LogDao logDao() {
    // Double-checked locking: the fast path has no lock, and the check is repeated under the lock
    // so two threads never build two DAOs.
    if (_logDao != null) {
      return _logDao;
    } else {
      synchronized(this) {
        if(_logDao == null) {
          _logDao = new LogDao_Impl(this);
        }
        return _logDao;
      }
    }
  }
}
