/*
 * Room result pairing one LogItem with every LogExtraItem whose logItemId equals its id.
 */
package eu.dralania.sharrylogger.entity

import androidx.room.Embedded
import androidx.room.Relation

class LogItemWithExtras(
    @Embedded val logItem: LogItem,
    @Relation(
        parentColumn = "id",
        entityColumn = "logItemId"
    )
    val logExtraItems: List<LogExtraItem>
)
