/*
 * Implements the timestamp DAO over the ac_timestamp_data table, keyed by site_id. The constructor
 * builds the write adapters once, and insert and update reuse them. Each write runs in its own
 * transaction that commits only if the adapter call returns. findBySiteId acquires a pooled query
 * and maps at most one row back into a TimestampData. Its finally block closes the cursor and
 * releases the statement.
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

import app.cache.entity.TimestampData;

@SuppressWarnings("unchecked")
public final class TimestampDaoImpl implements TimestampDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<TimestampData> __insertionAdapterOfTimestampData;

  public final EntityDeletionOrUpdateAdapter<TimestampData> __updateAdapterOfTimestampData;

  public TimestampDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfTimestampData = new EntityInsertionAdapter<TimestampData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: inserting a site id that already has a row fails instead of overwriting its
        // stored timestamps, so a known site must go through update.
        return "INSERT OR ABORT INTO `ac_timestamp_data` (`site_id`,`card_timestamp`,`template_timestamp`,`site_timestamp`,`user_template_timestamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimestampData value) {
        // A null site id is bound as SQL NULL, since bindString is not used for null.
        if (value.getSiteId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSiteId());
        }
        stmt.bindLong(2, value.getCardTimestamp());
        stmt.bindLong(3, value.getTemplateTimestamp());
        stmt.bindLong(4, value.getSiteTimestamp());
        stmt.bindLong(5, value.getUserTemplateTimestamp());
      }
    };
    // The deletion adapter is created but never stored or used.
    new EntityDeletionOrUpdateAdapter<TimestampData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ac_timestamp_data` WHERE `site_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimestampData value) {
        if (value.getSiteId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSiteId());
        }
      }
    };
    this.__updateAdapterOfTimestampData = new EntityDeletionOrUpdateAdapter<TimestampData>(__db) {
      @Override
      public String createQuery() {
        // The sixth placeholder is the WHERE key and receives the same site id as the first, so
        // the matched row is rewritten in place.
        return "UPDATE OR ABORT `ac_timestamp_data` SET `site_id` = ?,`card_timestamp` = ?,`template_timestamp` = ?,`site_timestamp` = ?,`user_template_timestamp` = ? WHERE `site_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimestampData value) {
        if (value.getSiteId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSiteId());
        }
        stmt.bindLong(2, value.getCardTimestamp());
        stmt.bindLong(3, value.getTemplateTimestamp());
        stmt.bindLong(4, value.getSiteTimestamp());
        stmt.bindLong(5, value.getUserTemplateTimestamp());
        // With a null site id the WHERE clause compares against NULL, which is never true, so the
        // update touches no row.
        if (value.getSiteId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSiteId());
        }
      }
    };
  }

  @Override
  public void insert(final TimestampData data) {
    database.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    database.beginTransaction();
    try {
      __insertionAdapterOfTimestampData.insert(data);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(final TimestampData data) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle returns the count of changed rows, which is not used.
      __updateAdapterOfTimestampData.handle(data);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public TimestampData findBySiteId(final String siteId) {
    final String _sql = "SELECT * FROM ac_timestamp_data WHERE site_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding null produces site_id = NULL, which never matches in SQL, so a null argument always
    // returns null.
    if (siteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, siteId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Positions are resolved by column name, so the column order of SELECT * does not matter; a
      // missing column throws.
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
      final int _cursorIndexOfCardTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "card_timestamp");
      final int _cursorIndexOfTemplateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "template_timestamp");
      final int _cursorIndexOfSiteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "site_timestamp");
      final int _cursorIndexOfUserTemplateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "user_template_timestamp");
      final TimestampData _result;
      // site_id is the primary key, so there is at most one row, and only the first is read.
      if(_cursor.moveToFirst()) {
        final String _tmpSiteId;
        _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
        // The one-argument constructor sets every timestamp to 0, and each setter below overwrites
        // it with the stored value.
        _result = new TimestampData(_tmpSiteId);
        final long _tmpCardTimestamp;
        _tmpCardTimestamp = _cursor.getLong(_cursorIndexOfCardTimestamp);
        _result.setCardTimestamp(_tmpCardTimestamp);
        final long _tmpTemplateTimestamp;
        _tmpTemplateTimestamp = _cursor.getLong(_cursorIndexOfTemplateTimestamp);
        _result.setTemplateTimestamp(_tmpTemplateTimestamp);
        final long _tmpSiteTimestamp;
        _tmpSiteTimestamp = _cursor.getLong(_cursorIndexOfSiteTimestamp);
        _result.setSiteTimestamp(_tmpSiteTimestamp);
        final long _tmpUserTemplateTimestamp;
        _tmpUserTemplateTimestamp = _cursor.getLong(_cursorIndexOfUserTemplateTimestamp);
        _result.setUserTemplateTimestamp(_tmpUserTemplateTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
