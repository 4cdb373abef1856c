package eu.dralania.sharrylogger

import android.content.Context
import androidx.annotation.Keep
import androidx.annotation.WorkerThread
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import eu.dralania.sharrylogger.api.LogApi
import eu.dralania.sharrylogger.api.createLogApiInstance
import eu.dralania.sharrylogger.api.createOkHttpClient
import eu.dralania.sharrylogger.dao.LogDao
import eu.dralania.sharrylogger.database.createLogDaoInstance
import eu.dralania.sharrylogger.entity.KibanaMessage
import eu.dralania.sharrylogger.entity.LogComponent
import eu.dralania.sharrylogger.entity.LogExtraItem
import eu.dralania.sharrylogger.entity.LogItem
import eu.dralania.sharrylogger.entity.LogLevel
import eu.dralania.sharrylogger.worker.LogWorker
import java.lang.ref.WeakReference
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Keep
object DralaniaLogger {

    /**
     * Delegates.notNull throws IllegalStateException if read before init, so every member below
     * requires init to have run first.
     */
    internal var apiToken by Delegates.notNull<String>()
        private set

    internal var enableHttpLogs by Delegates.notNull<Boolean>()
        private set

    /**
     * Held weakly, so requireAppContext fails once the passed Context is collected; passing an
     * Activity rather than the application context makes that likely.
     */
    private var context by Delegates.notNull<WeakReference<Context>>()

    private var version by Delegates.notNull<String>()

    private var packageName by Delegates.notNull<String>()

    internal var databaseEncryptionKey by Delegates.notNull<String>()
        private set

    /**
     * Built on first use from apiToken and enableHttpLogs; a later init call does not rebuild it,
     * so changed values are ignored.
     */
    internal val logApiInstance: LogApi by lazy {
        createLogApiInstance(
            createOkHttpClient(
                context = requireAppContext(),
                apiToken = apiToken,
                enableHttpLogs = enableHttpLogs
            )
        )
    }

    /**
     * Created once with the key given at the first use after init; re-running init with another
     * key has no effect on this instance.
     */
    internal val logDaoInstance: LogDao by lazy {
        createLogDaoInstance(
            context = requireAppContext(),
            databaseEncryptionKey = databaseEncryptionKey
        )
    }

    /**
     * Must run before logEvent, since logging reads version, packageName and the key through
     * notNull delegates.
     */
    fun init(
        context: Context,
        apiToken: String,
        enableHttpLogs: Boolean = false,
        version: String,
        databaseEncryptionKey: String
    ) {
        this.context = WeakReference(context)
        this.apiToken = apiToken
        this.enableHttpLogs = enableHttpLogs
        this.version = version
        this.packageName = context.applicationContext.packageName
        this.databaseEncryptionKey = databaseEncryptionKey

        // Enqueue sender worker at init
        WorkManager.getInstance(context).enqueueUniqueWork(
            LogWorker::class.java.simpleName,
            ExistingWorkPolicy.KEEP,
            LogWorker.createOneTimeWorkRequest()
        )
    }

    /**
     * JvmOverloads lets Java callers omit extras, which then defaults to an empty map.
     */
    @JvmOverloads
    fun logEvent(
        userUuid: String,
        component: LogComponent,
        level: LogLevel,
        kibanaMessage: KibanaMessage,
        extras: Map<String, String> = emptyMap()
    ) {
        // Perform logging on a global background thread
        GlobalScope.launch(Dispatchers.Default) {
            persistLog(
                userUuid = userUuid,
                component = component,
                level = level,
                kibanaMessage = kibanaMessage,
                extras = extras
            )

            // Enqueue sender worker if the log has ERROR or CRITICAL level, once the log is stored
            if (listOf(LogLevel.ERROR, LogLevel.CRITICAL).contains(level)) {
                // APPEND_OR_REPLACE runs it after a pending or running LogWorker, which may be past
                // its last read (KEEP would drop it, REPLACE would stop that one mid-send), or
                // anew if the last one failed or was cancelled.
                WorkManager.getInstance(requireAppContext()).enqueueUniqueWork(
                    LogWorker::class.java.simpleName,
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    LogWorker.createOneTimeWorkRequest()
                )
            }
        }
    }

    @WorkerThread
    internal fun persistLog(
        userUuid: String,
        component: LogComponent,
        level: LogLevel,
        kibanaMessage: KibanaMessage,
        extras: Map<String, String>?
    ) {
        // Create and persist LogItem with LogExtraItems (if present)
        val item = LogItem(
            userId = userUuid,
            subComponent = component,
            timestamp = System.currentTimeMillis(),
            level = level,
            message = kibanaMessage.message,
            version = version,
            packageName = packageName
        )

        // Insert item with the extras linked to its ID in one transaction, so a LogWorker running
        // meanwhile never reads (sends and deletes) the item without its extras
        logDaoInstance.insert(
            item,
            extras.orEmpty().entries.map {
                LogExtraItem(
                    logItemId = item.id,
                    param = it.key,
                    data = it.value
                )
            }
        )
    }

    /**
     * Fails with IllegalStateException once the weakly held Context has been collected.
     */
    private fun requireAppContext() = context.get() ?: error("Dralania log library has lost application context")
}
