/*
 * Declares Room access to ac_log: reading the log maps of rows with uploaded = 0, fetching one
 * entry by id, reading the id of the row with the highest rowid, and insert and update by entity.
 */
package app.cache.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.cache.entity.LogEntry;

import java.util.HashMap;

@Dao
public interface LogDao2 {
    @Query("select log from ac_log where uploaded = 0")
    HashMap[] getUnuploadedLogs();

    @Query("select * from ac_log where id = :id")
    LogEntry getById(int id);

    @Query("select id from ac_log order by rowid desc limit 1")
    int getLastId();

    @Update
    void update(LogEntry logEntry);

    @Insert
    void insert(LogEntry logEntry);
}
