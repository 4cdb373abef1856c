/*
 * Room entity for one named period of a holiday, with start and end dates kept as text.
 * hasHolidayTimeInRange checks a date against these periods, and deleteHolidayTimes removes them
 * before their holiday is deleted.
 */
package app.access.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "holiday_time",
        foreignKeys = @ForeignKey(entity = Holiday.class, parentColumns = "id", childColumns = "holiday_id"))
public class HolidayTime {
    /**
     * Supplied by the caller, not generated.
     */
    @NonNull
    @ColumnInfo(name = "id")
    @PrimaryKey
    public String id;

    @ColumnInfo(name = "holiday_id")
    public String holidayId;

    @ColumnInfo(name = "name")
    public String name;

    /**
     * Compared as text with BETWEEN, so this date, end_date and the queried date must share one
     * order-preserving form with zero-padded year, month and day.
     */
    @ColumnInfo(name = "start_date")
    public String startDate;

    @ColumnInfo(name = "end_date")
    public String endDate;

    @Ignore
    public HolidayTime() {
    }

    public HolidayTime(@NonNull String id, String holidayId, String name, String startDate, String endDate) {
        this.id = id;
        this.holidayId = holidayId;
        this.name = name;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getHolidayId() {
        return holidayId;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStartDate() {
        return startDate;
    }
}
