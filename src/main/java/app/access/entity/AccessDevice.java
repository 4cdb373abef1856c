/*
 * Room entity for one device under one access level. The key is serial plus level id, so a device
 * in two levels has two rows, and the level must exist first because of the foreign key.
 * access_floors joins on device_id, while the DAO queries take the serial from callers.
 */
package app.access.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;

@Entity(tableName = "access_device", primaryKeys = {"serial", "access_level_id"},
        foreignKeys = @ForeignKey(entity = AccessLevel.class, parentColumns = "id", childColumns = "access_level_id"))
public class AccessDevice {
    @NonNull
    @ColumnInfo(name = "access_level_id")
    public String accessLevelId;

    @NonNull
    @ColumnInfo(name = "serial")
    public String serial;

    @ColumnInfo(name = "model")
    public String model;

    @ColumnInfo(name = "name")
    public String name;

    @ColumnInfo(name = "time_zone")
    public String timeZone;

    @ColumnInfo(name = "device_id")
    public String deviceId;

    // Ignored by Room, which builds rows through the full constructor, matching its parameters to
    // fields by name.
    @Ignore
    public AccessDevice() {
    }

    public AccessDevice(String accessLevelId, String serial, String model, String name, String timeZone,
                        String deviceId) {
        this.accessLevelId = accessLevelId;
        this.serial = serial;
        this.model = model;
        this.name = name;
        this.timeZone = timeZone;
        this.deviceId = deviceId;
    }

    public String getAccessLevelId() {
        return accessLevelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public String getSerial() {
        return serial;
    }

    public String getTimeZone() {
        return timeZone;
    }
}
