/*
 * Room entity for one DST transition of a Dst, given by year, month, week, day of week and time.
 * findDstTime selects it by dst id and type, and the parent Dst row must exist before insert.
 */
package app.access.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "dst_time",
        foreignKeys = @ForeignKey(entity = Dst.class, parentColumns = "id", childColumns = "dst_id"))
public class DstTime {
    /**
     * Generated on insert. The all-argument constructor leaves it out, so Room assigns it after
     * construction through the public field or setId.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;

    @ColumnInfo(name = "dst_id")
    public String dstId;

    @ColumnInfo(name = "type")
    public long type;

    @ColumnInfo(name = "year")
    public long year;

    @ColumnInfo(name = "month")
    public long month;

    @ColumnInfo(name = "week")
    public long week;

    /**
     * Stored as text, unlike month and week, which are numbers.
     */
    @ColumnInfo(name = "day_of_week")
    public String dayOfWeek;

    @ColumnInfo(name = "time")
    public String time;

    @Ignore
    public DstTime() {
    }

    public DstTime(String dstId, long type, long year, long month, long week, String dayOfWeek, String time) {
        this.dstId = dstId;
        this.type = type;
        this.year = year;
        this.month = month;
        this.week = week;
        this.dayOfWeek = dayOfWeek;
        this.time = time;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setId(long id) {
        this.id = id;
    }

    @NonNull
    public String getDstId() {
        return dstId;
    }

    public long getId() {
        return id;
    }

    public long getMonth() {
        return month;
    }

    public String getTime() {
        return time;
    }

    public long getType() {
        return type;
    }

    public long getWeek() {
        return week;
    }

    public long getYear() {
        return year;
    }
}
