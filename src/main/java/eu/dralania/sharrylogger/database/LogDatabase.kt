/*
 * Room database holding the LogItem and LogExtraItem tables, with the enum converters registered.
 */
package eu.dralania.sharrylogger.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import eu.dralania.sharrylogger.dao.LogDao
import eu.dralania.sharrylogger.entity.LogExtraItem
import eu.dralania.sharrylogger.entity.LogItem

/**
 * No migrations are supplied, so raising this version wipes all stored rows.
 */
@Database(entities = [LogItem::class, LogExtraItem::class], version = 41)
@TypeConverters(DatabaseConverters::class)
internal abstract class LogDatabase : RoomDatabase() {
    abstract fun logDao(): LogDao
}
