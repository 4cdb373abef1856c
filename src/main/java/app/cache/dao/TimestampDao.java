/*
 * Declares the lookup, insert and update operations on the per-site timestamp table
 * ac_timestamp_data.
 */
package app.cache.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.cache.entity.TimestampData;

@Dao
public interface TimestampDao {
    /**
     * The implementation returns null when no row has the given site id.
     */
    @Query("SELECT * FROM ac_timestamp_data WHERE site_id = :siteId")
    TimestampData findBySiteId(String siteId);
    @Insert
    void insert(TimestampData data);
    @Update
    void update(TimestampData data);
}
