/*
 * Keeps an access-control model in SQLite through Room and answers lookups against it: access
 * levels per site, the devices and elevator floors tied to them, weekly schedules with time
 * windows, holidays with dated periods, DST rules and their transition times, and card records.
 * The constructor builds one insertion adapter per entity and one reusable DELETE statement per
 * cleanup query, all tied to the same RoomDatabase. Read methods run a one-shot RoomSQLiteQuery
 * and turn a missing row into null, 0 or an empty array rather than throwing. Writes run inside a
 * transaction. Deletes touch one table each, keyed by a parent or site id, so clearing a level's
 * data takes several calls in an order the caller chooses.
 */
package app.access.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.access.entity.AccessDevice;
import app.access.entity.AccessFloors;
import app.access.entity.AccessLevel;
import app.access.entity.AccessSchedule;
import app.access.entity.AccessScheduleTime;
import app.access.entity.Card;
import app.access.entity.DateRange;
import app.access.entity.Dst;
import app.access.entity.DstTime;
import app.access.entity.Holiday;
import app.access.entity.HolidayTime;
import app.access.entity.TimeRange;
import app.storage.converter.ArrayListConverter;

import java.util.ArrayList;

/**
 * Room 2.2 implementation of AccessDao (written by hand in the shape Room's processor gives, as
 * no annotation processing runs in this build).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AccessDaoImpl implements AccessDao {
  // Every adapter, shared statement and query in this class runs against this one database, and
  // each write opens its transaction on it.
  public final RoomDatabase database;

  // Each insertion adapter compiles its INSERT once and reuses it for every insert call. Each
  // SharedSQLiteStatement holds one compiled DELETE that a method borrows with acquire and hands
  // back with release, so the statement can be reused on later calls.
  public final EntityInsertionAdapter<AccessFloors> __insertionAdapterOfAccessFloors;
  public final EntityInsertionAdapter<AccessSchedule> __insertionAdapterOfAccessSchedule;
  public final SharedSQLiteStatement __preparedStmtOfDeleteCards;
  public final EntityInsertionAdapter<AccessLevel> __insertionAdapterOfAccessLevel;
  public final SharedSQLiteStatement __preparedStmtOfDeleteAccessFloors;
  public final SharedSQLiteStatement __preparedStmtOfDeleteHolidayTimes;
  public final SharedSQLiteStatement __preparedStmtOfDeleteAccessSchedules;
  public final SharedSQLiteStatement __preparedStmtOfDeleteAccessLevel;
  public final SharedSQLiteStatement __preparedStmtOfDeleteAccessDevices;
  public final SharedSQLiteStatement __preparedStmtOfDeleteDst;
  public final SharedSQLiteStatement __preparedStmtOfDeleteDstTimes;
  public final SharedSQLiteStatement __preparedStmtOfDeleteHolidays;
  public final SharedSQLiteStatement __preparedStmtOfDeleteScheduleTimes;
  public final EntityInsertionAdapter<AccessScheduleTime> __insertionAdapterOfAccessScheduleTime;
  public final EntityInsertionAdapter<Holiday> __insertionAdapterOfHoliday;
  public final EntityInsertionAdapter<HolidayTime> __insertionAdapterOfHolidayTime;
  public final EntityInsertionAdapter<Dst> __insertionAdapterOfDst;
  public final EntityInsertionAdapter<DstTime> __insertionAdapterOfDstTime;
  public final EntityInsertionAdapter<Card> __insertionAdapterOfCard;
  public final EntityInsertionAdapter<AccessDevice> __insertionAdapterOfAccessDevice;

  // Used both when floors are written and when getFloors reads them, so the string format stored
  // is the one parsed back.
  public final ArrayListConverter __arrayListConverter = new ArrayListConverter();

  public AccessDaoImpl(RoomDatabase __db) {
    this.database = __db;
    // INSERT OR ABORT means a constraint violation stops the statement with an exception. The
    // transaction in insertAccessFloors then ends without being marked successful, and the insert
    // is rolled back.
    this.__insertionAdapterOfAccessFloors = new EntityInsertionAdapter<AccessFloors>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `access_floors` (`access_level_id`,`device_id`,`floors`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccessFloors value) {
        // bindString does not accept null, so every nullable field is bound as SQL NULL through
        // this branch.
        if (value.accessLevelId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.accessLevelId);
        }
        if (value.deviceId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.deviceId);
        }
        // The whole floors list goes into one text column. If the converter returns null, the
        // column stores NULL.
        final String _tmp3 = __arrayListConverter.serialize(value.floors);
        if (_tmp3 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp3);
        }
      }
    };
    this.__insertionAdapterOfAccessSchedule = new EntityInsertionAdapter<AccessSchedule>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes an id of 0 as NULL, so an unset id leaves key assignment to the
        // table; any other id is stored as given. getLatestScheduleId is how a caller reads back
        // the id the table chose.
        return "INSERT OR ABORT INTO `access_schedule` (`id`,`access_level_id`,`day_of_week`,`limitation`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccessSchedule value) {
        // id is a primitive long, so no null branch is needed; 0 serves as the "unset" value that
        // nullif recognises.
        stmt.bindLong(1, value.id);
        if (value.accessLevelId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.accessLevelId);
        }
        if (value.dayOfWeek == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.dayOfWeek);
        }
        // limitation is a primitive and is bound as a long as-is.
        stmt.bindLong(4, value.limitation);
      }
    };
    // Used by deleteCards to clear every card row of one site in a single statement.
    this.__preparedStmtOfDeleteCards = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM card WHERE site_id = ?";
        return _query;
      }
    };
    this.__insertionAdapterOfAccessLevel = new EntityInsertionAdapter<AccessLevel>(__db) {
      @Override
      public String createQuery() {
        // Unlike schedules, an access level's id is a caller-supplied string with no nullif, so
        // the caller must supply it.
        return "INSERT OR ABORT INTO `access_level` (`id`,`holiday_id`,`last_modified_at`,`type`,`limitation`,`site_id`,`component`,`start_date`,`end_date`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccessLevel value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.holidayId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.holidayId);
        }
        // lastModifiedAt is read back by getAccessLevelLastModified. startDate and endDate are
        // read back as longs by getAccessLevelDateRange.
        stmt.bindLong(3, value.lastModifiedAt);
        stmt.bindLong(4, value.type);
        stmt.bindLong(5, value.limitation);
        if (value.siteId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.siteId);
        }
        if (value.component == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.component);
        }
        stmt.bindLong(8, value.startDate);
        stmt.bindLong(9, value.endDate);
      }
    };
    // Removes a level's floor rows. Because it is keyed by access_level_id, it clears floors for
    // every device of that level.
    this.__preparedStmtOfDeleteAccessFloors = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM access_floors WHERE access_level_id = ?";
        return _query;
      }
    };
    // Removes the dated periods of one holiday. The holiday row itself is removed only by
    // deleteHolidays, which is keyed by site.
    this.__preparedStmtOfDeleteHolidayTimes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM holiday_time WHERE holiday_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAccessSchedules = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM access_schedule WHERE access_level_id = ?";
        return _query;
      }
    };
    // Removes only the access_level row. Its schedules, devices and floors have their own delete
    // methods.
    this.__preparedStmtOfDeleteAccessLevel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM access_level WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAccessDevices = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM access_device WHERE access_level_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDst = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The missing space in "id= ?" makes no difference to SQLite.
        final String _query = "DELETE FROM dst WHERE id= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDstTimes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dst_time WHERE dst_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteHolidays = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM holiday WHERE site_id = ?";
        return _query;
      }
    };
    // Keyed by the numeric schedule id, which is why deleteScheduleTimes binds a long instead of a
    // string.
    this.__preparedStmtOfDeleteScheduleTimes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM access_schedule_time WHERE access_schedule_id = ?";
        return _query;
      }
    };
    this.__insertionAdapterOfAccessScheduleTime = new EntityInsertionAdapter<AccessScheduleTime>(__db) {
      @Override
      public String createQuery() {
        // The same nullif rule as schedules: an id of 0 lets the table assign the key.
        // accessScheduleId must hold an existing access_schedule.id, which a caller typically
        // obtains from getLatestScheduleId after insertAccessSchedule.
        return "INSERT OR ABORT INTO `access_schedule_time` (`id`,`access_schedule_id`,`st`,`et`,`limitation`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccessScheduleTime value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.accessScheduleId);
        if (value.st == null) {
          stmt.bindNull(3);
        } else {
          // st and et are bound as text. hasScheduledAccess compares the caller's local time
          // against them with BETWEEN, so both sides must use the same format for the comparison
          // to follow time order. As text, "9:00" sorts after "10:00", while "09:00" sorts before
          // it.
          stmt.bindString(3, value.st);
        }
        if (value.et == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.et);
        }
        stmt.bindLong(5, value.limitation);
      }
    };
    this.__insertionAdapterOfHoliday = new EntityInsertionAdapter<Holiday>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `holiday` (`id`,`name`,`site_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Holiday value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.siteId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.siteId);
        }
      }
    };
    this.__insertionAdapterOfHolidayTime = new EntityInsertionAdapter<HolidayTime>(__db) {
      @Override
      public String createQuery() {
        // Start and end dates are stored as strings. hasHolidayTimeInRange tests a caller date
        // against them with BETWEEN, so the caller's date must share their format.
        return "INSERT OR ABORT INTO `holiday_time` (`id`,`holiday_id`,`name`,`start_date`,`end_date`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HolidayTime value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.holidayId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.holidayId);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.startDate == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.startDate);
        }
        if (value.endDate == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.endDate);
        }
      }
    };
    this.__insertionAdapterOfDst = new EntityInsertionAdapter<Dst>(__db) {
      @Override
      public String createQuery() {
        // A DST rule is looked up later by the pair of time_zone and site_id, through getDstId and
        // getDstOffset.
        return "INSERT OR ABORT INTO `dst` (`id`,`time_zone`,`site_id`,`dst_offset`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Dst value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.timeZone == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.timeZone);
        }
        if (value.siteId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.siteId);
        }
        // dstOffset is read back by getDstOffset. That method returns the same 0 whether a rule
        // with offset 0 exists or no rule exists.
        stmt.bindLong(4, value.dstOffset);
      }
    };
    this.__insertionAdapterOfDstTime = new EntityInsertionAdapter<DstTime>(__db) {
      @Override
      public String createQuery() {
        // The id uses nullif, as schedules do. findDstTime looks rows up by dst_id together with
        // type.
        return "INSERT OR ABORT INTO `dst_time` (`id`,`dst_id`,`type`,`year`,`month`,`week`,`day_of_week`,`time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DstTime value) {
        stmt.bindLong(1, value.id);
        if (value.dstId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.dstId);
        }
        stmt.bindLong(3, value.type);
        stmt.bindLong(4, value.year);
        stmt.bindLong(5, value.month);
        stmt.bindLong(6, value.week);
        if (value.dayOfWeek == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.dayOfWeek);
        }
        if (value.time == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.time);
        }
      }
    };
    this.__insertionAdapterOfCard = new EntityInsertionAdapter<Card>(__db) {
      @Override
      public String createQuery() {
        // getCardLastModified later reads last_modified_at back by site_id.
        return "INSERT OR ABORT INTO `card` (`site_id`,`card_id`,`last_modified_at`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Card value) {
        if (value.siteId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.siteId);
        }
        if (value.cardId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.cardId);
        }
        stmt.bindLong(3, value.lastModifiedAt);
      }
    };
    this.__insertionAdapterOfAccessDevice = new EntityInsertionAdapter<AccessDevice>(__db) {
      @Override
      public String createQuery() {
        // One device row exists per access level it belongs to. serial is the key most lookups
        // filter on, and device_id is the column access_floors joins on.
        return "INSERT OR ABORT INTO `access_device` (`access_level_id`,`serial`,`model`,`name`,`time_zone`,`device_id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccessDevice value) {
        if (value.accessLevelId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.accessLevelId);
        }
        if (value.serial == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.serial);
        }
        if (value.model == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.model);
        }
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        if (value.timeZone == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.timeZone);
        }
        if (value.deviceId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.deviceId);
        }
      }
    };
  }

  @Override
  public String[] getElevatorLevelIds(final String siteId, final String serial) {
    // access_device has no id column, so the bare "id" resolves to l.id. A level linked twice to
    // the same serial appears twice in the result.
    final String _sql = "SELECT id FROM access_level l JOIN access_device d ON d.access_level_id = l.id WHERE l.component = 'ELEVATOR' AND l.site_id = ? AND d.serial = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (siteId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, siteId);
    }
    if (serial == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, serial);
    }
    // Room's check that this blocking call is not running inside a suspending transaction on this
    // thread.
    database.assertNotSuspendingTransaction();
    // false: the cursor is returned as-is rather than copied into memory. null: the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // The array is sized from the row count before iterating, so each row fills one slot. No
      // match gives a zero-length array, never null.
      final String[] _result = new String[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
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
  public ArrayList getFloors(final String accessLevelId, final String serial) {
    // Only the first row is used. If several device rows match, no ORDER BY fixes which one that
    // is.
    final String _sql = "SELECT floors FROM access_floors f \nJOIN access_device d ON d.device_id = f.device_id \nWHERE f.access_level_id = ? AND d.serial = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (accessLevelId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, accessLevelId);
    }
    if (serial == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, serial);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final ArrayList _result;
      if(_cursor.moveToFirst()) {
        final String _tmp;
        _tmp = _cursor.getString(0);
        // The stored string is parsed back into a list by the same converter that serialized it on
        // insert.
        _result = __arrayListConverter.deserialize(_tmp);
      } else {
        // null means no floor row matched, which callers can tell apart from a stored empty list.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DstTime findDstTime(final String dstId, final long type) {
    // SELECT * has no fixed column order, so the indices below are resolved by name. Only the
    // first matching row is mapped.
    final String _sql = "SELECT * FROM dst_time WHERE dst_id = ? AND type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (dstId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, dstId);
    }
    _statement.bindLong(2, type);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Every index is resolved before moving the cursor. A missing column throws even when no row
      // matches.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDstId = CursorUtil.getColumnIndexOrThrow(_cursor, "dst_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "week");
      final int _cursorIndexOfDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "day_of_week");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final DstTime _result;
      if(_cursor.moveToFirst()) {
        _result = new DstTime();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.dstId = _cursor.getString(_cursorIndexOfDstId);
        _result.type = _cursor.getLong(_cursorIndexOfType);
        _result.year = _cursor.getLong(_cursorIndexOfYear);
        _result.month = _cursor.getLong(_cursorIndexOfMonth);
        _result.week = _cursor.getLong(_cursorIndexOfWeek);
        _result.dayOfWeek = _cursor.getString(_cursorIndexOfDayOfWeek);
        _result.time = _cursor.getString(_cursorIndexOfTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getDstOffset(final String timeZone, final String siteId) {
    // Returns 0 when no rule matches the zone and site.
    final String _sql = "SELECT dst_offset FROM dst WHERE time_zone = ? AND site_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (timeZone == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, timeZone);
    }
    if (siteId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, siteId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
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
  public String getDeviceTimeZone(final String serial) {
    // A serial can have one device row per level. This returns the time zone of whichever matching
    // row comes first, or null when there is none.
    final String _sql = "SELECT time_zone FROM access_device WHERE serial = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (serial == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, serial);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TimeRange getScheduleTimeRange(final String accessLevelId, final String dayOfWeek) {
    // A day with several time windows still yields one TimeRange, taken from the first joined row;
    // null means no window for that day.
    final String _sql = "SELECT t.st, t.et FROM access_schedule_time t \nJOIN access_schedule s ON s.id = t.access_schedule_id \nWHERE s.access_level_id = ? AND s.day_of_week = ?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (accessLevelId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, accessLevelId);
    }
    if (dayOfWeek == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, dayOfWeek);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // The aliased t.st and t.et come back under their bare column names, so lookup by "st" and
      // "et" works.
      final int _cursorIndexOfSt = CursorUtil.getColumnIndexOrThrow(_cursor, "st");
      final int _cursorIndexOfEt = CursorUtil.getColumnIndexOrThrow(_cursor, "et");
      final TimeRange _result;
      if(_cursor.moveToFirst()) {
        _result = new TimeRange();
        _result.st = _cursor.getString(_cursorIndexOfSt);
        _result.et = _cursor.getString(_cursorIndexOfEt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DateRange getAccessLevelDateRange(final String id) {
    // Returns null when the level is missing. Otherwise both longs are copied into a new
    // DateRange.
    final String _sql = "SELECT start_date, end_date FROM access_level WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final DateRange _result;
      if(_cursor.moveToFirst()) {
        _result = new DateRange();
        _result.startDate = _cursor.getLong(_cursorIndexOfStartDate);
        _result.endDate = _cursor.getLong(_cursorIndexOfEndDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAccessFloors(final AccessFloors accessLevelFloors) {
    // Every insert follows this pattern: begin, insert, mark successful, end. If insert throws,
    // endTransaction runs without the success mark and rolls back. Inside an outer transaction it
    // commits only with the outer one.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __insertionAdapterOfAccessFloors.insert(accessLevelFloors);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long hasElevatorFloors(final String serial, final String siteId) {
    // Walks device to floors, then device to level, and requires an ELEVATOR level in the site.
    // EXISTS always yields exactly one row holding 1 or 0, so the result is 1 when at least one
    // floor row matches.
    final String _sql = "SELECT EXISTS (SELECT f.device_id FROM access_floors f \nJOIN access_device d ON d.device_id = f.device_id \nJOIN access_level l ON l.id = d.access_level_id \nWHERE l.component = 'ELEVATOR' AND d.serial = ? AND l.site_id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (serial == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, serial);
    }
    if (siteId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, siteId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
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
  public String getAccessLevelComponent(final String id) {
    // Returns null both when the level is missing and when its component is NULL.
    final String _sql = "SELECT component FROM access_level WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long hasAccessLevel(final String siteId, final int type) {
    // The int type is widened to long for binding. The result is 1 or 0 from EXISTS.
    final String _sql = "SELECT EXISTS(SELECT id FROM access_level WHERE site_id = ? AND type = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (siteId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, siteId);
    }
    _statement.bindLong(2, type);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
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
  public long hasScheduledAccess(final String siteId, final String serial, final String dayOfWeek, final String localTime) {
    // Joins time window to schedule, schedule to the device rows of the same level, and those to
    // the level to filter by site. The unqualified st and et resolve to the time table. BETWEEN
    // includes both ends: with st "08:00" and et "17:00", a local time of "17:00" gives 1. A
    // window whose st sorts after et matches nothing.
    final String _sql = "SELECT EXISTS(SELECT access_schedule_id FROM access_schedule_time t \nJOIN access_schedule s ON s.id = t.access_schedule_id \nJOIN access_device d ON d.access_level_id = s.access_level_id \nJOIN access_level l ON l.id = d.access_level_id \nWHERE l.site_id = ? AND d.serial = ? AND s.day_of_week = ? AND ? BETWEEN st AND et)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    if (siteId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, siteId);
    }
    if (serial == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, serial);
    }
    if (dayOfWeek == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, dayOfWeek);
    }
    if (localTime == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, localTime);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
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
  public long hasHolidayTimeInRange(final String accessLevelId, final String date) {
    // Follows the level's holiday_id to the holiday and then to its dated periods. The date
    // matches when it falls within a period, ends included. A level with a NULL holiday_id never
    // matches, because NULL is not equal to any id.
    final String _sql = "SELECT EXISTS(\nSELECT ht.id FROM holiday_time ht\nJOIN holiday h ON h.id = ht.holiday_id\nJOIN access_level l ON l.holiday_id = h.id\nWHERE l.id = ? \nAND ? BETWEEN ht.start_date AND ht.end_date)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (accessLevelId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, accessLevelId);
    }
    if (date == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, date);
    }
    // The result is 1 when any period of the level's holiday contains the date, else 0.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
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
  public long countDevicesInSite(final String siteId) {
    // Counts device rows rather than distinct serials: one serial linked to two levels of the site
    // counts 2. COUNT always returns one row, so a site with no devices gives 0.
    final String _sql = "SELECT COUNT(*) FROM access_device d \nJOIN access_level l ON d.access_level_id = l.id \nWHERE l.site_id = ?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (siteId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, siteId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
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
  public void insertAccessSchedule(final AccessSchedule accessSchedule) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __insertionAdapterOfAccessSchedule.insert(accessSchedule);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long hasHoliday(final String holidayId) {
    // The result is 1 or 0. Binding a null id matches nothing and gives 0.
    final String _sql = "SELECT EXISTS(SELECT id FROM holiday WHERE id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (holidayId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, holidayId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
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
  public void deleteCards(final String siteId) {
    // Every delete follows this pattern: borrow the shared statement, bind it, run it in a
    // transaction, and hand it back in finally. The row count from executeUpdateDelete is
    // discarded. A null siteId binds NULL, and "site_id = NULL" deletes nothing.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCards.acquire();
    if (siteId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, siteId);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Released after endTransaction, whether or not the delete succeeded, so a later call can
      // reuse the compiled statement.
      __preparedStmtOfDeleteCards.release(_stmt);
    }
  }

  @Override
  public long getCardLastModified(final String siteId) {
    // With several cards in a site, no ORDER BY fixes which row's timestamp is returned. No cards
    // gives 0.
    final String _sql = "SELECT last_modified_at FROM card WHERE site_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (siteId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, siteId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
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
  public long[] getScheduleIds(final String accessLevelId) {
    // Returns an empty array when the level has no schedules. Each id can then be passed to
    // deleteScheduleTimes.
    final String _sql = "SELECT id FROM access_schedule WHERE access_level_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (accessLevelId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, accessLevelId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final long[] _result = new long[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final long _item;
        _item = _cursor.getLong(0);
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
  public long getLatestScheduleId(final String accessLevelId) {
    // Picks the row with the largest ROWID, which for auto-assigned keys is the one inserted last.
    // Rows with rowids 3 and 5 give the id of row 5. No schedules gives 0, the same value nullif
    // treats as unset.
    final String _sql = "SELECT id FROM access_schedule WHERE access_level_id = ? ORDER BY ROWID DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (accessLevelId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, accessLevelId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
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
  public void insertAccessLevel(final AccessLevel accessLevel) {
    // The level id is caller-supplied, so reinserting an existing id fails if the table enforces a
    // unique key, and the transaction rolls back.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __insertionAdapterOfAccessLevel.insert(accessLevel);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAccessFloors(final String accessLevelId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAccessFloors.acquire();
    if (accessLevelId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, accessLevelId);
    }
    database.beginTransaction();
    try {
      // Removes every floor row of the level, whichever device it belongs to.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      __preparedStmtOfDeleteAccessFloors.release(_stmt);
    }
  }

  @Override
  public void deleteHolidayTimes(final String holidayId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHolidayTimes.acquire();
    if (holidayId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, holidayId);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      __preparedStmtOfDeleteHolidayTimes.release(_stmt);
    }
  }

  @Override
  public void deleteAccessSchedules(final String accessLevelId) {
    // Schedule time rows are keyed by schedule id, not level id, so this leaves them in place.
    // deleteScheduleTimes clears them, using ids from getScheduleIds.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAccessSchedules.acquire();
    if (accessLevelId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, accessLevelId);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      __preparedStmtOfDeleteAccessSchedules.release(_stmt);
    }
  }

  @Override
  public void deleteAccessLevel(final String id) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAccessLevel.acquire();
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      __preparedStmtOfDeleteAccessLevel.release(_stmt);
    }
  }

  @Override
  public void deleteAccessDevices(final String accessLevelId) {
    // Removes device rows by level. The floors and level of those devices have their own delete
    // methods.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAccessDevices.acquire();
    if (accessLevelId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, accessLevelId);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      __preparedStmtOfDeleteAccessDevices.release(_stmt);
    }
  }

  @Override
  public String[] getAccessLevelIds(final String siteId) {
    // Returns an empty array when the site has no levels.
    final String _sql = "SELECT id FROM access_level WHERE site_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (siteId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, siteId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final String[] _result = new String[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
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
  public String[] getAccessLevelIdsBySerial(final String siteId, final String serial) {
    // Same join as getElevatorLevelIds without the ELEVATOR filter. Again, a bare "id" resolves to
    // the level id.
    final String _sql = "SELECT id FROM access_level l JOIN access_device d ON d.access_level_id = l.id WHERE l.site_id = ? AND d.serial = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (siteId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, siteId);
    }
    if (serial == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, serial);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final String[] _result = new String[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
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
  public long getAccessLevelLastModified(final String accessLevelId) {
    // Returns 0 when the level is missing, the same value a stored 0 would give.
    final String _sql = "SELECT last_modified_at FROM access_level WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (accessLevelId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, accessLevelId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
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
  public void deleteDst(final String dstId) {
    // Removes only the dst row. Its dst_time rows are keyed by dst_id and are cleared by
    // deleteDstTimes.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDst.acquire();
    if (dstId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, dstId);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      __preparedStmtOfDeleteDst.release(_stmt);
    }
  }

  @Override
  public void deleteDstTimes(final String dstId) {
    // Removes every transition time of the rule, whatever its type.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDstTimes.acquire();
    if (dstId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, dstId);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      __preparedStmtOfDeleteDstTimes.release(_stmt);
    }
  }

  @Override
  public void deleteHolidays(final String siteId) {
    // Removes the site's holiday rows but not their periods. Those are cleared per holiday with
    // deleteHolidayTimes, using ids from getHolidayIds.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHolidays.acquire();
    if (siteId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, siteId);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      __preparedStmtOfDeleteHolidays.release(_stmt);
    }
  }

  @Override
  public String[] getHolidayIds(final String siteId) {
    // Returns an empty array when the site has no holidays.
    final String _sql = "SELECT id FROM holiday WHERE site_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (siteId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, siteId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final String[] _result = new String[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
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
  public String[] getDstIds(final String siteId) {
    // Lists the site's DST rule ids, which deleteDst and deleteDstTimes take one at a time.
    final String _sql = "SELECT id FROM dst WHERE site_id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (siteId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, siteId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final String[] _result = new String[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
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
  public String getDstId(final String timeZone, final String siteId) {
    // If several rules share a zone and site, the first row is returned. No match gives null.
    final String _sql = "SELECT id FROM dst WHERE time_zone= ? AND site_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (timeZone == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, timeZone);
    }
    if (siteId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, siteId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteScheduleTimes(final long scheduleId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteScheduleTimes.acquire();
    // The schedule id is primitive, so there is no null branch. An id of 0 matches no row once
    // keys have been assigned.
    _stmt.bindLong(1, scheduleId);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      __preparedStmtOfDeleteScheduleTimes.release(_stmt);
    }
  }

  @Override
  public void insertAccessScheduleTime(final AccessScheduleTime scheduleTime) {
    // With id 0 the table assigns the key. The schedule it refers to must already exist for its
    // time to be found through the join in hasScheduledAccess.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __insertionAdapterOfAccessScheduleTime.insert(scheduleTime);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertHoliday(final Holiday holiday) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The holiday id is caller-supplied. Access levels reference it through holiday_id, and
      // hasHoliday can test for it.
      __insertionAdapterOfHoliday.insert(holiday);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertHolidayTime(final HolidayTime holidayTime) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The holidayId field links the period to its holiday row for the join in
      // hasHolidayTimeInRange.
      __insertionAdapterOfHolidayTime.insert(holidayTime);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertDst(final Dst dst) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The stored time_zone and site_id pair is what getDstId and getDstOffset later match on.
      __insertionAdapterOfDst.insert(dst);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertDstTime(final DstTime dstTime) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // With id 0 the table assigns the key. findDstTime later finds the row by dst_id and type.
      __insertionAdapterOfDstTime.insert(dstTime);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertCard(final Card card) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Several cards per site are allowed here. Only deleteCards removes them, all at once.
      __insertionAdapterOfCard.insert(card);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertAccessDevice(final AccessDevice accessDevice) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Each call adds one device row for one level. Linking a serial to several levels takes one
      // call per level.
      __insertionAdapterOfAccessDevice.insert(accessDevice);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
