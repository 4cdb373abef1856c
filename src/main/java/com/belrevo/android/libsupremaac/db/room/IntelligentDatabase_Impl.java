/*
 * Defines the SQLite schema behind IntelligentDatabase for Room: eleven tables covering access
 * levels with their devices, schedules and floors, holidays, DST rules, cards and a log table.
 * createOpenHelper builds a RoomOpenHelper delegate that creates, drops, validates and opens these
 * tables, and hands that callback to the helper factory from the configuration. When a connection
 * opens, it is stored, foreign keys are switched on and the invalidation tracker starts watching
 * the same eleven tables named in createInvalidationTracker. clearAllTables empties every table in
 * one transaction, and the two DAO accessors each lazily build one shared instance bound to this
 * database.
 */
package com.belrevo.android.libsupremaac.db.room;

import app.access.dao.AccessDao;
import app.access.dao.AccessDaoImpl;
import app.cache.dao.LogDao2;
import app.cache.dao.LogDaoImpl;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The DAO fields are volatile so that the double-checked locking in accessDao and logDao hands
 * other threads a fully constructed DAO, never a half-built one.
 */
public final class IntelligentDatabase_Impl extends IntelligentDatabase {
  /**
   * Null until accessDao first runs; from then on it holds the single AccessDaoImpl that every
   * later call returns.
   */
  public volatile AccessDao _accessDao;

  /**
   * Null until logDao first runs; from then on it holds the single LogDaoImpl returned to every
   * caller.
   */
  public volatile LogDao2 _logDao;

  /**
   * The two strings passed after the delegate are the schema hashes that RoomOpenHelper compares
   * with the hash stored in room_master_table, so a file written with a different schema is caught
   * before any DAO touches it.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 5 is the schema version of this file. Opening an older file runs the migrations
    // supplied in the configuration, or drops and recreates the tables if destructive migration is
    // allowed.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      // RoomOpenHelper calls this for a new file and after a destructive drop; IF NOT EXISTS
      // leaves any table already present untouched instead of failing.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // access_device is created before access_level, which it references; SQLite accepts a
        // foreign key to a table that does not exist yet and only resolves it when rows are
        // written, so this order is allowed.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `access_device` (`access_level_id` TEXT NOT NULL, `serial` TEXT NOT NULL, `model` TEXT, `name` TEXT, `time_zone` TEXT, `device_id` TEXT, PRIMARY KEY(`serial`, `access_level_id`), FOREIGN KEY(`access_level_id`) REFERENCES `access_level`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `access_schedule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `access_level_id` TEXT, `day_of_week` TEXT, `limitation` INTEGER NOT NULL, FOREIGN KEY(`access_level_id`) REFERENCES `access_level`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Rows here must name an access_schedule by its integer id, and that schedule may in turn
        // name an access_level, which may name a holiday; the validator below checks each link of
        // this chain table by table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `access_schedule_time` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `access_schedule_id` INTEGER NOT NULL, `st` TEXT, `et` TEXT, `limitation` INTEGER NOT NULL, FOREIGN KEY(`access_schedule_id`) REFERENCES `access_schedule`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // A row inserted without start_date or end_date stores -1; the validator expects this same
        // default as the string "-1", so changing it in one place and not the other makes every
        // open fail validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `access_level` (`id` TEXT NOT NULL, `holiday_id` TEXT, `last_modified_at` INTEGER NOT NULL, `type` INTEGER NOT NULL, `limitation` INTEGER NOT NULL, `site_id` TEXT NOT NULL, `component` TEXT, `start_date` INTEGER NOT NULL DEFAULT -1, `end_date` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`id`), FOREIGN KEY(`holiday_id`) REFERENCES `holiday`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `holiday` (`id` TEXT NOT NULL, `name` TEXT, `site_id` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dst` (`id` TEXT NOT NULL, `time_zone` TEXT, `site_id` TEXT, `dst_offset` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dst_time` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dst_id` TEXT, `type` INTEGER NOT NULL, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `week` INTEGER NOT NULL, `day_of_week` TEXT, `time` TEXT, FOREIGN KEY(`dst_id`) REFERENCES `dst`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `holiday_time` (`id` TEXT NOT NULL, `holiday_id` TEXT, `name` TEXT, `start_date` TEXT, `end_date` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`holiday_id`) REFERENCES `holiday`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // card is keyed by site_id alone, so a site holds at most one row, and a second insert for
        // the same site collides with the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `card` (`site_id` TEXT NOT NULL, `card_id` TEXT, `last_modified_at` INTEGER NOT NULL, PRIMARY KEY(`site_id`))");
        // ac_log, like card, holiday and dst, has no foreign keys, so its rows can be written or
        // removed without regard to the access tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ac_log` (`id` INTEGER NOT NULL, `log` TEXT, `added_at` INTEGER NOT NULL, `uploaded` INTEGER NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `access_floors` (`access_level_id` TEXT NOT NULL, `device_id` TEXT NOT NULL, `floors` TEXT, PRIMARY KEY(`access_level_id`, `device_id`), FOREIGN KEY(`access_level_id`) REFERENCES `access_level`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // room_master_table is not an entity table; INSERT OR REPLACE keeps its one row, so
        // running this again overwrites the stored hash instead of adding a second row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '14d9c7c6f468c855c06151e996981396')");
      }

      // Drops the eleven entity tables but not room_master_table, then tells each registered
      // callback about the destructive migration once the tables are gone.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `access_device`");
        _db.execSQL("DROP TABLE IF EXISTS `access_schedule`");
        _db.execSQL("DROP TABLE IF EXISTS `access_schedule_time`");
        _db.execSQL("DROP TABLE IF EXISTS `access_level`");
        _db.execSQL("DROP TABLE IF EXISTS `holiday`");
        _db.execSQL("DROP TABLE IF EXISTS `dst`");
        _db.execSQL("DROP TABLE IF EXISTS `dst_time`");
        _db.execSQL("DROP TABLE IF EXISTS `holiday_time`");
        _db.execSQL("DROP TABLE IF EXISTS `card`");
        _db.execSQL("DROP TABLE IF EXISTS `ac_log`");
        _db.execSQL("DROP TABLE IF EXISTS `access_floors`");
        // mCallbacks is null when no callbacks were registered, so the loop is guarded rather than
        // assumed.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Only notifies callbacks; the tables already exist by now because createAllTables runs
      // first.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration, so each connection gets the setup
      // below.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored first so that the tracker setup and the callbacks that follow see the open
        // database.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Set up before the user callbacks, so the tracker is ready on this connection before any
        // of them runs.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations; DBUtil removes Room's FTS sync triggers from the file first.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table and compares it with what TableInfo.read
      // finds in the file. The first difference returns false with an Expected and Found message,
      // so later tables are not checked; only when all eleven match does the method reach the
      // final true.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsAccessDevice = new HashMap<String, TableInfo.Column>(6);
        // Column arguments are name, SQL type, not-null, primary key position and default.
        // Position counts from 1 in key order and 0 means not in the key: serial is 1 and
        // access_level_id is 2, matching PRIMARY KEY(`serial`, `access_level_id`) in the DDL.
        _columnsAccessDevice.put("access_level_id", new TableInfo.Column("access_level_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessDevice.put("serial", new TableInfo.Column("serial", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessDevice.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessDevice.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessDevice.put("time_zone", new TableInfo.Column("time_zone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessDevice.put("device_id", new TableInfo.Column("device_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccessDevice = new HashSet<TableInfo.ForeignKey>(1);
        // The action strings must match the ON UPDATE and ON DELETE clauses of the DDL, here NO
        // ACTION for both.
        _foreignKeysAccessDevice.add(new TableInfo.ForeignKey("access_level", "NO ACTION", "NO ACTION", Arrays.asList("access_level_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAccessDevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccessDevice = new TableInfo("access_device", _columnsAccessDevice, _foreignKeysAccessDevice, _indicesAccessDevice);
        final TableInfo _existingAccessDevice = TableInfo.read(_db, "access_device");
        // Any difference in columns, key positions, defaults or foreign keys counts as a mismatch;
        // the message names the table, the model class and both shapes.
        if (!_infoAccessDevice.equals(_existingAccessDevice)) {
          return new RoomOpenHelper.ValidationResult(false, "access_device(com.belrevo.android.libsupremaac.db.room.IntelligentModels.AccessDevice).\n"
                  + " Expected:\n" + _infoAccessDevice + "\n"
                  + " Found:\n" + _existingAccessDevice);
        }
        final HashMap<String, TableInfo.Column> _columnsAccessSchedule = new HashMap<String, TableInfo.Column>(4);
        // A single-column key takes position 1, so id alone identifies an access_schedule row.
        _columnsAccessSchedule.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessSchedule.put("access_level_id", new TableInfo.Column("access_level_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessSchedule.put("day_of_week", new TableInfo.Column("day_of_week", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessSchedule.put("limitation", new TableInfo.Column("limitation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccessSchedule = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAccessSchedule.add(new TableInfo.ForeignKey("access_level", "NO ACTION", "NO ACTION", Arrays.asList("access_level_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAccessSchedule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccessSchedule = new TableInfo("access_schedule", _columnsAccessSchedule, _foreignKeysAccessSchedule, _indicesAccessSchedule);
        final TableInfo _existingAccessSchedule = TableInfo.read(_db, "access_schedule");
        if (!_infoAccessSchedule.equals(_existingAccessSchedule)) {
          return new RoomOpenHelper.ValidationResult(false, "access_schedule(com.belrevo.android.libsupremaac.db.room.IntelligentModels.AccessSchedule).\n"
                  + " Expected:\n" + _infoAccessSchedule + "\n"
                  + " Found:\n" + _existingAccessSchedule);
        }
        final HashMap<String, TableInfo.Column> _columnsAccessScheduleTime = new HashMap<String, TableInfo.Column>(5);
        _columnsAccessScheduleTime.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // access_schedule_id is not-null while access_schedule.access_level_id may be null: a
        // schedule time must always name a schedule, but a schedule need not name a level.
        _columnsAccessScheduleTime.put("access_schedule_id", new TableInfo.Column("access_schedule_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessScheduleTime.put("st", new TableInfo.Column("st", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessScheduleTime.put("et", new TableInfo.Column("et", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessScheduleTime.put("limitation", new TableInfo.Column("limitation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccessScheduleTime = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAccessScheduleTime.add(new TableInfo.ForeignKey("access_schedule", "NO ACTION", "NO ACTION", Arrays.asList("access_schedule_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAccessScheduleTime = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccessScheduleTime = new TableInfo("access_schedule_time", _columnsAccessScheduleTime, _foreignKeysAccessScheduleTime, _indicesAccessScheduleTime);
        final TableInfo _existingAccessScheduleTime = TableInfo.read(_db, "access_schedule_time");
        if (!_infoAccessScheduleTime.equals(_existingAccessScheduleTime)) {
          return new RoomOpenHelper.ValidationResult(false, "access_schedule_time(com.belrevo.android.libsupremaac.db.room.IntelligentModels.AccessScheduleTime).\n"
                  + " Expected:\n" + _infoAccessScheduleTime + "\n"
                  + " Found:\n" + _existingAccessScheduleTime);
        }
        final HashMap<String, TableInfo.Column> _columnsAccessLevel = new HashMap<String, TableInfo.Column>(9);
        _columnsAccessLevel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessLevel.put("holiday_id", new TableInfo.Column("holiday_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessLevel.put("last_modified_at", new TableInfo.Column("last_modified_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessLevel.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessLevel.put("limitation", new TableInfo.Column("limitation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessLevel.put("site_id", new TableInfo.Column("site_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessLevel.put("component", new TableInfo.Column("component", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is compared as text, so "-1" here must match DEFAULT -1 in the CREATE
        // statement exactly.
        _columnsAccessLevel.put("start_date", new TableInfo.Column("start_date", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessLevel.put("end_date", new TableInfo.Column("end_date", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccessLevel = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAccessLevel.add(new TableInfo.ForeignKey("holiday", "NO ACTION", "NO ACTION", Arrays.asList("holiday_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAccessLevel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccessLevel = new TableInfo("access_level", _columnsAccessLevel, _foreignKeysAccessLevel, _indicesAccessLevel);
        final TableInfo _existingAccessLevel = TableInfo.read(_db, "access_level");
        if (!_infoAccessLevel.equals(_existingAccessLevel)) {
          return new RoomOpenHelper.ValidationResult(false, "access_level(com.belrevo.android.libsupremaac.db.room.IntelligentModels.AccessLevel).\n"
                  + " Expected:\n" + _infoAccessLevel + "\n"
                  + " Found:\n" + _existingAccessLevel);
        }
        final HashMap<String, TableInfo.Column> _columnsHoliday = new HashMap<String, TableInfo.Column>(3);
        _columnsHoliday.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoliday.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoliday.put("site_id", new TableInfo.Column("site_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // holiday references no other table, so an empty foreign key set is expected; a foreign
        // key found in the file would fail the check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysHoliday = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHoliday = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHoliday = new TableInfo("holiday", _columnsHoliday, _foreignKeysHoliday, _indicesHoliday);
        final TableInfo _existingHoliday = TableInfo.read(_db, "holiday");
        if (!_infoHoliday.equals(_existingHoliday)) {
          return new RoomOpenHelper.ValidationResult(false, "holiday(com.belrevo.android.libsupremaac.db.room.IntelligentModels.Holiday).\n"
                  + " Expected:\n" + _infoHoliday + "\n"
                  + " Found:\n" + _existingHoliday);
        }
        final HashMap<String, TableInfo.Column> _columnsDst = new HashMap<String, TableInfo.Column>(4);
        _columnsDst.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDst.put("time_zone", new TableInfo.Column("time_zone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDst.put("site_id", new TableInfo.Column("site_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDst.put("dst_offset", new TableInfo.Column("dst_offset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDst = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDst = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDst = new TableInfo("dst", _columnsDst, _foreignKeysDst, _indicesDst);
        final TableInfo _existingDst = TableInfo.read(_db, "dst");
        if (!_infoDst.equals(_existingDst)) {
          return new RoomOpenHelper.ValidationResult(false, "dst(com.belrevo.android.libsupremaac.db.room.IntelligentModels.DST).\n"
                  + " Expected:\n" + _infoDst + "\n"
                  + " Found:\n" + _existingDst);
        }
        final HashMap<String, TableInfo.Column> _columnsDstTime = new HashMap<String, TableInfo.Column>(8);
        _columnsDstTime.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDstTime.put("dst_id", new TableInfo.Column("dst_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDstTime.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDstTime.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDstTime.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDstTime.put("week", new TableInfo.Column("week", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDstTime.put("day_of_week", new TableInfo.Column("day_of_week", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDstTime.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDstTime = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDstTime.add(new TableInfo.ForeignKey("dst", "NO ACTION", "NO ACTION", Arrays.asList("dst_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDstTime = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDstTime = new TableInfo("dst_time", _columnsDstTime, _foreignKeysDstTime, _indicesDstTime);
        final TableInfo _existingDstTime = TableInfo.read(_db, "dst_time");
        if (!_infoDstTime.equals(_existingDstTime)) {
          return new RoomOpenHelper.ValidationResult(false, "dst_time(com.belrevo.android.libsupremaac.db.room.IntelligentModels.DstTime).\n"
                  + " Expected:\n" + _infoDstTime + "\n"
                  + " Found:\n" + _existingDstTime);
        }
        final HashMap<String, TableInfo.Column> _columnsHolidayTime = new HashMap<String, TableInfo.Column>(5);
        _columnsHolidayTime.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayTime.put("holiday_id", new TableInfo.Column("holiday_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayTime.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayTime.put("start_date", new TableInfo.Column("start_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayTime.put("end_date", new TableInfo.Column("end_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHolidayTime = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysHolidayTime.add(new TableInfo.ForeignKey("holiday", "NO ACTION", "NO ACTION", Arrays.asList("holiday_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesHolidayTime = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHolidayTime = new TableInfo("holiday_time", _columnsHolidayTime, _foreignKeysHolidayTime, _indicesHolidayTime);
        final TableInfo _existingHolidayTime = TableInfo.read(_db, "holiday_time");
        if (!_infoHolidayTime.equals(_existingHolidayTime)) {
          return new RoomOpenHelper.ValidationResult(false, "holiday_time(com.belrevo.android.libsupremaac.db.room.IntelligentModels.HolidayTime).\n"
                  + " Expected:\n" + _infoHolidayTime + "\n"
                  + " Found:\n" + _existingHolidayTime);
        }
        final HashMap<String, TableInfo.Column> _columnsCard = new HashMap<String, TableInfo.Column>(3);
        // site_id is both not-null and key position 1, matching PRIMARY KEY(`site_id`) in the card
        // DDL.
        _columnsCard.put("site_id", new TableInfo.Column("site_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("card_id", new TableInfo.Column("card_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("last_modified_at", new TableInfo.Column("last_modified_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCard = new TableInfo("card", _columnsCard, _foreignKeysCard, _indicesCard);
        final TableInfo _existingCard = TableInfo.read(_db, "card");
        if (!_infoCard.equals(_existingCard)) {
          return new RoomOpenHelper.ValidationResult(false, "card(com.belrevo.android.libsupremaac.db.room.IntelligentModels.Card).\n"
                  + " Expected:\n" + _infoCard + "\n"
                  + " Found:\n" + _existingCard);
        }
        final HashMap<String, TableInfo.Column> _columnsAcLog = new HashMap<String, TableInfo.Column>(5);
        // id is the sole key column, position 1, and its DDL has no AUTOINCREMENT, unlike the id
        // of access_schedule.
        _columnsAcLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAcLog.put("log", new TableInfo.Column("log", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAcLog.put("added_at", new TableInfo.Column("added_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAcLog.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAcLog.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAcLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAcLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAcLog = new TableInfo("ac_log", _columnsAcLog, _foreignKeysAcLog, _indicesAcLog);
        final TableInfo _existingAcLog = TableInfo.read(_db, "ac_log");
        if (!_infoAcLog.equals(_existingAcLog)) {
          return new RoomOpenHelper.ValidationResult(false, "ac_log(com.belrevo.android.libsupremaac.db.room.models.AcLog).\n"
                  + " Expected:\n" + _infoAcLog + "\n"
                  + " Found:\n" + _existingAcLog);
        }
        final HashMap<String, TableInfo.Column> _columnsAccessFloors = new HashMap<String, TableInfo.Column>(3);
        // The primary key of access_floors is access_level_id then device_id, so each device of a
        // level holds its own row.
        _columnsAccessFloors.put("access_level_id", new TableInfo.Column("access_level_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessFloors.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessFloors.put("floors", new TableInfo.Column("floors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccessFloors = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAccessFloors.add(new TableInfo.ForeignKey("access_level", "NO ACTION", "NO ACTION", Arrays.asList("access_level_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAccessFloors = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccessFloors = new TableInfo("access_floors", _columnsAccessFloors, _foreignKeysAccessFloors, _indicesAccessFloors);
        final TableInfo _existingAccessFloors = TableInfo.read(_db, "access_floors");
        if (!_infoAccessFloors.equals(_existingAccessFloors)) {
          return new RoomOpenHelper.ValidationResult(false, "access_floors(com.belrevo.android.libsupremaac.db.room.IntelligentModels.AccessFloors).\n"
                  + " Expected:\n" + _infoAccessFloors + "\n"
                  + " Found:\n" + _existingAccessFloors);
        }
        // Reached only after all eleven tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "14d9c7c6f468c855c06151e996981396", "ba98220c312249b148f566100501ab84");
    // The SQLite helper receives the context, the database name from the configuration and the
    // RoomOpenHelper callback, so every create, upgrade and open of that file passes through the
    // delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so whoever built the configuration chooses the
    // concrete helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the same eleven tables that createAllTables creates, so a write to any of them can
   * notify observers. The maps are empty because no shadow tables or views are registered.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "access_device","access_schedule","access_schedule_time","access_level","holiday","dst","dst_time","holiday_time","card","ac_log","access_floors");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since the deletes, checkpoint and VACUUM below block on
    // disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // API 21 and later defers foreign key checks inside the transaction; older versions instead
    // switch enforcement off for the whole clear.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      // Must come before beginTransaction, because SQLite ignores a change to foreign_keys made
      // while a transaction is open.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // defer_foreign_keys lasts only until this transaction ends and moves checks to commit,
        // when every table is already empty.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Deletes every row of all eleven tables. holiday_time is emptied after its parent holiday
      // and access_floors after access_level; that order is accepted only because checks are
      // deferred or switched off.
      _db.execSQL("DELETE FROM `access_device`");
      _db.execSQL("DELETE FROM `access_schedule_time`");
      _db.execSQL("DELETE FROM `access_schedule`");
      _db.execSQL("DELETE FROM `access_level`");
      _db.execSQL("DELETE FROM `holiday`");
      _db.execSQL("DELETE FROM `dst_time`");
      _db.execSQL("DELETE FROM `dst`");
      _db.execSQL("DELETE FROM `holiday_time`");
      _db.execSQL("DELETE FROM `card`");
      _db.execSQL("DELETE FROM `ac_log`");
      _db.execSQL("DELETE FROM `access_floors`");
      // Without this mark, endTransaction rolls back and no rows are removed.
      super.setTransactionSuccessful();
    } finally {
      // Inside finally, so the transaction is ended and foreign keys are restored even if a DELETE
      // throws.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full checkpoint moves the WAL contents into the main file; the returned cursor is closed
      // at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside an open transaction, so it is skipped when the caller still holds an
      // outer transaction on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Lock-free fast path once the DAO exists; the lock is taken only on the first calls, when the
   * field may still be null.
   */
  @Override
  public AccessDao accessDao() {
    if (_accessDao != null) {
      return _accessDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have built the DAO between the
        // first check and taking the lock; without it two instances could be created.
        if(_accessDao == null) {
          _accessDao = new AccessDaoImpl(this);
        }
        return _accessDao;
      }
    }
  }

  /**
   * Same double-checked locking as accessDao, guarding _logDao with the same lock on this
   * database.
   */
  @Override
  public LogDao2 logDao() {
    if (_logDao != null) {
      return _logDao;
    } else {
      synchronized(this) {
        // Second check under the lock, so only one LogDaoImpl is ever stored even when several
        // threads call at once.
        if(_logDao == null) {
          _logDao = new LogDaoImpl(this);
        }
        return _logDao;
      }
    }
  }
}
