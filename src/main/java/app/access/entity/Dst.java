/*
 * Room entity for a site's DST rule per time zone. getDstId and getDstOffset find it by time zone
 * and site, and its dst_time rows reference its id, so they are deleted first.
 */
package app.access.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "dst")
public class Dst {
    @NonNull
    @ColumnInfo(name = "id")
    @PrimaryKey
    public String id;

    @ColumnInfo(name = "time_zone")
    public String timeZone;

    @ColumnInfo(name = "site_id")
    public String siteId;

    @ColumnInfo(name = "dst_offset")
    public long dstOffset;

    /**
     * As the only constructor, Room uses it to build rows read from the table.
     */
    public Dst(@NonNull String id, String timeZone, String siteId, long dstOffset) {
        this.id = id;
        this.timeZone = timeZone;
        this.siteId = siteId;
        this.dstOffset = dstOffset;
    }

    public long getDstOffset() {
        return dstOffset;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getTimeZone() {
        return timeZone;
    }
}
