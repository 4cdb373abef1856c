/*
 * Room entity for ac_log: one log map per id, with the time it was added, an upload flag and a
 * type. LogDaoImpl stores the map as converted text and reads rows whose uploaded value is 0 as
 * pending. setUploaded and setLog let a caller change an entry before passing it to update.
 */
package app.cache.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.HashMap;

@Entity(tableName = "ac_log")
public class LogEntry {

    @PrimaryKey
    @NonNull
    public long id;

    public HashMap log;

    @ColumnInfo(name = "added_at")
    public long addedAt;

    public long uploaded;

    public long type;

    @Ignore
    public LogEntry() {
    }

    /**
     * Room uses this constructor when reading rows; the no-argument one is ignored.
     */
    public LogEntry(long id, HashMap log, long addedAt, long uploaded, long type) {
        this.id = id;
        this.log = log;
        this.addedAt = addedAt;
        this.uploaded = uploaded;
        this.type = type;
    }

    public long getAddedAt() {
        return addedAt;
    }

    public void setUploaded(long uploaded) {
        this.uploaded = uploaded;
    }

    public void setLog(HashMap log) {
        this.log = log;
    }

    public long getId() {
        return id;
    }

    public HashMap getLog() {
        return log;
    }

    public long getType() {
        return type;
    }

    public long getUploaded() {
        return uploaded;
    }
}
