// Stand-in for SQLCipher's net.sqlcipher.database.SupportFactory (Room's open-helper factory):
// SQLCipher's Android library has no native build for the host JVM, so the factory hands on to
// androidx.sqlite's framework factory and the pass phrase is not applied.
package net.sqlcipher.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportFactory implements SupportSQLiteOpenHelper.Factory {

    private final SupportSQLiteOpenHelper.Factory platform = new FrameworkSQLiteOpenHelperFactory();

    /**
     * Leaves the array as is; SQLCipher's by default zeroes it after opening.
     */
    public SupportFactory(byte[] passphrase) {
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return platform.create(configuration);
    }
}
