// Stand-in for SQLCipher's net.sqlcipher.Cursor: SQLCipher's Android library has no native build for
// the host JVM, so this stand-in runs on the platform's SQLite (no page encryption).
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
