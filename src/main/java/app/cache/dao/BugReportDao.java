/*
 * Declares the Room queries over ac_bug_report, whose rows are addressed by the pair of type and
 * site id and whose log column comes back as a HashMap.
 */
package app.cache.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.cache.entity.BugReport;

import java.util.HashMap;

@Dao
public interface BugReportDao {
    @Query("select exists (select * from ac_bug_report where type = :type and site_id = :siteId)")
    boolean exists(int type, String siteId);

    /**
     * Yields one map for the matching row; the implementation returns null when no row matches.
     */
    @Query("select log from ac_bug_report where type = :type and site_id = :siteId")
    HashMap getLog(int type, String siteId);

    @Query("select log from ac_bug_report")
    HashMap[] getAllLogs();

    @Query("delete from ac_bug_report")
    void deleteAll();

    @Insert
    void insert(BugReport bugReport);

    @Query("delete from ac_bug_report where type = :type and site_id = :siteId")
    void deleteByTypeAndSite(int type,String siteId);

    @Update
    void update(BugReport bugReport);
}
