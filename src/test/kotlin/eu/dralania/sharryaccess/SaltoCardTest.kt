/*
 * Runs a login and a Salto card issue against an in-process backend, then plays a lock reading the
 * phone. start() starts the backend and signs a user in through the challenge-code API to obtain
 * an access token. It then points DralaniaAccess at the same backend with only the Salto provider,
 * so the token must exist before init: the interceptor reads it with !! on every request. The test
 * issues a card and polls until the card state is Generated. It then drives SaltoHceService
 * directly and checks the reply bytes and the last values posted to the two LiveData streams.
 */
package eu.dralania.sharryaccess

import android.app.Application
import android.content.Context
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.lifecycle.Observer
import com.mitanix.backend.Backend
import com.mitanix.base.device.BaseApp
import com.mitanix.feature_auth.data.api.AuthApi
import com.mitanix.feature_auth.data.json.request.ChallengeCodeRequestJson
import com.mitanix.feature_auth.data.json.request.ResponseChallengeCodeRequestJson
import com.mitanix.swp.AppJobTest
import eu.dralania.sharryaccess.domain.entity.AccessActions
import eu.dralania.sharryaccess.domain.entity.CardProvider
import eu.dralania.sharryaccess.domain.entity.CardState
import eu.dralania.sharryaccess.domain.entity.KibanaMessageCallback
import eu.dralania.sharryaccess.domain.entity.UserMessage
import eu.dralania.sharryaccess.manager.salto.SaltoHceService
import eu.dralania.sharrylogger.entity.KibanaMessage
import eu.dralania.sharrylogger.entity.LogLevel
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** A Salto key issued by the backend's card endpoint is what the HCE service presents when a lock reads the phone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SaltoCardTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own backend and its
     * own token.
     */
    private val backend = Backend.withShippedSeed()
    private var token: String? = null

    @Before
    fun start() {
        val url = backend.start(0)
        // LiveData asks ArchTaskExecutor whether it is on the main thread and posts through it, so
        // this delegate lets observeForever run on the test thread and delivers every value
        // synchronously.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        BaseApp.instance = AccessCardLifecycleTest.AccessTestApp().apply { attachTo(RuntimeEnvironment.getApplication()) }
        val email = "petr.svoboda@northwind.example"
        val auth = Retrofit.Builder().baseUrl("$url/en/api/v7/").addConverterFactory(MoshiConverterFactory.create())
            .build().create(AuthApi::class.java)
        // The reply is not checked; this call only has to come before challengeCode(email) is read
        // for the next request.
        auth.requestChallengeCode(ChallengeCodeRequestJson(email, "swp-android", "code_challenge")).execute()
        // Retrofit gives a null body for an unsuccessful response, so a failed login stops here
        // with a NullPointerException.
        token = auth.responseChallengeCode(ResponseChallengeCodeRequestJson(email, backend.challengeCode(email), "swp-android"))
            .execute().body()!!.access_token

        // The interceptor copies the token from the login into an Access-Token header on each
        // request it handles.
        DralaniaAccess.init(
            apiToken = "app-token",
            apiUrl = "$url/en/api/v7/",
            baseApiUrl = "127.0.0.1",
            isBluetoothAccessEnabled = false,
            accessLockServiceCodes = emptyList(),
            cardProviders = listOf(CardProvider.SALTO),
            buildingName = "Northwind",
            versionName = "1.0",
            versionCode = 1,
            interceptors = listOf(Interceptor { chain ->
                chain.proceed(chain.request().newBuilder().addHeader("Access-Token", token!!).build())
            }),
            logCallback = object : KibanaMessageCallback {
                override fun invoke(level: LogLevel, message: KibanaMessage, extras: Map<String, String>) {}
            },
            sharedPreferences = RuntimeEnvironment.getApplication().getSharedPreferences("salto", Context.MODE_PRIVATE),
            appName = "Workplace",
            channelId = "access",
            notificationIconDrawableRes = R.drawable.ic_launcher_api,
            openDoorStringRes = R.string.app_name,
            userIdCallback = { "2" }
        )
    }

    @After
    fun stop() {
        backend.stop()
        // Passing null puts back the default executor, so later tests get normal threading.
        ArchTaskExecutor.getInstance().setDelegate(null)
    }

    @Test
    fun anIssuedKeyIsPresentedToTheLockAndTheDoorOpens() {
        val messages = mutableListOf<UserMessage>()
        val openings = mutableListOf<Boolean>()
        DralaniaAccess.userMessage.observeForever(Observer { messages += it })
        DralaniaAccess.openingEvent.observeForever(Observer { openings += it })

        DralaniaAccess.performAccessAction(CardProvider.SALTO, AccessActions.ISSUE_CARD)
        val states = CardProvider.SALTO.accessManager.cardState
        val deadline = System.currentTimeMillis() + AppJobTest.WAIT_MILLIS
        // Polls every 50 ms; if the deadline passes first, the cast below fails the test.
        while (states.value !is CardState.Generated && System.currentTimeMillis() < deadline) Thread.sleep(50)
        val generated = states.value as CardState.Generated
        val key = CardProvider.SALTO.accessManager.loadBinaryKey()!!
        assertTrue(key.isNotBlank())
        // The card number known to the SDK must equal the virtual card number the API returned.
        assertEquals(generated.sdkCard!!.cardNumber, generated.apiCard!!.virtualCardNumber)

        // The lock selects the phone: the service started by the system presents the stored key.
        val service = Robolectric.buildService(SaltoHceService::class.java).create().get()
        // Only the four-byte ISO 7816-4 SELECT-by-name header is sent, with no application
        // identifier; the extras Bundle is null.
        val answer = service.processCommandApdu(byteArrayOf(0x00, 0xA4.toByte(), 0x04, 0x00), null)
        // 90 00 is the ISO 7816 success status word.
        assertEquals(listOf(0x90.toByte(), 0x00.toByte()), answer.toList())
        // last() sees the newest value only because the executor delegate delivers posts
        // synchronously.
        assertEquals(true, openings.last())
        assertEquals(UserMessage.Unlocked, messages.last())
    }
}
