/*
 * Receives the start_date and end_date columns that getAccessLevelDateRange selects.
 */
package app.access.entity;

import androidx.room.ColumnInfo;

public class DateRange {
    @ColumnInfo(name = "start_date")
    public long startDate;

    @ColumnInfo(name = "end_date")
    public long endDate;
}
