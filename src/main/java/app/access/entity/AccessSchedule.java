/*
 * Room entity for one day of an access level's weekly schedule. Its time windows are
 * access_schedule_time rows that point at the generated id.
 */
package app.access.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName="access_schedule",
        foreignKeys = @ForeignKey(entity = AccessLevel.class, parentColumns = "id", childColumns = "access_level_id"))
public class AccessSchedule {
    /**
     * The constructor leaves this at 0, so Room generates it on insert, and getLatestScheduleId
     * reads it back.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public long id;

    @ColumnInfo(name = "access_level_id")
    public String accessLevelId;

    /**
     * The schedule queries compare this with =, so it must be stored in exactly the form callers
     * later pass as dayOfWeek.
     */
    @ColumnInfo(name = "day_of_week")
    public String dayOfWeek;

    @ColumnInfo(name = "limitation")
    public long limitation;

    @Ignore
    public AccessSchedule() {
    }

    public AccessSchedule(String accessLevelId, String dayOfWeek, long limitation) {
        this.accessLevelId = accessLevelId;
        this.dayOfWeek = dayOfWeek;
        this.limitation = limitation;
    }

    public String getAccessLevelId() {
        return accessLevelId;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public long getId() {
        return id;
    }

    public long getLimitation() {
        return limitation;
    }
}
