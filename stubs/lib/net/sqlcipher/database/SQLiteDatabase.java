// Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase: SQLCipher's Android library has no
// native build for the host JVM, so this stand-in hands every call on to the platform's SQLite
// (android.database.sqlite); the database file is not encrypted. Only the members the project calls.
package net.sqlcipher.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteStatement;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class SQLiteDatabase {

    /** The factory argument of SQLiteOpenHelper's constructor. */
    public interface CursorFactory {
    }

    private final android.database.sqlite.SQLiteDatabase database;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    /** The UTF-8 bytes of a pass phrase, as SQLCipher keys a database with them. */
    public static byte[] getBytes(char[] data) {
        if (data == null || data.length == 0) return new byte[0];
        ByteBuffer bytes = StandardCharsets.UTF_8.encode(CharBuffer.wrap(data));
        return Arrays.copyOf(bytes.array(), bytes.limit());
    }

    /** The platform's SQLite needs no library to be loaded. */
    public static void loadLibs(Context context) {
    }

    public boolean isOpen() {
        return database.isOpen();
    }

    public boolean isReadOnly() {
        return database.isReadOnly();
    }

    public void close() {
        database.close();
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    /**
     * Gives the platform's SQLiteStatement, where SQLCipher's database gives its own
     * net.sqlcipher.database.SQLiteStatement.
     */
    public SQLiteStatement compileStatement(String sql) {
        return database.compileStatement(sql);
    }

    public net.sqlcipher.Cursor rawQuery(String sql, String[] selectionArgs) {
        return new PlatformCursor(database.rawQuery(sql, selectionArgs));
    }

    public net.sqlcipher.Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                                      String groupBy, String having, String orderBy) {
        return new PlatformCursor(database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy));
    }

    public net.sqlcipher.Cursor query(boolean distinct, String table, String[] columns, String selection,
                                      String[] selectionArgs, String groupBy, String having, String orderBy,
                                      String limit) {
        return new PlatformCursor(database.query(distinct, table, columns, selection, selectionArgs, groupBy,
                having, orderBy, limit));
    }

    public long insertOrThrow(String table, String nullColumnHack, ContentValues values) {
        return database.insertOrThrow(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return database.update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return database.delete(table, whereClause, whereArgs);
    }

    private static final class PlatformCursor extends CursorWrapper implements net.sqlcipher.Cursor {
        PlatformCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }
}
