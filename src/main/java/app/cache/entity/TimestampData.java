/*
 * Room entity for ac_timestamp_data keeping four timestamp values per site id, the primary key.
 * The one-argument constructor starts all four at 0. TimestampDaoImpl uses that constructor when
 * reading and then sets each value from its column. Its insert and update write all four columns
 * together.
 */
package app.cache.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "ac_timestamp_data")
public class TimestampData {
    /**
     * Must be set: a lookup in the DAO with a null site id never matches a row.
     */
    @PrimaryKey
    @ColumnInfo(name = "site_id")
    @NonNull
    public String siteId;
    @ColumnInfo(name = "card_timestamp")
    public long cardTimestamp;
    @ColumnInfo(name = "template_timestamp")
    public long templateTimestamp;
    @ColumnInfo(name = "site_timestamp")
    public long siteTimestamp;
    @ColumnInfo(name = "user_template_timestamp")
    public long userTemplateTimestamp;

    @Ignore
    public TimestampData(){

    }

    /**
     * An entry created this way reads 0 for every timestamp until a setter changes it.
     */
    public TimestampData(String siteId) {
        this.siteId = siteId;
        this.cardTimestamp = 0;
        this.templateTimestamp = 0;
        this.siteTimestamp = 0;
        this.userTemplateTimestamp = 0;
    }

    public long getCardTimestamp() {
        return cardTimestamp;
    }

    public void setCardTimestamp(long cardTimestamp) {
        this.cardTimestamp = cardTimestamp;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteTimestamp(long siteTimestamp) {
        this.siteTimestamp = siteTimestamp;
    }

    public long getSiteTimestamp() {
        return siteTimestamp;
    }

    public void setTemplateTimestamp(long templateTimestamp) {
        this.templateTimestamp = templateTimestamp;
    }

    public long getTemplateTimestamp() {
        return templateTimestamp;
    }

    public void setUserTemplateTimestamp(long userTemplateTimestamp) {
        this.userTemplateTimestamp = userTemplateTimestamp;
    }

    public long getUserTemplateTimestamp() {
        return userTemplateTimestamp;
    }
}
