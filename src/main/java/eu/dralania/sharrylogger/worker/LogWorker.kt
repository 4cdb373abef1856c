/*
 * The worker reads the DAO and the API client from DralaniaLogger's shared instances and works
 * synchronously on WorkManager's thread. Each pass takes a batch from the DAO, sends one request
 * per app version and package pair, and deletes a group's rows only after its send succeeded. Rows
 * sent before a failure are already gone, so a retry resends only what is left. The companion
 * builds the request that schedules this worker.
 */
package eu.dralania.sharrylogger.worker

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import eu.dralania.sharrylogger.DralaniaLogger
import eu.dralania.sharrylogger.entity.LogItemWithExtras
import eu.dralania.sharrylogger.json.entity.LogItemJson
import eu.dralania.sharrylogger.json.request.SendLogsRequestJson
import java.io.IOException
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Sends the stored logs to the collector, oldest first in batches of the DAO's size, and deletes
 * each batch once the collector took it (the extras go with their log). A failed send leaves the
 * logs stored and asks WorkManager to retry later.
 */
class LogWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        val logDao = DralaniaLogger.logDaoInstance
        // The loop ends only on an empty batch or a failed send. Deleting each sent group is what
        // lets the next fetch return newer rows.
        while (true) {
            val batch = logDao.getListWithExtras()
            if (batch.isEmpty()) {
                return Result.success()
            }
            // A request carries one app version and package, so logs stored before an update go
            // out in their own request.
            batch.groupBy { it.logItem.version to it.logItem.packageName }.forEach { (app, logs) ->
                val request = SendLogsRequestJson(
                    app_version = app.first,
                    app_package = app.second,
                    logs = logs.map { it.toLogItemJson() }
                )
                // A non-2xx response counts as a failure just like an IOException. Any other
                // exception leaves doWork and fails the work instead of retrying.
                val sent = try {
                    DralaniaLogger.logApiInstance.sendLogs(request).execute().isSuccessful
                } catch (e: IOException) {
                    false
                }
                if (!sent) {
                    // This return leaves doWork from inside the forEach lambda, so later groups of
                    // this batch are not sent.
                    return Result.retry()
                }
                logDao.delete(logs.map { it.logItem })
            }
        }
    }

    /**
     * The stored timestamp is read as epoch milliseconds in UTC and printed as ISO 8601, so 0
     * becomes 1970-01-01T00:00:00.000Z. When two extras share a param, associate keeps the later
     * one.
     */
    private fun LogItemWithExtras.toLogItemJson() = LogItemJson(
        user_id = logItem.userId,
        subcomponent = logItem.subComponent.componentName,
        timestamp = DateTime(logItem.timestamp, DateTimeZone.UTC).toString(),
        level = logItem.level.name,
        message = logItem.message,
        extras = logExtraItems.associate { it.param to it.data }
    )

    companion object {
        /** Runs once there is a network; after a failed send it waits longer each time. */
        fun createOneTimeWorkRequest(): OneTimeWorkRequest =
            OneTimeWorkRequest.Builder(LogWorker::class.java)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    OneTimeWorkRequest.MIN_BACKOFF_MILLIS,
                    TimeUnit.MILLISECONDS
                )
                .build()
    }
}
