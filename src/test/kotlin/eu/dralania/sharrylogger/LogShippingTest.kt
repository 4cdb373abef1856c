/*
 * Sends one log event through DralaniaLogger and checks the request that LogWorker delivers. A
 * local JDK HttpServer records the Application-Token header and the body of each POST to
 * /api/v1/logs. The logger's DAO and API are lazy properties, and reflection fills them with an
 * in-memory Room database and a Retrofit client aimed at that server. This has to happen before
 * logEvent or the worker reads them. The test waits until the event and its extras are stored,
 * runs doWork on its own thread, and then checks the JSON fields and that the sent row was
 * deleted.
 */
package eu.dralania.sharrylogger

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.mitanix.swp.AppJobTest
import com.sun.net.httpserver.HttpServer
import eu.dralania.sharrylogger.api.LogApi
import eu.dralania.sharrylogger.api.createOkHttpClient
import eu.dralania.sharrylogger.database.LogDatabase
import eu.dralania.sharrylogger.entity.KibanaMessage
import eu.dralania.sharrylogger.entity.LogComponent
import eu.dralania.sharrylogger.entity.LogLevel
import eu.dralania.sharrylogger.worker.LogWorker
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The log job: an event logged through DralaniaLogger is stored in LogDatabase, and LogWorker
 * sends it with its extras to the collector (a local server here) and clears what was sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogShippingTest {

    /**
     * The server handles exchanges on its own thread while the test thread reads this list, so a
     * thread-safe list is used.
     */
    private val requests = CopyOnWriteArrayList<Pair<String?, String>>()
    /**
     * Port 0 lets the OS choose a free port, which is read back from server.address later; backlog
     * 0 means the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/api/v1/logs") { exchange ->
            requests += exchange.requestHeaders.getFirst("Application-Token") to
                exchange.requestBody.readBytes().decodeToString()
            // A length of -1 tells HttpServer the response has no body.
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        start()
    }

    /**
     * A delay of 0 stops the server without waiting for open exchanges.
     */
    @After
    fun stopServer() = server.stop(0)

    @Test
    fun workerSendsStoredLogAndClearsIt() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The worker is run by hand below, so WorkManager never gets to run the one init enqueues.
        WorkManager.initialize(context, Configuration.Builder().setExecutor { }.build())
        // The token and version given here are the values asserted in the request below.
        DralaniaLogger.init(context, "local-log-token", false, "4.0.1", "local-key")

        // In place of the SQLCipher file (no host library) and of the collector's address.
        val database = Room.inMemoryDatabaseBuilder(context, LogDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        presetLazy("logDaoInstance", database.logDao())
        presetLazy(
            "logApiInstance", Retrofit.Builder()
                .addConverterFactory(MoshiConverterFactory.create())
                .baseUrl("http://127.0.0.1:${server.address.port}/api/v1/")
                .client(createOkHttpClient(context, DralaniaLogger.apiToken, false))
                .build()
                .create(LogApi::class.java)
        )

        DralaniaLogger.logEvent(
            "user-1", LogComponent.ACCESS, LogLevel.INFO, KibanaMessage.AccessScanning,
            mapOf("door" to "main")
        )
        val deadline = System.currentTimeMillis() + AppJobTest.WAIT_MILLIS
        // Checks the first row's extras, so the loop keeps waiting while the row is missing or has
        // no extras yet.
        while (database.logDao().getListWithExtras().firstOrNull()?.logExtraItems.isNullOrEmpty() &&
            System.currentTimeMillis() < deadline
        ) {
            Thread.sleep(20)
        }
        assertEquals(1, database.logDao().getListWithExtras().single().logExtraItems.size)

        // doWork runs the worker here on the test thread, bypassing WorkManager's scheduling.
        val result = LogWorker(context, workerParameters()).doWork()

        assertEquals(ListenableWorker.Result.success(), result)
        // single() fails if the worker sent no request or more than one.
        val (token, body) = requests.single()
        assertEquals("local-log-token", token)
        val request = JSONObject(body)
        assertEquals("4.0.1", request.getString("app_version"))
        val log = request.getJSONArray("logs").getJSONObject(0)
        assertEquals("user-1", log.getString("user_id"))
        // The component is sent in lower case, while the level keeps its enum name.
        assertEquals("access", log.getString("subcomponent"))
        assertEquals("INFO", log.getString("level"))
        assertEquals(KibanaMessage.AccessScanning.message, log.getString("message"))
        assertEquals("main", log.getJSONObject("extras").getString("door"))
        // An empty table shows the worker cleared what it sent.
        assertTrue(database.logDao().getListWithExtras().isEmpty())
        database.close()
    }

    private fun workerParameters(): WorkerParameters {
        // Runs every task on the calling thread. The progress and foreground updaters return
        // futures that are never completed.
        val direct = Executor { it.run() }
        return WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1,
            direct, WorkManagerTaskExecutor(direct), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> SettableFuture.create() },
            ForegroundUpdater { _, _, _ -> SettableFuture.create() }
        )
    }

    /** Gives one of DralaniaLogger's lazy instances its value before first use. */
    private fun presetLazy(property: String, value: Any) {
        // The field named after the property with a $delegate suffix holds the Lazy behind that
        // by-lazy property; get(null) reads it without an instance.
        val lazy = DralaniaLogger::class.java.getDeclaredField("$property\$delegate")
            .apply { isAccessible = true }
            .get(null)
        // Later reads of the Lazy return whatever is in _value, so the initializer never runs; a
        // value read earlier would be overwritten.
        lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, value)
    }
}
