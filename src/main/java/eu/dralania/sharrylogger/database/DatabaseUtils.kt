/*
 * Opens the SQLCipher-encrypted Room database, named after the app package plus ".logger", and
 * returns its LogDao. Each call builds a new database instance.
 */
package eu.dralania.sharrylogger.database

import android.content.Context
import androidx.room.Room
import eu.dralania.sharrylogger.dao.LogDao
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

internal fun createLogDaoInstance(context: Context, databaseEncryptionKey: String): LogDao {
    return Room.databaseBuilder(context, LogDatabase::class.java, context.packageName + ".logger")
        .fallbackToDestructiveMigration()
        .openHelperFactory(SupportFactory(SQLiteDatabase.getBytes(databaseEncryptionKey.toCharArray())))
        .build()
        .logDao()
}
