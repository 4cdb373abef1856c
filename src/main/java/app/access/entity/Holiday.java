/*
 * Room entity for one row of the holiday table, which names the site it belongs to; insertLevel in
 * LocalDatabase writes one for each holiday id it has not yet stored.
 */
package app.access.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A named holiday calendar of a site; its dates are the holiday_time rows that point to it.
 */
@Entity(tableName = "holiday")
public class Holiday {
    /**
     * This is the primary key, and it is the id that hasHoliday checks before insertLevel adds a
     * holiday.
     */
    @NonNull
    @ColumnInfo(name = "id")
    @PrimaryKey
    public String id;

    @ColumnInfo(name = "name")
    public String name;

    @ColumnInfo(name = "site_id")
    public String siteId;

    public Holiday(@NonNull String id, String name, String siteId) {
        this.id = id;
        this.name = name;
        this.siteId = siteId;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSiteId() {
        return siteId;
    }
}
