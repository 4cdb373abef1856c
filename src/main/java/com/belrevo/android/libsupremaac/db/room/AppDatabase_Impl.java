/*
 * Implements AppDatabase for Room. It supplies the SQLite open helper, the invalidation tracker, a
 * full table wipe and the DAO objects, each created on first use. createOpenHelper wraps a
 * RoomOpenHelper delegate that creates, drops, opens and validates the four tables at version 4.
 * The identity hash is stored in room_master_table, so later opens can detect a schema that no
 * longer matches. The DAO getters share one pattern: an unlocked read of a volatile field, then a
 * synchronized re-check, so each DAO is built at most once per database object. clearAllTables
 * deletes all rows in one transaction and then compacts the file.
 */
package com.belrevo.android.libsupremaac.db.room;

import app.cache.dao.BugReportDao;
import app.cache.dao.BugReportDaoImpl;
import app.cache.dao.CardTemplateDao;
import app.cache.dao.CardTemplateDaoImpl;
import app.cache.dao.EncryptedDataDao;
import app.cache.dao.EncryptedDataDaoImpl;
import app.cache.dao.TimestampDao;
import app.cache.dao.TimestampDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO objects; volatile so a thread taking the unlocked fast path in a getter sees a
  // fully constructed instance.
  public volatile EncryptedDataDao encryptedDataDao;

  public volatile CardTemplateDao cardTemplateDao;

  public volatile TimestampDao timestampDao;

  public volatile BugReportDao bugReportDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(4) is the version this helper expects. The two hashes passed after the delegate are
    // compared with the value stored in room_master_table to decide whether the file's schema is
    // the one described here.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only when the file is new. These column lists must agree with onValidateSchema, or
        // every fresh install would fail validation on open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ac_encrypted_datas` (`site_id` TEXT NOT NULL, `data_type` INTEGER NOT NULL, `encryptedData` TEXT, PRIMARY KEY(`site_id`, `data_type`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `card_templates` (`card_id` TEXT NOT NULL, `template` TEXT, PRIMARY KEY(`card_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ac_timestamp_data` (`site_id` TEXT NOT NULL, `card_timestamp` INTEGER NOT NULL, `template_timestamp` INTEGER NOT NULL, `site_timestamp` INTEGER NOT NULL, `user_template_timestamp` INTEGER NOT NULL, PRIMARY KEY(`site_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ac_bug_report` (`type` INTEGER NOT NULL, `site_id` TEXT NOT NULL, `log` TEXT, PRIMARY KEY(`type`, `site_id`))");
        // Row id 42 holds the identity hash that Room reads back on later opens to compare against
        // the expected hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f5b6cdaacfe1abc6a5e068723e7a229f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when Room rebuilds the schema from scratch instead of migrating. Only the four
        // entity tables are dropped, and registered callbacks are then told through
        // onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `ac_encrypted_datas`");
        _db.execSQL("DROP TABLE IF EXISTS `card_templates`");
        _db.execSQL("DROP TABLE IF EXISTS `ac_timestamp_data`");
        _db.execSQL("DROP TABLE IF EXISTS `ac_bug_report`");
        // mCallbacks may be null, so each callback loop here and below is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Records the open handle in the base class and sets up invalidation tracking on it before
        // any user onOpen callback runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content-sync triggers before migrations alter tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // For each table, an expected TableInfo is built from the entity definition and compared
        // with what TableInfo.read finds in the file. The first mismatch returns a failed result
        // that names the table and prints both descriptions, which Room reports as an error
        // instead of opening.
        final HashMap<String, TableInfo.Column> _columnsAcEncryptedDatas = new HashMap<String, TableInfo.Column>(3);
        // The fourth Column argument is the column's position in the primary key, and 0 means the
        // column is not in the key. Here site_id (1) then data_type (2) form the composite key,
        // and encryptedData (0) is outside it.
        _columnsAcEncryptedDatas.put("site_id", new TableInfo.Column("site_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAcEncryptedDatas.put("data_type", new TableInfo.Column("data_type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAcEncryptedDatas.put("encryptedData", new TableInfo.Column("encryptedData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAcEncryptedDatas = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAcEncryptedDatas = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAcEncryptedDatas = new TableInfo("ac_encrypted_datas", _columnsAcEncryptedDatas, _foreignKeysAcEncryptedDatas, _indicesAcEncryptedDatas);
        final TableInfo _existingAcEncryptedDatas = TableInfo.read(_db, "ac_encrypted_datas");
        if (! _infoAcEncryptedDatas.equals(_existingAcEncryptedDatas)) {
          return new RoomOpenHelper.ValidationResult(false, "ac_encrypted_datas(com.belrevo.android.libsupremaac.db.room.models.AcEncryptedData).\n"
                  + " Expected:\n" + _infoAcEncryptedDatas + "\n"
                  + " Found:\n" + _existingAcEncryptedDatas);
        }
        final HashMap<String, TableInfo.Column> _columnsCardTemplates = new HashMap<String, TableInfo.Column>(2);
        _columnsCardTemplates.put("card_id", new TableInfo.Column("card_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardTemplates.put("template", new TableInfo.Column("template", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCardTemplates = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCardTemplates = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCardTemplates = new TableInfo("card_templates", _columnsCardTemplates, _foreignKeysCardTemplates, _indicesCardTemplates);
        final TableInfo _existingCardTemplates = TableInfo.read(_db, "card_templates");
        if (! _infoCardTemplates.equals(_existingCardTemplates)) {
          return new RoomOpenHelper.ValidationResult(false, "card_templates(com.belrevo.android.libsupremaac.db.room.models.AcCardTemplate).\n"
                  + " Expected:\n" + _infoCardTemplates + "\n"
                  + " Found:\n" + _existingCardTemplates);
        }
        // Five columns are expected, including site_timestamp and user_template_timestamp added by
        // AppDatabase's migrations 1→2 and 3→4; a migrated file lacking either fails this
        // comparison.
        final HashMap<String, TableInfo.Column> _columnsAcTimestampData = new HashMap<String, TableInfo.Column>(5);
        _columnsAcTimestampData.put("site_id", new TableInfo.Column("site_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAcTimestampData.put("card_timestamp", new TableInfo.Column("card_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAcTimestampData.put("template_timestamp", new TableInfo.Column("template_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAcTimestampData.put("site_timestamp", new TableInfo.Column("site_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAcTimestampData.put("user_template_timestamp", new TableInfo.Column("user_template_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAcTimestampData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAcTimestampData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAcTimestampData = new TableInfo("ac_timestamp_data", _columnsAcTimestampData, _foreignKeysAcTimestampData, _indicesAcTimestampData);
        final TableInfo _existingAcTimestampData = TableInfo.read(_db, "ac_timestamp_data");
        if (! _infoAcTimestampData.equals(_existingAcTimestampData)) {
          return new RoomOpenHelper.ValidationResult(false, "ac_timestamp_data(com.belrevo.android.libsupremaac.db.room.models.AcTimeStampData).\n"
                  + " Expected:\n" + _infoAcTimestampData + "\n"
                  + " Found:\n" + _existingAcTimestampData);
        }
        // Must match the table built by migration2to3: type is key position 1 and site_id position
        // 2, with log the only nullable column.
        final HashMap<String, TableInfo.Column> _columnsAcBugReport = new HashMap<String, TableInfo.Column>(3);
        _columnsAcBugReport.put("type", new TableInfo.Column("type", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAcBugReport.put("site_id", new TableInfo.Column("site_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAcBugReport.put("log", new TableInfo.Column("log", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAcBugReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAcBugReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAcBugReport = new TableInfo("ac_bug_report", _columnsAcBugReport, _foreignKeysAcBugReport, _indicesAcBugReport);
        final TableInfo _existingAcBugReport = TableInfo.read(_db, "ac_bug_report");
        if (! _infoAcBugReport.equals(_existingAcBugReport)) {
          return new RoomOpenHelper.ValidationResult(false, "ac_bug_report(com.belrevo.android.libsupremaac.db.room.models.AcBugReport).\n"
                  + " Expected:\n" + _infoAcBugReport + "\n"
                  + " Found:\n" + _existingAcBugReport);
        }
        // All four tables matched, so the open continues.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f5b6cdaacfe1abc6a5e068723e7a229f", "eaca96fe2956e29238a9bfe7dbbccc10");
    // Names the file after the builder's configured name and attaches the callback above, which
    // drives creation, migration and validation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen in the builder configuration creates the helper; the file is opened when
    // a readable or writable database is first requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views exist, so both maps are empty and the tracker watches only the
    // four named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ac_encrypted_datas","card_templates","ac_timestamp_data","ac_bug_report");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the deletes, checkpoint and VACUUM can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes commit together or not at all; the finally block always ends the
      // transaction, which rolls back if setTransactionSuccessful was not reached.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ac_encrypted_datas`");
      _db.execSQL("DELETE FROM `card_templates`");
      _db.execSQL("DELETE FROM `ac_timestamp_data`");
      _db.execSQL("DELETE FROM `ac_bug_report`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint moves committed pages into the main file before VACUUM reclaims
      // space. VACUUM is skipped while an outer transaction is still open, because SQLite cannot
      // vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public BugReportDao bugReportDao() {
    // Double-checked creation: the unlocked read returns an existing DAO, and the re-check under
    // the lock stops two threads from each constructing one.
    if (bugReportDao != null) {
      return bugReportDao;
    } else {
      synchronized(this) {
        if(bugReportDao == null) {
          bugReportDao = new BugReportDaoImpl(this);
        }
        return bugReportDao;
      }
    }
  }

  // Same double-checked pattern as bugReportDao.
  @Override
  public CardTemplateDao cardTemplateDao() {
    if (cardTemplateDao != null) {
      return cardTemplateDao;
    } else {
      synchronized(this) {
        if(cardTemplateDao == null) {
          cardTemplateDao = new CardTemplateDaoImpl(this);
        }
        return cardTemplateDao;
      }
    }
  }

  // Same double-checked pattern as bugReportDao.
  @Override
  public EncryptedDataDao encryptedDataDao() {
    if (encryptedDataDao != null) {
      return encryptedDataDao;
    } else {
      synchronized(this) {
        if(encryptedDataDao == null) {
          encryptedDataDao = new EncryptedDataDaoImpl(this);
        }
        return encryptedDataDao;
      }
    }
  }

  // Same double-checked pattern as bugReportDao.
  @Override
  public TimestampDao timestampDao() {
    if (timestampDao != null) {
      return timestampDao;
    } else {
      synchronized(this) {
        if(timestampDao == null) {
          timestampDao = new TimestampDaoImpl(this);
        }
        return timestampDao;
      }
    }
  }
}
