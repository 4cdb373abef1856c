/*
 * Stores the backend's access levels in a Room database. From those rows it answers whether a
 * reader may open at a given time and which elevator floors it may reach. Public methods wrap
 * their work in a Callable and pass it to run or runQuietly, which submit it to the one worker
 * thread and block until it ends. The worker-side helpers insertLevel, deleteLevel and isLevelOpen
 * call the DAO directly, so they belong inside such a task. Incoming maps are read through text,
 * number and list, which turn missing or mistyped values into null, a fallback or an empty list.
 * Every call shares the single instance, its db and its executor, so init must set db before any
 * query.
 */
package app.access.sdk.core.db;

import android.content.Context;

import com.belrevo.android.libsupremaac.db.room.IntelligentDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.access.dao.AccessDao;
import app.access.entity.AccessDevice;
import app.access.entity.AccessFloors;
import app.access.entity.AccessLevel;
import app.access.entity.AccessSchedule;
import app.access.entity.AccessScheduleTime;
import app.access.entity.Card;
import app.access.entity.DateRange;
import app.access.entity.Holiday;
import app.access.entity.HolidayTime;
import app.access.entity.TimeRange;
import app.access.sdk.core.util.Logger;

/**
 * Access levels of the holder's sites in the Room database "intelligent-db". A level as the
 * backend sends it is a map: id, holidayId, lastModifiedAt, type, limitation, siteId, component,
 * startDate, endDate (epoch ms, -1 = open), devices [{serial, model, name, timeZone, deviceId}],
 * schedules [{dayOfWeek, limitation, times [{st, et, limitation}]}], floors [{deviceId,
 * floors [..]}] and holiday {id, name, times [{id, name, startDate, endDate}]}. Days of the week
 * are "MON".."SUN", times "HH:mm" and holiday dates "yyyy-MM-dd", in the reader's time zone.
 * Each call runs on one worker thread and waits for it, because Room refuses the main thread.
 */
public class LocalDatabase {

    public static final String TAG = LocalDatabase.class.getSimpleName();

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    public static LocalDatabase instance;

    /**
     * Set only by init; until then dao() throws a NullPointerException inside the task, which
     * runQuietly logs before returning its fallback.
     */
    public IntelligentDatabase db;
    /**
     * With one thread, tasks run strictly one after another in submission order, so a write
     * submitted before a read is finished when the read starts.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void init(Context context) {
        // Calling init again replaces db on the same instance; work already queued uses whichever
        // db it finds when it runs.
        getInstance().db = IntelligentDatabase.getInstance(context);
    }

    public static LocalDatabase getInstance() {
        if (instance == null) {
            instance = new LocalDatabase();
        }
        return instance;
    }

    public final AccessDao dao() {
        return db.accessDao();
    }

    public final <T> T run(Callable<T> work) throws Exception {
        // Blocks the caller until the task ends, and a task's exception comes back wrapped by
        // Future.get. A task must not call run itself: the single worker would wait on its own
        // queued task forever.
        return executor.submit(work).get();
    }

    public final <T> T runQuietly(Callable<T> work, T fallback) {
        try {
            T result = run(work);
            // Void tasks return null, so they simply get the fallback; a query that yields null,
            // such as an absent timestamp, also becomes the fallback, for example 0L.
            return result == null ? fallback : result;
        } catch (Exception e) {
            Logger.error(TAG, "db: " + e);
            return fallback;
        }
    }

    public static String text(Object value) {
        // Keeps null as null rather than turning it into the string "null"; 42 becomes "42".
        return value == null ? null : String.valueOf(value);
    }

    public static long number(Object value, long fallback) {
        // Numbers are truncated, so 3.9 becomes 3; strings are parsed, so "12" gives 12, while
        // "3.0", "abc" or null give the fallback.
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? fallback : Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static List<Map> list(Object value) {
        // Anything that is not a List yields an empty list, and non-map entries are dropped, so
        // callers can loop without null checks.
        List<Map> result = new ArrayList<>();
        if (value instanceof List) {
            for (Object item : (List) value) {
                if (item instanceof Map) {
                    result.add((Map) item);
                }
            }
        }
        return result;
    }

    // ---- writing levels (on the worker thread) ----

    public final void insertLevel(Map level) {
        AccessDao dao = dao();
        String id = text(level.get("id"));
        String siteId = text(level.get("siteId"));
        // When a holiday object is present its own id wins over the level's holidayId field.
        Map holiday = level.get("holiday") instanceof Map ? (Map) level.get("holiday") : null;
        String holidayId = text(level.get("holidayId"));
        if (holiday != null) {
            holidayId = text(holiday.get("id"));
            // A holiday shared by several levels is written once with the first level's data;
            // later levels naming the same id do not refresh its times.
            if (dao.hasHoliday(holidayId) == 0) {
                dao.insertHoliday(new Holiday(holidayId, text(holiday.get("name")), siteId));
                for (Map time : list(holiday.get("times"))) {
                    dao.insertHolidayTime(new HolidayTime(text(time.get("id")), holidayId, text(time.get("name")),
                            text(time.get("startDate")), text(time.get("endDate"))));
                }
            }
        }
        // Missing numbers default to 0, and missing startDate or endDate to -1, which isLevelOpen
        // treats as no bound on that side.
        dao.insertAccessLevel(new AccessLevel(id, holidayId, number(level.get("lastModifiedAt"), 0),
                number(level.get("type"), 0), number(level.get("limitation"), 0), siteId,
                text(level.get("component")), number(level.get("startDate"), -1), number(level.get("endDate"), -1)));
        for (Map device : list(level.get("devices"))) {
            dao.insertAccessDevice(new AccessDevice(id, text(device.get("serial")), text(device.get("model")),
                    text(device.get("name")), text(device.get("timeZone")), text(device.get("deviceId"))));
        }
        for (Map schedule : list(level.get("schedules"))) {
            dao.insertAccessSchedule(new AccessSchedule(id, text(schedule.get("dayOfWeek")),
                    number(schedule.get("limitation"), 0)));
            // The times are tied to whatever id this returns, so it must run right after this
            // schedule's insert and before the next schedule is written.
            long scheduleId = dao.getLatestScheduleId(id);
            for (Map time : list(schedule.get("times"))) {
                dao.insertAccessScheduleTime(new AccessScheduleTime(scheduleId, text(time.get("st")),
                        text(time.get("et")), number(time.get("limitation"), 0)));
            }
        }
        for (Map floors : list(level.get("floors"))) {
            ArrayList<Long> ids = new ArrayList<>();
            if (floors.get("floors") instanceof List) {
                for (Object floor : (List) floors.get("floors")) {
                    // Each floor entry goes through number, so a value that cannot be read as a
                    // number is stored as floor 0.
                    ids.add(number(floor, 0));
                }
            }
            // One row per device entry, holding that device's own floor list, so two elevators of
            // one level keep separate floors.
            dao.insertAccessFloors(new AccessFloors(id, text(floors.get("deviceId")), ids));
        }
    }

    public final void deleteLevel(String levelId) {
        AccessDao dao = dao();
        // Children go before the level row. Schedule times are found through the schedule ids, so
        // they must be deleted while the schedules still exist, or those times would no longer be
        // reachable by level.
        dao.deleteAccessFloors(levelId);
        for (long scheduleId : dao.getScheduleIds(levelId)) {
            dao.deleteScheduleTimes(scheduleId);
        }
        dao.deleteAccessSchedules(levelId);
        dao.deleteAccessDevices(levelId);
        dao.deleteAccessLevel(levelId);
    }

    /**
     * Not wrapped in a transaction: if an insert fails, the rows written before it stay, and the
     * failure is only logged.
     */
    public void addLevel(final HashMap<String, Object> levelInfo) {
        runQuietly(new Callable<Void>() {
            @Override
            public Void call() {
                insertLevel(levelInfo);
                return null;
            }
        }, null);
    }

    public void setLevels(final ArrayList<HashMap<String, Object>> levels) throws Exception {
        run(new Callable<Void>() {
            @Override
            public Void call() {
                // All levels are written in one Room transaction, so a failure in any one of them
                // rolls back the whole batch; unlike the other writers, the error then reaches the
                // caller.
                db.runInTransaction(new Runnable() {
                    @Override
                    public void run() {
                        for (HashMap<String, Object> level : levels) {
                            insertLevel(level);
                        }
                    }
                });
                return null;
            }
        });
    }

    public void removeLevel(final String levelId) {
        runQuietly(new Callable<Void>() {
            @Override
            public Void call() {
                deleteLevel(levelId);
                return null;
            }
        }, null);
    }

    /** Removes every level of the site and its card row. */
    public boolean removeLevels(final String siteId) {
        // Returns false if any step throws; the loop is not one transaction, so levels deleted
        // before the failure stay deleted.
        return runQuietly(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String levelId : dao().getAccessLevelIds(siteId)) {
                    deleteLevel(levelId);
                }
                dao().deleteCards(siteId);
                return true;
            }
        }, false);
    }

    /** Removes the site's holidays, which no level refers to once removeLevels has run. */
    public void clearLevels(final String siteId) {
        runQuietly(new Callable<Void>() {
            @Override
            public Void call() {
                // Holiday times are found through their holiday ids, so they must be removed
                // before the holiday rows themselves.
                for (String holidayId : dao().getHolidayIds(siteId)) {
                    dao().deleteHolidayTimes(holidayId);
                }
                dao().deleteHolidays(siteId);
                return null;
            }
        }, null);
    }

    /** Records which device card of the holder the site's levels belong to and when they changed. */
    public void setLevelExtraInfo(final String siteId, final String userId, final long updatedAt) {
        runQuietly(new Callable<Void>() {
            @Override
            public Void call() {
                // Deleting first keeps at most one card row per site, whatever rows existed
                // before.
                dao().deleteCards(siteId);
                dao().insertCard(new Card(siteId, userId, updatedAt));
                return null;
            }
        }, null);
    }

    public String[] getLevelIds(final String siteId) {
        return runQuietly(new Callable<String[]>() {
            @Override
            public String[] call() {
                return dao().getAccessLevelIds(siteId);
            }
        }, new String[0]);
    }

    /** Ids of the site's levels that carry a component (e.g. ELEVATOR) beside plain doors. */
    public String[] getCustomLevelIds(final String siteId) {
        return runQuietly(new Callable<String[]>() {
            @Override
            public String[] call() {
                List<String> ids = new ArrayList<>();
                for (String id : dao().getAccessLevelIds(siteId)) {
                    // A level counts as custom when its component is anything but null.
                    if (dao().getAccessLevelComponent(id) != null) {
                        ids.add(id);
                    }
                }
                return ids.toArray(new String[0]);
            }
        }, new String[0]);
    }

    public long getLevelsLastUpdatedAt(final String siteId) {
        return runQuietly(new Callable<Long>() {
            @Override
            public Long call() {
                return dao().getCardLastModified(siteId);
            }
        }, 0L);
    }

    public long getLevelLastUpdatedAt(final String levelId) {
        return runQuietly(new Callable<Long>() {
            @Override
            public Long call() {
                return dao().getAccessLevelLastModified(levelId);
            }
        }, 0L);
    }

    public long countDevices(final String siteId) {
        return runQuietly(new Callable<Long>() {
            @Override
            public Long call() {
                return dao().countDevicesInSite(siteId);
            }
        }, 0L);
    }

    // ---- access checks ----

    public static String formatAt(long time, String pattern, String timeZone) {
        // Locale.US makes "EEE" produce English day names such as "Mon", which are upper-cased to
        // match the stored "MON".."SUN"; a null zone leaves the JVM's default zone.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        if (timeZone != null) {
            format.setTimeZone(TimeZone.getTimeZone(timeZone));
        }
        return format.format(new Date(time));
    }

    /** Whether one of the site's levels on the reader is open at time (see isLevelOpen). */
    public boolean hasAccess(final String siteId, final String serial, final long time) {
        return runQuietly(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Access is granted as soon as any one of the site's levels on this reader is
                // open; with no levels the answer is false.
                for (String levelId : dao().getAccessLevelIdsBySerial(siteId, serial)) {
                    if (isLevelOpen(levelId, serial, time)) {
                        return true;
                    }
                }
                return false;
            }
        }, false);
    }

    /** Whether the level is open at time: within its dates, not on a holiday, inside its schedule. */
    public final boolean isLevelOpen(String levelId, String serial, long time) {
        AccessDao dao = dao();
        DateRange range = dao.getAccessLevelDateRange(levelId);
        // Both bounds are inclusive, and a missing date range means no date limit. With endDate
        // set to a base time plus 30 days, a check at base plus 32 days and 12 hours lies past
        // endDate and is refused.
        if (range != null && ((range.startDate != -1 && time < range.startDate)
                || (range.endDate != -1 && time > range.endDate))) {
            return false;
        }
        // The day, weekday and clock time are all taken in the reader's own zone, so the same
        // instant can fall on different days for readers in different zones.
        String zone = dao.getDeviceTimeZone(serial);
        if (dao.hasHolidayTimeInRange(levelId, formatAt(time, "yyyy-MM-dd", zone)) != 0) {
            return false;
        }
        // A day with no schedule, or with a start or end missing, counts as closed.
        TimeRange times = dao.getScheduleTimeRange(levelId, formatAt(time, "EEE", zone).toUpperCase(Locale.US));
        if (times == null || times.st == null || times.et == null) {
            return false;
        }
        String now = formatAt(time, "HH:mm", zone);
        // Comparing zero-padded "HH:mm" strings as text orders them like clock times: with st
        // "08:00", et "17:00" and now "12:30", both checks hold and the level is open, both ends
        // inclusive.
        return times.st.compareTo(now) <= 0 && now.compareTo(times.et) <= 0;
    }

    /** Floors the site's elevator levels open at checkTime on the reader with this serial. */
    public ArrayList<Long> getFloors(final String siteId, final String serial, final long checkTime) {
        return runQuietly(new Callable<ArrayList<Long>>() {
            @Override
            public ArrayList<Long> call() {
                ArrayList<Long> floors = new ArrayList<>();
                // Floors from several open levels are appended in turn, with duplicates kept.
                for (String levelId : dao().getElevatorLevelIds(siteId, serial)) {
                    if (!isLevelOpen(levelId, serial, checkTime)) {
                        continue;
                    }
                    ArrayList stored = dao().getFloors(levelId, serial);
                    if (stored != null) {
                        for (Object floor : stored) {
                            // A Double such as 3.0 is cut to 3 before number, so stored floors
                            // come back as whole numbers.
                            floors.add(number(floor instanceof Double ? ((Double) floor).longValue() : floor, 0));
                        }
                    }
                }
                return floors;
            }
        }, new ArrayList<Long>());
    }

    /** What the store holds about one level, for a debug report. */
    public HashMap buildAccessLevelReport(final String cardId, final String levelId, final long timestamp) {
        // On any failure the report is an empty map rather than null.
        return runQuietly(new Callable<HashMap>() {
            @Override
            public HashMap call() {
                HashMap<String, Object> report = new HashMap<>();
                report.put("cardId", cardId);
                report.put("accessLevelId", levelId);
                report.put("timestamp", timestamp);
                // The date fields are added only when the level has a date range, so readers of
                // the report must allow for their absence.
                report.put("lastModifiedAt", dao().getAccessLevelLastModified(levelId));
                report.put("component", dao().getAccessLevelComponent(levelId));
                DateRange range = dao().getAccessLevelDateRange(levelId);
                if (range != null) {
                    report.put("startDate", range.startDate);
                    report.put("endDate", range.endDate);
                }
                ArrayList<Long> schedules = new ArrayList<>();
                for (long id : dao().getScheduleIds(levelId)) {
                    schedules.add(id);
                }
                report.put("scheduleIds", schedules);
                return report;
            }
        }, new HashMap());
    }

    // ---- the holder repository's names ----

    public void storeAccessLevel(HashMap level) {
        addLevel(level);
    }

    public void storeAccessLevels(ArrayList<HashMap> levels) throws Exception {
        ArrayList<HashMap<String, Object>> typed = new ArrayList<>();
        for (HashMap level : levels) {
            // Each map is added as it is, under the typed list's element type.
            typed.add(level);
        }
        setLevels(typed);
    }

    public void deleteAccessLevel(String levelId) {
        removeLevel(levelId);
    }

    /**
     * Each level is removed in its own worker task; unlike removeLevels, the site's card row is
     * kept.
     */
    public void deleteAccessLevels(String siteId) {
        for (String levelId : getLevelIds(siteId)) {
            removeLevel(levelId);
        }
    }

    public void storeCard(String siteId, String deviceCardId, long lastModifiedAt) {
        // The device card id is stored in the card's user id field.
        setLevelExtraInfo(siteId, deviceCardId, lastModifiedAt);
    }

    public void deleteCard(final String siteId) {
        runQuietly(new Callable<Void>() {
            @Override
            public Void call() {
                // Only the card rows go; the site's levels and holidays stay.
                dao().deleteCards(siteId);
                return null;
            }
        }, null);
    }
}
