/*
 * Room entity holding the floors a device may reach under one access level. getFloors and
 * hasElevatorFloors reach it through device_id in access_device.
 */
package app.access.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;

import java.util.ArrayList;

/**
 * access_level_id and device_id form the primary key, so each device under a level holds its own
 * floors row.
 */
@Entity(tableName = "access_floors", primaryKeys = {"access_level_id", "device_id"},
        foreignKeys = @ForeignKey(entity = AccessLevel.class, parentColumns = "id", childColumns = "access_level_id"))
public class AccessFloors {
    @NonNull
    @ColumnInfo(name = "access_level_id")
    public String accessLevelId;

    // Matches access_device.device_id, not the serial.
    @NonNull
    @ColumnInfo(name = "device_id")
    public String deviceId;

    // Room cannot store a list in a column by itself, so a type converter for ArrayList<Long> has
    // to be registered with the database.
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
