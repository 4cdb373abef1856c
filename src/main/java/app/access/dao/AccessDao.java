/*
 * Room queries that store and read a site's access data: levels, the devices and elevator floors
 * assigned to them, weekly schedules with their time windows, holidays, DST rules and the site
 * card. Access checks such as hasScheduledAccess and hasHolidayTimeInRange join schedule or
 * holiday rows back to levels and devices. Each EXISTS query returns 1 or 0 as a long. Because of
 * the declared foreign keys, inserts go parent first: holiday, then level, then its devices,
 * floors and schedules, then schedule times. DST rows come before their times. Deletes run in the
 * reverse order.
 */
package app.access.dao;

import app.access.entity.AccessDevice;
import app.access.entity.AccessFloors;
import app.access.entity.AccessLevel;
import app.access.entity.AccessSchedule;
import app.access.entity.AccessScheduleTime;
import app.access.entity.Card;
import app.access.entity.DateRange;
import app.access.entity.Dst;
import app.access.entity.DstTime;
import app.access.entity.Holiday;
import app.access.entity.HolidayTime;
import app.access.entity.TimeRange;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.ArrayList;

@Dao
public interface AccessDao {

    // Device and Device Level
    @Query("SELECT id FROM access_level l JOIN access_device d ON d.access_level_id = l.id WHERE l.component = 'ELEVATOR' AND l.site_id = :siteId AND d.serial = :serial")
    String[] getElevatorLevelIds(String siteId, String serial);

    /**
     * Reads the floors stored for this level and for the device with this serial. The join is on
     * device_id, so a floors row whose device id has no access_device row is never found.
     */
    @Query("SELECT floors FROM access_floors f \n" +
            "JOIN access_device d ON d.device_id = f.device_id \n" +
            "WHERE f.access_level_id = :accessLevelId AND d.serial = :serial")
    ArrayList getFloors(String accessLevelId, String serial);

    @Query("SELECT * FROM dst_time WHERE dst_id = :dstId AND type = :type")
    DstTime findDstTime(String dstId, long type);

    @Query("SELECT dst_offset FROM dst WHERE time_zone = :timeZone AND site_id = :siteId")
    long getDstOffset(String timeZone, String siteId);

    /**
     * A serial can have one row per level, so when there are several rows only the first row read
     * supplies the time zone.
     */
    @Query("SELECT time_zone FROM access_device WHERE serial = :serial")
    String getDeviceTimeZone(String serial);

    /**
     * When a day has several time windows, only the first row read fills the TimeRange.
     */
    @Query("SELECT t.st, t.et FROM access_schedule_time t \n" +
            "JOIN access_schedule s ON s.id = t.access_schedule_id \n" +
            "WHERE s.access_level_id = :accessLevelId AND s.day_of_week = :dayOfWeek;")
    TimeRange getScheduleTimeRange(String accessLevelId, String dayOfWeek);

    @Query("SELECT start_date, end_date FROM access_level WHERE id = :id")
    DateRange getAccessLevelDateRange(String id);

    @Insert
    void insertAccessFloors(AccessFloors accessLevelFloors);

    /**
     * Returns 1 if any floors row belongs to a device with this serial under an ELEVATOR level of
     * the site. The level is matched through the device row, not through the floors row's own
     * access_level_id.
     */
    @Query("SELECT EXISTS (SELECT f.device_id FROM access_floors f \n" +
            "JOIN access_device d ON d.device_id = f.device_id \n" +
            "JOIN access_level l ON l.id = d.access_level_id \n" +
            "WHERE l.component = 'ELEVATOR' AND d.serial = :serial AND l.site_id = :siteId)")
    long hasElevatorFloors(String serial, String siteId);

    @Query("SELECT component FROM access_level WHERE id = :id")
    String getAccessLevelComponent(String id);

    @Query("SELECT EXISTS(SELECT id FROM access_level WHERE site_id = :siteId AND type = :type)")
    long hasAccessLevel(String siteId, int type);

    /**
     * Returns 1 when any level of the serial in the site has a window on dayOfWeek covering
     * localTime. BETWEEN includes both ends and compares text, so the times need one fixed-width
     * form: 09:30 falls inside 08:00 to 17:00, but 9:30 sorts after 17:00 and misses.
     */
    @Query("SELECT EXISTS(SELECT access_schedule_id FROM access_schedule_time t \n" +
            "JOIN access_schedule s ON s.id = t.access_schedule_id \n" +
            "JOIN access_device d ON d.access_level_id = s.access_level_id \n" +
            "JOIN access_level l ON l.id = d.access_level_id \n" +
            "WHERE l.site_id = :siteId AND d.serial = :serial AND s.day_of_week = :dayOfWeek AND :localTime BETWEEN st AND et)")
    long hasScheduledAccess(String siteId, String serial, String dayOfWeek, String localTime);

    /**
     * Returns 1 when the date lies within any period of the level's holiday, ends included. The
     * comparison is on text, so the dates need an order-preserving format, and a level with a null
     * holiday_id never matches.
     */
    @Query("SELECT EXISTS(\n" +
            "SELECT ht.id FROM holiday_time ht\n" +
            "JOIN holiday h ON h.id = ht.holiday_id\n" +
            "JOIN access_level l ON l.holiday_id = h.id\n" +
            "WHERE l.id = :accessLevelId \n" +
            "AND :date BETWEEN ht.start_date AND ht.end_date)")
    long hasHolidayTimeInRange(String accessLevelId, String date);

    /**
     * Counts device rows, not distinct serials: one serial under two levels of the site adds 2.
     */
    @Query("SELECT COUNT(*) FROM access_device d \n" +
            "JOIN access_level l ON d.access_level_id = l.id \n" +
            "WHERE l.site_id = :siteId;")
    long countDevicesInSite(String siteId);

    /**
     * Room generates the id, but this method returns nothing, so getLatestScheduleId reads the id
     * back before schedule times are inserted.
     */
    @Insert
    void insertAccessSchedule(AccessSchedule accessSchedule);

    @Query("SELECT EXISTS(SELECT id FROM holiday WHERE id = :holidayId)")
    long hasHoliday(String holidayId);

    /**
     * site_id is the key of card, so clearing the site's row lets insertCard store a replacement
     * without a key clash.
     */
    @Query("DELETE FROM card WHERE site_id = :siteId")
    void deleteCards(String siteId);

    @Query("SELECT last_modified_at FROM card WHERE site_id = :siteId")
    long getCardLastModified(String siteId);

    @Query("SELECT id FROM access_schedule WHERE access_level_id = :accessLevelId")
    long[] getScheduleIds(String accessLevelId);

    @Query("SELECT id FROM access_schedule WHERE access_level_id = :accessLevelId ORDER BY ROWID DESC LIMIT 1")
    long getLatestScheduleId(String accessLevelId);

    @Insert
    void insertAccessLevel(AccessLevel accessLevel);

    @Query("DELETE FROM access_floors WHERE access_level_id = :accessLevelId")
    void deleteAccessFloors(String accessLevelId);

    @Query("DELETE FROM holiday_time WHERE holiday_id = :holidayId")
    void deleteHolidayTimes(String holidayId);

    /**
     * Schedule times reference these rows, so deleteScheduleTimes must run first for each id from
     * getScheduleIds.
     */
    @Query("DELETE FROM access_schedule WHERE access_level_id = :accessLevelId")
    void deleteAccessSchedules(String accessLevelId);

    /**
     * Runs after the level's devices, floors and schedules are deleted, since they reference it.
     */
    @Query("DELETE FROM access_level WHERE id = :id")
    void deleteAccessLevel(String id);

    @Query("DELETE FROM access_device WHERE access_level_id = :accessLevelId")
    void deleteAccessDevices(String accessLevelId);

    @Query("SELECT id FROM access_level WHERE site_id = :siteId")
    String[] getAccessLevelIds(String siteId);

    @Query("SELECT id FROM access_level l JOIN access_device d ON d.access_level_id = l.id WHERE l.site_id = :siteId AND d.serial = :serial")
    String[] getAccessLevelIdsBySerial(String siteId, String serial);

    @Query("SELECT last_modified_at FROM access_level WHERE id = :accessLevelId")
    long getAccessLevelLastModified(String accessLevelId);

    /**
     * dst_time rows reference this id, so deleteDstTimes runs first.
     */
    @Query("DELETE FROM dst WHERE id= :dstId")
    void deleteDst(String dstId);

    @Query("DELETE FROM dst_time WHERE dst_id = :dstId")
    void deleteDstTimes(String dstId);

    @Query("DELETE FROM holiday WHERE site_id = :siteId")
    void deleteHolidays(String siteId);

    @Query("SELECT id FROM holiday WHERE site_id = :siteId")
    String[] getHolidayIds(String siteId);

    @Query("SELECT id FROM dst WHERE site_id= :siteId")
    String[] getDstIds(String siteId);

    @Query("SELECT id FROM dst WHERE time_zone= :timeZone AND site_id=:siteId")
    String getDstId(String timeZone, String siteId);

    @Query("DELETE FROM access_schedule_time WHERE access_schedule_id = :scheduleId")
    void deleteScheduleTimes(long scheduleId);

    // Schedule
    @Insert
    void insertAccessScheduleTime(AccessScheduleTime scheduleTime);

    // Holiday
    @Insert
    void insertHoliday(Holiday holiday);

    @Insert
    void insertHolidayTime(HolidayTime holidayTime);

    // Daylight Saving Time
    @Insert
    void insertDst(Dst dst);

    @Insert
    void insertDstTime(DstTime dstTime);

    // Card
    @Insert
    void insertCard(Card card);

    /**
     * The level row must exist first. Because serial plus level id is the key, one device can be
     * added under several levels.
     */
    @Insert
    void insertAccessDevice(AccessDevice accessDevice);
}
