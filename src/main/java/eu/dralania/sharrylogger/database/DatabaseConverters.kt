/*
 * Lets Room store LogComponent and LogLevel enums as text columns and read them back.
 */
package eu.dralania.sharrylogger.database

import androidx.room.TypeConverter
import eu.dralania.sharrylogger.entity.LogComponent
import eu.dralania.sharrylogger.entity.LogLevel

internal class DatabaseConverters {
    @TypeConverter
    fun logComponentFromString(value: String): LogComponent {
        // valueOf throws IllegalArgumentException on any stored text that is not an exact constant
        // name, so renaming a constant breaks reading older rows.
        return LogComponent.valueOf(value)
    }

    @TypeConverter
    fun logComponentToString(state: LogComponent): String {
        return state.toString()
    }

    @TypeConverter
    fun logLevelFromString(level: String): LogLevel {
        return LogLevel.valueOf(level)
    }

    @TypeConverter
    fun logLevelToString(level: LogLevel): String {
        return level.toString()
    }
}
