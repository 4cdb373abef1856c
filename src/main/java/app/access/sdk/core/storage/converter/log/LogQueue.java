/*
 * Reads and writes the upload queue of event logs, with one LogQueue per log type. Every method
 * wraps its DAO work in a Callable and passes it to run, which hands it to a worker thread shared
 * by all instances and blocks until it ends. DAO calls therefore never overlap, and each
 * read-modify-write runs as one step. A failed task yields null, which each caller turns into an
 * empty or zero result.
 */
package app.access.sdk.core.storage.converter.log;

import android.content.Context;

import com.belrevo.android.libsupremaac.db.room.IntelligentDatabase;

import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.access.sdk.core.util.Logger;
import app.cache.dao.LogDao2;
import app.cache.entity.LogEntry;

/**
 * The event logs waiting for upload, in the ac_log table of "intelligent-db". Upload status:
 * 0 pending, 1 uploaded, 2 refused. Each call runs on one worker thread and waits for it.
 */
public class LogQueue {

    public static final String TAG = LogQueue.class.getSimpleName();
    /**
     * Static, so every LogQueue in the process queues on the same single thread.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final IntelligentDatabase db;
    public final long type;

    public LogQueue(Context context, long type) {
        this.db = IntelligentDatabase.getInstance(context);
        this.type = type;
    }

    public final LogDao2 dao() {
        return db.logDao();
    }

    /**
     * Blocks the caller until work ends, so a Callable that itself calls run would wait on its own
     * thread forever. Any exception from the task or from the wait is logged and gives null.
     */
    public final <T> T run(Callable<T> work) {
        try {
            return executor.submit(work).get();
        } catch (Exception e) {
            Logger.error(TAG, "db: " + e);
            return null;
        }
    }

    public HashMap[] getPending() {
        HashMap[] pending = run(new Callable<HashMap[]>() {
            @Override
            public HashMap[] call() {
                return dao().getUnuploadedLogs();
            }
        });
        return pending == null ? new HashMap[0] : pending;
    }

    /** The id of the last log written, 0 when there is none. */
    public int nextLogId() {
        Integer id = run(new Callable<Integer>() {
            @Override
            public Integer call() {
                return dao().getLastId();
            }
        });
        return id == null ? 0 : id;
    }

    /**
     * A missing id changes nothing; the lookup and the update share one task, so no other queue
     * call runs between them.
     */
    public void setLogStatus(final int logId, final long status) {
        run(new Callable<Void>() {
            @Override
            public Void call() {
                LogEntry entry = dao().getById(logId);
                if (entry != null) {
                    entry.setUploaded(status);
                    dao().update(entry);
                }
                return null;
            }
        });
    }

    public void updateLogData(final int logId, final HashMap data) {
        run(new Callable<Void>() {
            @Override
            public Void call() {
                LogEntry entry = dao().getById(logId);
                if (entry != null) {
                    entry.setLog(data);
                    dao().update(entry);
                }
                return null;
            }
        });
    }

    /** Starts a pending log under logId, stamped addedAt. */
    public void updateLogDataAt(final int logId, final HashMap data, final long addedAt) {
        run(new Callable<Void>() {
            @Override
            public Void call() {
                LogEntry entry = dao().getById(logId);
                if (entry == null) {
                    // New rows start with upload status 0 and this queue's type; an existing row
                    // keeps its status and type and only gets the new data.
                    dao().insert(new LogEntry(logId, data, addedAt, 0, type));
                } else {
                    entry.setLog(data);
                    dao().update(entry);
                }
                return null;
            }
        });
    }
}
