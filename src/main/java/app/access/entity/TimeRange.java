/*
 * Receives the st and et columns that getScheduleTimeRange selects.
 */
package app.access.entity;

import androidx.room.ColumnInfo;

public class TimeRange {
    @ColumnInfo(name = "st")
    public String st;

    @ColumnInfo(name = "et")
    public String et;
}
