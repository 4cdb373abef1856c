/*
 * Implements the bug-report queries on a RoomDatabase, turning each BugReport into bound SQL
 * parameters and each stored log string back into a HashMap. The constructor builds one adapter or
 * shared statement per kind of write, all tied to the same database and sharing one
 * HashMapConverter that serializes on write and deserializes on read. Every write runs inside its
 * own transaction, which commits only if setTransactionSuccessful is reached before
 * endTransaction. Every read binds its arguments into a pooled RoomSQLiteQuery, runs it through
 * DBUtil, and closes the cursor and releases the query in a finally block. Reads and writes alike
 * call assertNotSuspendingTransaction first.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.storage.converter.HashMapConverter;
import app.cache.entity.BugReport;

import java.util.HashMap;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BugReportDaoImpl implements BugReportDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<BugReport> __insertionAdapterOfBugReport;

    private final EntityDeletionOrUpdateAdapter<BugReport> __deletionAdapterOfBugReport;

    public final EntityDeletionOrUpdateAdapter<BugReport> __updateAdapterOfBugReport;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public final SharedSQLiteStatement __preparedStmtOfDeleteByTypeAndSite;

    // One converter instance per DAO, used both by the insert and update adapters when binding and
    // by getLog and getAllLogs when parsing rows.
    public final HashMapConverter __hashMapConverter = new HashMapConverter();

    public BugReportDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR ABORT means a row that breaks a table constraint aborts the statement, so
        // insert throws instead of replacing the existing row.
        this.__insertionAdapterOfBugReport = new EntityInsertionAdapter<BugReport>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `ac_bug_report` (`type`,`site_id`,`log`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BugReport value) {
                // Parameter positions follow the column list in createQuery: 1 is type, 2 is
                // site_id, 3 is log. A null site id is bound as SQL NULL because bindString does
                // not accept null.
                stmt.bindLong(1, value.getType());
                if (value.getSiteId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSiteId());
                }
                final String _tmp;
                // The map is stored as the converter's string form; when the converter returns
                // null, the log column is left NULL.
                _tmp = __hashMapConverter.serialize(value.getData());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
            }
        };
        this.__deletionAdapterOfBugReport = new EntityDeletionOrUpdateAdapter<BugReport>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `ac_bug_report` WHERE `type` = ? AND `site_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BugReport value) {
                stmt.bindLong(1, value.getType());
                if (value.getSiteId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSiteId());
                }
            }
        };
        // The entity is bound twice: its values fill parameters 1 to 3 and its own type and site
        // id fill the WHERE clause in 4 and 5. The key columns are therefore rewritten with the
        // values they already hold, and only log changes in effect. A null site id binds NULL in
        // the WHERE clause, and NULL = NULL is never true in SQL, so such an update touches no
        // row.
        this.__updateAdapterOfBugReport = new EntityDeletionOrUpdateAdapter<BugReport>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `ac_bug_report` SET `type` = ?,`site_id` = ?,`log` = ? WHERE `type` = ? AND `site_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BugReport value) {
                stmt.bindLong(1, value.getType());
                if (value.getSiteId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSiteId());
                }
                final String _tmp;
                _tmp = __hashMapConverter.serialize(value.getData());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                stmt.bindLong(4, value.getType());
                if (value.getSiteId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSiteId());
                }
            }
        };
        // Shared statements are compiled once and reused, so each acquire must be paired with a
        // release.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from ac_bug_report";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByTypeAndSite = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from ac_bug_report where type = ? and site_id = ?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final BugReport bugReport) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfBugReport.insert(bugReport);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final BugReport bugReport) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the entity and runs the UPDATE; an entity whose key matches no row
            // changes nothing and raises no error.
            __updateAdapterOfBugReport.handle(bugReport);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released in finally after
        // endTransaction, so it goes back to the shared pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void deleteByTypeAndSite(final int type, final String siteId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTypeAndSite.acquire();
        int _argIndex = 1;
        // Placeholder order in the SQL is type first, then site_id, so arguments are bound at 1
        // and 2 in that order.
        _stmt.bindLong(_argIndex, type);
        _argIndex = 2;
        if (siteId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, siteId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByTypeAndSite.release(_stmt);
        }
    }

    @Override
    public boolean exists(final int type, final String siteId) {
        final String _sql = "select exists (select * from ac_bug_report where type = ? and site_id = ?)";
        // The pooled query is acquired with room for 2 arguments, one for each placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        _argIndex = 2;
        if (siteId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, siteId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final boolean _result;
            // SELECT EXISTS always yields one row holding 0 or 1; a matching row gives 1, so the
            // result is true. The else branch covers a cursor that has no row at all.
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public HashMap getLog(final int type, final String siteId) {
        final String _sql = "select log from ac_bug_report where type = ? and site_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        _argIndex = 2;
        if (siteId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, siteId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final HashMap _result;
            // Only the first matching row is read. With no match the method returns null rather
            // than an empty map.
            if (_cursor.moveToFirst()) {
                final String _tmp;
                _tmp = _cursor.getString(0);
                _result = __hashMapConverter.deserialize(_tmp);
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
    public HashMap[] getAllLogs() {
        final String _sql = "select log from ac_bug_report";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The array is sized from the cursor's row count before iterating, so each row fills
            // one slot in query order. An empty table gives a zero-length array, and each log
            // string, NULL included, is handed to the converter as read.
            final HashMap[] _result = new HashMap[_cursor.getCount()];
            int _index = 0;
            final int _itemKeyIndex = 0;
            while(_cursor.moveToNext()) {
                final String _item;
                _item = _cursor.getString(_itemKeyIndex);
                final HashMap _tmpItem;
                _tmpItem = __hashMapConverter.deserialize(_item);
                _result[_index] = _tmpItem;
               _index ++;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
