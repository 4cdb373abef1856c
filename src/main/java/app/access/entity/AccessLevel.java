/*
 * Room entity for an access level of a site. Devices, floors and schedules reference it through
 * foreign keys, and it may point at a holiday. component marks elevator levels for the elevator
 * queries, and start_date and end_date feed getAccessLevelDateRange.
 */
package app.access.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "access_level",
        foreignKeys = @ForeignKey(entity = Holiday.class, parentColumns = "id", childColumns = "holiday_id"))
public class AccessLevel {
    @NonNull
    @ColumnInfo(name = "id")
    @PrimaryKey
    public String id;

    /**
     * May be null. When set, it must name an existing holiday, and hasHolidayTimeInRange follows
     * it to that holiday's periods.
     */
    @ColumnInfo(name = "holiday_id")
    public String holidayId;

    @ColumnInfo(name = "limitation")
    public long limitation;

    @NonNull
    @ColumnInfo(name = "site_id")
    public String siteId;

    @ColumnInfo(name = "last_modified_at")
    public long lastModifiedAt;

    @ColumnInfo(name = "type")
    public long type;

    @ColumnInfo(name = "component")
    public String component;

    /**
     * The -1 default belongs to the column schema only: inserts from this entity store the field's
     * value, which is 0 if never assigned.
     */
    @ColumnInfo(name = "start_date", defaultValue = "-1")
    public long startDate;

    @ColumnInfo(name = "end_date", defaultValue = "-1")
    public long endDate;

    @Ignore
    public AccessLevel() {
    }

    /**
     * Room reads rows through this constructor. The parameter order differs from the field order:
     * lastModifiedAt and type come before limitation.
     */
    public AccessLevel(@NonNull String id, String holidayId, long lastModifiedAt, long type, long limitation,
                       String siteId, String component, long startDate, long endDate) {
        this.id = id;
        this.holidayId = holidayId;
        this.limitation = limitation;
        this.siteId = siteId;
        this.lastModifiedAt = lastModifiedAt;
        this.type = type;
        this.component = component;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public String getComponent() {
        return component;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getHolidayId() {
        return holidayId;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public long getLastModifiedAt() {
        return lastModifiedAt;
    }

    public long getLimitation() {
        return limitation;
    }

    @NonNull
    public String getSiteId() {
        return siteId;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getType() {
        return type;
    }
}
