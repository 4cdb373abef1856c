/*
 * Declares Room access to ac_encrypted_datas, where a row is addressed by site id plus data type:
 * lookup of one row by both, lookup of every row of one type, and insert, delete and update by
 * entity.
 */
package app.cache.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.cache.entity.EncryptedData;

@Dao
public interface EncryptedDataDao {
    @Query("SELECT * FROM ac_encrypted_datas WHERE site_id = :siteId and data_type = :dataType")
    EncryptedData getBySiteAndType(String siteId, int dataType);

    @Insert
    void insert(EncryptedData encryptedData);

    @Delete
    void delete(EncryptedData encryptedData);

    @Update
    void update(EncryptedData encryptedData);

    @Query("SELECT * FROM ac_encrypted_datas WHERE data_type = :dataType")
    EncryptedData[] getByType(int dataType);

}
