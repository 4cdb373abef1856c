/*
 * Drives the access library end to end against an in-process Backend seeded from /seed.json. In
 * order, start() launches the backend, makes LiveData deliver on the calling thread and installs a
 * BaseApp. It then signs in over the auth API for an Access-Token and initializes DralaniaAccess
 * with an interceptor that adds that token; stop() undoes the backend, the system property and the
 * executor delegate. The test issues card actions and polls the Biostar manager's card state until
 * the expected state appears. Every action event and log message is collected in synchronized
 * lists that the library's threads append to.
 */
package eu.dralania.sharryaccess

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import com.belrevo.android.libsupremaac.SupremaAc
import com.google.gson.JsonParser
import com.mitanix.backend.Backend
import com.mitanix.base.device.BaseApp
import com.mitanix.feature_auth.data.api.AuthApi
import com.mitanix.feature_auth.data.json.request.ChallengeCodeRequestJson
import com.mitanix.feature_auth.data.json.request.ResponseChallengeCodeRequestJson
import com.mitanix.swp.AppJobTest
import eu.dralania.sharryaccess.domain.entity.AccessActions
import eu.dralania.sharryaccess.domain.entity.AccessCardAction
import eu.dralania.sharryaccess.domain.entity.AccessCardActionState
import eu.dralania.sharryaccess.domain.entity.AccessCardActionType
import eu.dralania.sharryaccess.domain.entity.CardProvider
import eu.dralania.sharryaccess.domain.entity.CardState
import eu.dralania.sharryaccess.domain.entity.CardStatusType
import eu.dralania.sharryaccess.domain.entity.KibanaMessageCallback
import eu.dralania.sharrylogger.entity.KibanaMessage
import eu.dralania.sharrylogger.entity.LogLevel
import java.util.Collections
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The Biostar card lifecycle through DralaniaAccess.performAccessAction against the local backend's card
 * endpoints: check (no card), issue, revoke, issue again, cancel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccessCardLifecycleTest {

    /** The BaseApp the access library reads its context from, attached to Robolectric's application. */
    class AccessTestApp : BaseApp() {
        override val apiToken = "app-token"
        override val apiSecret = ""
        override val logApiToken = ""
        override val appActivityClass: Class<*> = Application::class.java
        override val actionServiceClass: Class<*> = Application::class.java
        override val blurrySplashBitmap: Drawable? = null
        override var permissionDialogAlreadyDisplayed = false
        override val selectedLocale: Locale = Locale.ENGLISH
        override val loggerDatabaseEncryptionKey = ""
        override val certificatePins = emptyList<String>()
        override fun resolveSelectedLocale(): Locale = selectedLocale
        /**
         * Exposes the protected attachBaseContext so the test app can wrap Robolectric's
         * application.
         */
        fun attachTo(base: Context) = attachBaseContext(base)
    }

    /** The shipped seed with Jana's virtual card provider switched from HID to Biostar. */
    private val backend = Backend(Backend::class.java.getResourceAsStream("/seed.json")!!.reader().use { JsonParser.parseReader(it) }.asJsonObject.apply {
        // Only the first user of the seed is changed; addProperty replaces any existing value for
        // the key.
        getAsJsonArray("users")[0].asJsonObject.getAsJsonObject("permissions").apply {
            addProperty("app.card.virtual.hid", false)
            addProperty("app.card.virtual.biostar", true)
        }
    })
    /**
     * Appended to from the library's threads; iteration must hold the list's lock, as finished()
     * does.
     */
    private val actions: MutableList<AccessCardAction> = Collections.synchronizedList(mutableListOf())
    private val logged: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /**
     * Set by signIn and read by the interceptor on each library request; the !! there throws if a
     * request runs before sign-in.
     */
    private var token: String? = null
    private var userId: String? = null

    @Before
    fun start() {
        // Port 0 lets the backend pick a free port; the returned base URL is used for every API
        // address below.
        val url = backend.start(0)
        System.setProperty(Backend.PROPERTY, url)
        // LiveData values are set on the posting thread, so the card state can be read while the
        // managers' background work runs.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            // Reports every thread as main, so LiveData's main-thread check passes when the
            // library sets values from background work.
            override fun isMainThread() = true
        })
        // Installed before DralaniaAccess.init so the library finds it.
        BaseApp.instance = AccessTestApp().apply { attachTo(RuntimeEnvironment.getApplication()) }
        signIn("$url/en/api/v7/", "jana.novak@acme.example")

        // Adds the current token to every request the library sends, reading it at call time
        // rather than when the interceptor is built.
        val addToken = Interceptor { chain ->
            chain.proceed(chain.request().newBuilder().addHeader("Access-Token", token!!).build())
        }
        DralaniaAccess.init(
            apiToken = "app-token",
            apiUrl = "$url/en/api/v7/",
            baseApiUrl = "127.0.0.1",
            isBluetoothAccessEnabled = true,
            accessLockServiceCodes = emptyList(),
            cardProviders = listOf(CardProvider.BIOSTAR),
            buildingName = "Acme",
            versionName = "1.0",
            versionCode = 1,
            interceptors = listOf(addToken),
            logCallback = object : KibanaMessageCallback {
                override fun invoke(level: LogLevel, message: KibanaMessage, extras: Map<String, String>) {
                    // Only the message text is kept; level and extras are dropped.
                    logged += message.message
                }
            },
            sharedPreferences = RuntimeEnvironment.getApplication().getSharedPreferences("access", Context.MODE_PRIVATE),
            appName = "Workplace",
            channelId = "access",
            notificationIconDrawableRes = R.drawable.ic_launcher_api,
            openDoorStringRes = R.string.app_name,
            userIdCallback = { userId }
        )
        // observeForever needs no lifecycle owner; each event is stored as a new AccessCardAction
        // holding only its type and state.
        DralaniaAccess.accessCardAction.observeForever { actions += AccessCardAction(it.actionType, it.actionState) }
    }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty(Backend.PROPERTY)
        // A null delegate restores ArchTaskExecutor's default executor, so later tests get normal
        // LiveData threading.
        ArchTaskExecutor.getInstance().setDelegate(null)
    }

    private fun signIn(apiUrl: String, email: String) {
        // A plain client without the token interceptor, since the token does not exist until this
        // sign-in completes.
        val client = OkHttpClient.Builder().build()
        val auth = Retrofit.Builder().baseUrl(apiUrl).addConverterFactory(MoshiConverterFactory.create()).client(client)
            .build().create(AuthApi::class.java)
        auth.requestChallengeCode(ChallengeCodeRequestJson(email, "swp-android", "code_challenge")).execute()
        // The code is read back from the backend for this email; body()!! throws when the response
        // has no body, as for an error status.
        val answer = auth.responseChallengeCode(ResponseChallengeCodeRequestJson(email, backend.challengeCode(email), "swp-android"))
            .execute().body()!!
        token = answer.access_token
        // The app hands the library the signed-in user's uuid.
        userId = "5f0c6a8e-1d1b-4c3e-9a57-0a1b2c3d4e01"
    }

    /**
     * Polls the Biostar manager's card state every 50 ms until it is an S or WAIT_MILLIS pass,
     * then asserts on the last value read. It is reified so the is-check can test S at runtime.
     */
    private inline fun <reified S : CardState> awaitState(): S {
        val states = CardProvider.BIOSTAR.accessManager.cardState
        val deadline = System.currentTimeMillis() + AppJobTest.WAIT_MILLIS
        while (states.value !is S && System.currentTimeMillis() < deadline) Thread.sleep(50)
        val state = states.value
        assertTrue("card state is ${state?.javaClass?.simpleName}, expected ${S::class.simpleName}", state is S)
        return state as S
    }

    private fun act(action: AccessActions) = DralaniaAccess.performAccessAction(CardProvider.BIOSTAR, action)

    /**
     * Reads the key stored under biostar_binary_key/ plus the user's uuid, from the same prefs
     * file handed to DralaniaAccess.init.
     */
    private fun storedKey() = RuntimeEnvironment.getApplication().getSharedPreferences("access", Context.MODE_PRIVATE)
        .getString("biostar_binary_key/$userId", null)

    /**
     * True once any recorded action of this type finished successfully; earlier actions of the
     * same type also count.
     */
    private fun finished(type: AccessCardActionType) = synchronized(actions) {
        actions.any { it.actionType == type && it.actionState == AccessCardActionState.FINISH_SUCCESS }
    }

    @Test
    fun issuesRevokesIssuesAgainAndCancelsTheBiostarCard() {
        // Nothing on the server yet: the user may generate a card.
        act(AccessActions.CHECK_CARD)
        awaitState<CardState.ReadyToGenerate>()
        assertNull(storedKey())

        // Issuing keeps the invitation code for this user and ends in a generated, issued card.
        act(AccessActions.ISSUE_CARD)
        val generated = awaitState<CardState.Generated>()
        assertNotNull(storedKey())
        assertEquals(CardStatusType.ISSUED, generated.apiCard!!.cardState)
        assertEquals(1L, generated.apiCard!!.userId)
        val firstCard = generated.sdkCard!!.cardNumber
        assertTrue(finished(AccessCardActionType.ISSUE_CARD))
        // The Biostar SDK read the backend's answer: it holds the issued card.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless the SDK holds exactly one card for "0", and its cardData map must
        // carry the number the library's state reported.
        assertEquals(firstCard, (SupremaAc.getInstance().getAcCard("0").single()["cardData"] as Map<*, *>)["cardNumber"])

        // Revoking takes the card off the server; the next check finds no card, drops the stale key
        // and offers a new card.
        act(AccessActions.REVOKE_CARD)
        awaitState<CardState.ReadyToGenerate>()
        assertTrue(finished(AccessCardActionType.REVOKE_CARD))
        assertNull(storedKey())

        // A second card gets a new number; cancelling an issued card revokes it for good.
        act(AccessActions.ISSUE_CARD)
        val second = awaitState<CardState.Generated>()
        // Compared with the first card's number, so reissuing cannot hand out the revoked number.
        assertTrue(second.sdkCard!!.cardNumber != firstCard)
        act(AccessActions.CANCEL_CARD)
        awaitState<CardState.ReadyToGenerate>()
        assertNull(storedKey())
        // The message logged when the card became ready to generate reached the log callback.
        assertTrue(logged.contains(KibanaMessage.AccessReadyToGenerateCard.message))
    }
}
