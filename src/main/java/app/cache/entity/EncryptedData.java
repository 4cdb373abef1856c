/*
 * Room entity for ac_encrypted_datas storing one payload string per pair of site id and data type.
 * That pair forms the primary key, so each site holds one payload for each data type.
 */
package app.cache.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

@Entity(tableName = "ac_encrypted_datas", primaryKeys = {"site_id", "data_type"})
public class EncryptedData {
    @ColumnInfo(name = "site_id")
    @NonNull
    public String siteId;
    public String payload;
    @ColumnInfo(name = "data_type")
    @NonNull
    public int dataType;

    @Ignore
    public EncryptedData() {
    }

    // Room uses this constructor to build rows; the no-argument one is ignored.
    public EncryptedData(String siteId, String payload, int dataType) {
        this.siteId = siteId;
        this.payload = payload;
        this.dataType = dataType;
    }

    public int getDataType() {
        return dataType;
    }

    public String getPayload() {
        return payload;
    }

    public String getSiteId() {
        return siteId;
    }
}
