/*
 * Keeps at most one pending bug report per pair of report type and site id, in a second database
 * and through its own single worker thread. Every method submits its DAO work to run and waits for
 * it; a failed task gives null, which reads turn into an empty array or a fresh map. Reports are
 * written by saveBugReport or insertLog, read by buildLogEntry and getPendingLogs, and removed one
 * by one or all at once.
 */
package app.access.sdk.core.storage.converter.log;

import android.content.Context;

import com.belrevo.android.libsupremaac.db.room.AppDatabase;

import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.access.sdk.core.util.Logger;
import app.cache.dao.BugReportDao;
import app.cache.entity.BugReport;

/**
 * The bug reports waiting for upload, one per report type and site, in the ac_bug_report table
 * of "supremaac-db". Each call runs on one worker thread and waits for it.
 */
public class LogStore {

    public static final String TAG = LogStore.class.getSimpleName();
    /**
     * Separate from the LogQueue worker, so bug report tasks and event log tasks never wait on
     * each other.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final AppDatabase db;

    public LogStore(Context context) {
        this.db = AppDatabase.getInstance(context);
    }

    public final BugReportDao dao() {
        return db.bugReportDao();
    }

    public final <T> T run(Callable<T> work) {
        try {
            return executor.submit(work).get();
        } catch (Exception e) {
            Logger.error(TAG, "db: " + e);
            return null;
        }
    }

    /** Saves the report for its type and site, replacing an earlier one. */
    public void saveBugReport(final BugReport report) {
        run(new Callable<Void>() {
            @Override
            public Void call() {
                // Tasks run one at a time on the single worker, so no other save can slip in
                // between this existence check and the write that follows it.
                if (dao().exists((int) report.getType(), report.getSiteId())) {
                    dao().update(report);
                } else {
                    dao().insert(report);
                }
                return null;
            }
        });
    }

    public void insertLog(int type, String siteId, HashMap data) {
        saveBugReport(new BugReport(type, siteId, data));
    }

    /** The stored report of the type and site, or a new one holding just those two. */
    public HashMap buildLogEntry(final int type, final String siteId) {
        HashMap log = run(new Callable<HashMap>() {
            @Override
            public HashMap call() {
                return dao().getLog(type, siteId);
            }
        });
        // Also reached when the query failed. The fallback holds the type as text (type 3 gives
        // "3"), and nothing is stored until it is saved.
        if (log == null) {
            log = new HashMap();
            log.put("type", "" + type);
            log.put("siteId", siteId);
        }
        return log;
    }

    public HashMap[] getPendingLogs() {
        HashMap[] logs = run(new Callable<HashMap[]>() {
            @Override
            public HashMap[] call() {
                return dao().getAllLogs();
            }
        });
        return logs == null ? new HashMap[0] : logs;
    }

    public void removeLog(final int type, final String siteId) {
        run(new Callable<Void>() {
            @Override
            public Void call() {
                dao().deleteByTypeAndSite(type, siteId);
                return null;
            }
        });
    }

    /** Drops all reports once they were uploaded. */
    public void clearUploaded() {
        run(new Callable<Void>() {
            @Override
            public Void call() {
                // Deletes every row, whether or not it was uploaded; no upload state is checked
                // here.
                dao().deleteAll();
                return null;
            }
        });
    }
}
