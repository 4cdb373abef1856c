/*
 * Room access to the queued log rows: it inserts logs with or without extras, reads the oldest
 * batch and deletes the given rows.
 */
package eu.dralania.sharrylogger.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import eu.dralania.sharrylogger.entity.LogExtraItem
import eu.dralania.sharrylogger.entity.LogItem
import eu.dralania.sharrylogger.entity.LogItemWithExtras

@Dao
internal interface LogDao {

    @Insert
    fun insert(newLog: LogItem)

    /** The item and its extras in one transaction. */
    @Insert
    fun insert(newLog: LogItem, newLogExtras: List<LogExtraItem>)

    @Delete
    fun delete(deletedLogs: List<LogItem>)


    /**
     * Returns at most 100 rows with the oldest timestamp first, so deleting each returned batch
     * drains the table in order.
     */
    @Query("SELECT * FROM LogItem ORDER BY timestamp ASC LIMIT 100")
    fun getList(): List<LogItem>

    @Query("SELECT * FROM LogItem ORDER BY timestamp ASC LIMIT 100")
    @Transaction
    fun getListWithExtras(): List<LogItemWithExtras>

    // Extras
    @Insert
    fun insertExtras(newLogExtras: List<LogExtraItem>)
}
