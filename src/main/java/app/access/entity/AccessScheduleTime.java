/*
 * Room entity for one time window, from st to et, within a schedule day. The owning AccessSchedule
 * row must be inserted first.
 */
package app.access.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName="access_schedule_time",
        foreignKeys = @ForeignKey(entity = AccessSchedule.class, parentColumns = "id", childColumns = "access_schedule_id"))
public class AccessScheduleTime {
    @PrimaryKey(autoGenerate = true)
    public long id;

    @ColumnInfo(name = "access_schedule_id")
    public long accessScheduleId;

    /**
     * Stored as text and compared as strings by hasScheduledAccess, so st and et need a
     * fixed-width form such as 08:00 and 17:00.
     */
    @ColumnInfo(name = "st")
    public String st;

    @ColumnInfo(name = "et")
    public String et;

    @ColumnInfo(name = "limitation")
    public long limitation;

    @Ignore
    public AccessScheduleTime() {
    }

    /**
     * id is left for Room to generate. accessScheduleId can come from getLatestScheduleId after
     * the schedule insert.
     */
    public AccessScheduleTime(long accessScheduleId, String st, String et, long limitation) {
        this.accessScheduleId = accessScheduleId;
        this.st = st;
        this.et = et;
        this.limitation = limitation;
    }

    public long getAccessScheduleId() {
        return accessScheduleId;
    }

    public String getEt() {
        return et;
    }

    public long getId() {
        return id;
    }

    public long getLimitation() {
        return limitation;
    }

    public String getSt() {
        return st;
    }
}
