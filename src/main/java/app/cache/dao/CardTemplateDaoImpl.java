/*
 * Implements card-template access on a RoomDatabase. delete runs the card_id-keyed DELETE inside a
 * transaction that commits only when setTransactionSuccessful is reached before endTransaction.
 * getByCardId binds the id into a pooled query, maps the first row to a CardTemplate, and frees
 * the cursor and the query in finally. The constructor prepares insert, delete and update adapters
 * against the same database, each binding card_id and template by position.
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

import app.cache.entity.CardTemplate;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CardTemplateDaoImpl implements CardTemplateDao {
    public final RoomDatabase __db;

    private final EntityInsertionAdapter<CardTemplate> __insertionAdapterOfCardTemplate;

    public final EntityDeletionOrUpdateAdapter<CardTemplate> __deletionAdapterOfCardTemplate;

    private final EntityDeletionOrUpdateAdapter<CardTemplate> __updateAdapterOfCardTemplate;

    public CardTemplateDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCardTemplate = new EntityInsertionAdapter<CardTemplate>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `card_templates` (`card_id`,`template`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CardTemplate value) {
                if (value.getCardId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCardId());
                }
                if (value.getTemplate() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTemplate());
                }
            }
        };
        // Deletion matches on card_id alone, so the template text of the passed object plays no
        // part in choosing the row.
        this.__deletionAdapterOfCardTemplate = new EntityDeletionOrUpdateAdapter<CardTemplate>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `card_templates` WHERE `card_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CardTemplate value) {
                if (value.getCardId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCardId());
                }
            }
        };
        this.__updateAdapterOfCardTemplate = new EntityDeletionOrUpdateAdapter<CardTemplate>(__db) {
            @Override
            public String createQuery() {
                // Parameters 1 and 2 carry the new values and parameter 3 locates the row with the
                // same object's card id, so only the template changes in effect.
                return "UPDATE OR ABORT `card_templates` SET `card_id` = ?,`template` = ? WHERE `card_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CardTemplate value) {
                if (value.getCardId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCardId());
                }
                if (value.getTemplate() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTemplate());
                }
                if (value.getCardId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCardId());
                }
            }
        };
    }

    @Override
    public void delete(final CardTemplate template) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the entity's card id and runs the DELETE; an id with no row deletes
            // nothing and raises no error.
            __deletionAdapterOfCardTemplate.handle(template);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public CardTemplate getByCardId(final String cardId) {
        final String _sql = "SELECT * FROM card_templates WHERE card_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null card id is bound as SQL NULL, and because card_id = NULL is never true in SQL,
        // such a lookup returns null.
        if (cardId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cardId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name, not position, so the column order of SELECT * does not
            // matter; a missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
            final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
            final int _cursorIndexOfTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "template");
            final CardTemplate _result;
            // Only the first row is read, and no match yields null rather than an empty template.
            if (_cursor.moveToFirst()) {
                final String _tmpCardId;
                _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
                final String _tmpTemplate;
                _tmpTemplate = _cursor.getString(_cursorIndexOfTemplate);
                _result = new CardTemplate(_tmpCardId,_tmpTemplate);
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
