/*
 * Implements encrypted-data access on a RoomDatabase, mapping EncryptedData objects to the
 * site_id, data_type and encryptedData columns. Writes go through the three adapters built in the
 * constructor, each run inside its own transaction that commits only when setTransactionSuccessful
 * is reached before endTransaction. Reads bind arguments into a pooled RoomSQLiteQuery, resolve
 * column indexes by name, build an EncryptedData from each row, and close the cursor and release
 * the query in finally. The payload string is written and read as is, with no conversion in this
 * class.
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

import app.cache.entity.EncryptedData;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EncryptedDataDaoImpl implements EncryptedDataDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<EncryptedData> __insertionAdapterOfEncryptedData;

    public final EntityDeletionOrUpdateAdapter<EncryptedData> __deletionAdapterOfEncryptedData;

    public final EntityDeletionOrUpdateAdapter<EncryptedData> __updateAdapterOfEncryptedData;

    public EncryptedDataDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEncryptedData = new EntityInsertionAdapter<EncryptedData>(__db) {
            @Override
            public String createQuery() {
                // Positions are 1 site_id, 2 data_type, 3 encryptedData, which takes the payload
                // getter's value. OR ABORT makes insert throw when the row breaks a table
                // constraint.
                return "INSERT OR ABORT INTO `ac_encrypted_datas` (`site_id`,`data_type`,`encryptedData`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EncryptedData value) {
                if (value.getSiteId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSiteId());
                }
                stmt.bindLong(2, value.getDataType());
                if (value.getPayload() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPayload());
                }
            }
        };
        this.__deletionAdapterOfEncryptedData = new EntityDeletionOrUpdateAdapter<EncryptedData>(__db) {
            @Override
            public String createQuery() {
                // Both site id and data type must match, so an entity with the same site id but
                // another type leaves that row alone.
                return "DELETE FROM `ac_encrypted_datas` WHERE `site_id` = ? AND `data_type` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EncryptedData value) {
                if (value.getSiteId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSiteId());
                }
                stmt.bindLong(2, value.getDataType());
            }
        };
        this.__updateAdapterOfEncryptedData = new EntityDeletionOrUpdateAdapter<EncryptedData>(__db) {
            @Override
            public String createQuery() {
                // Parameters 1 to 3 set new values and 4 to 5 locate the row from the same entity,
                // so the key columns are rewritten unchanged and only the payload changes in
                // effect. A null site id binds NULL in the WHERE clause, which never matches in
                // SQL.
                return "UPDATE OR ABORT `ac_encrypted_datas` SET `site_id` = ?,`data_type` = ?,`encryptedData` = ? WHERE `site_id` = ? AND `data_type` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EncryptedData value) {
                if (value.getSiteId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSiteId());
                }
                stmt.bindLong(2, value.getDataType());
                if (value.getPayload() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPayload());
                }
                if (value.getSiteId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSiteId());
                }
                stmt.bindLong(5, value.getDataType());
            }
        };
    }

    @Override
    public void insert(final EncryptedData encryptedData) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfEncryptedData.insert(encryptedData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final EncryptedData encryptedData) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the entity's site id and type and runs the DELETE; a key with no row
            // deletes nothing and raises no error.
            __deletionAdapterOfEncryptedData.handle(encryptedData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final EncryptedData encryptedData) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfEncryptedData.handle(encryptedData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public EncryptedData getBySiteAndType(final String siteId, final int dataType) {
        final String _sql = "SELECT * FROM ac_encrypted_datas WHERE site_id = ? and data_type = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Placeholder order in the SQL is site_id then data_type, so the site id goes to 1 and the
        // type to 2.
        int _argIndex = 1;
        if (siteId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, siteId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, dataType);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are resolved by column name, so the order of SELECT * does not matter; a
            // missing column throws IllegalArgumentException.
            final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
            final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
            final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedData");
            final EncryptedData _result;
            // Only the first row is read; when no row matches both site and type, the method
            // returns null.
            if(_cursor.moveToFirst()) {
                final String _tmpSiteId;
                _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
                final int _tmpDataType;
                _tmpDataType = _cursor.getInt(_cursorIndexOfDataType);
                final String _tmpPayload;
                _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
                // Values are passed in the order site id, payload, type, which differs from the
                // column order in the table.
                _result = new EncryptedData(_tmpSiteId,_tmpPayload,_tmpDataType);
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
    public EncryptedData[] getByType(final int dataType) {
        final String _sql = "SELECT * FROM ac_encrypted_datas WHERE data_type = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, dataType);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
            final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
            final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedData");
            // The array is sized from the cursor's row count before the loop, so each row fills
            // one slot in query order. A type with no rows gives a zero-length array, not null.
            final EncryptedData[] _result = new EncryptedData[_cursor.getCount()];
            int _index = 0;
            while(_cursor.moveToNext()) {
                final EncryptedData _item;
                final String _tmpSiteId;
                _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
                final int _tmpDataType;
                _tmpDataType = _cursor.getInt(_cursorIndexOfDataType);
                final String _tmpPayload;
                _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
                _item = new EncryptedData(_tmpSiteId,_tmpPayload,_tmpDataType);
                _result[_index] = _item;
                _index ++;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
