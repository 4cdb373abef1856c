package app.access.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;

import java.util.ArrayList;

/**
 * access_level_id alone is the primary key, so each level holds only one floors row. A second
 * device under the same level fails on insert.
 */
@Entity(tableName = "access_floors", primaryKeys = "access_level_id",
        foreignKeys = @ForeignKey(entity = AccessLevel.class, parentColumns = "id", childColumns = "access_level_id"))
public class AccessFloors {
    @NonNull
    @ColumnInfo(name = "access_level_id")
    public String accessLevelId;

    @NonNull
    @ColumnInfo(name = "device_id")
    public String deviceId;

    /**
     * Storing this list needs a registered type converter.
     */
    @ColumnInfo(name = "floors")
    public ArrayList<Long> floors;

    @Ignore
    public AccessFloors() {
    }

    public AccessFloors(String accessLevelId, String deviceId, ArrayList<Long> floors) {
        this.accessLevelId = accessLevelId;
        this.deviceId = deviceId;
        this.floors = floors;
    }

    @NonNull
    public String getAccessLevelId() {
        return accessLevelId;
    }

    @NonNull
    public String getDeviceId() {
        return deviceId;
    }

    public ArrayList<Long> getFloors() {
        return floors;
    }
}
