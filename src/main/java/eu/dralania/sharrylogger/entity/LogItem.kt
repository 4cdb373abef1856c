/*
 * Room row for one log entry, keyed by a random UUID by default, holding user, component,
 * timestamp, level, message, version and package.
 */
package eu.dralania.sharrylogger.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

@Entity
data class LogItem(
    @PrimaryKey val id: String = UUID.randomUUID().toString(),
    val userId: String,
    val subComponent: LogComponent,
    val timestamp: Long,
    val level: LogLevel,
    val message: String,
    val version: String,
    val packageName: String,
)
