/*
 * Stores one key/value extra per Room row, linked to a LogItem through logItemId; the index covers
 * lookups by parent, and deleting the parent cascades to its extras.
 */
package eu.dralania.sharrylogger.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(
    indices = [Index("logItemId")],
    foreignKeys = [ForeignKey(
        entity = LogItem::class,
        parentColumns = ["id"],
        childColumns = ["logItemId"],
        onDelete = ForeignKey.CASCADE,
    )]
)
data class LogExtraItem(
    @PrimaryKey val id: String = UUID.randomUUID().toString(),
    var logItemId: String,
    val param: String,
    val data: String
)
