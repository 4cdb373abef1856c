package com.mitanix.swp

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.domain.entity.TutorialState
import com.mitanix.feature_auth.domain.usecase.SignInUseCase
import com.mitanix.feature_auth.domain.usecase.VerifyCodeUseCase
import com.mitanix.swp.ui.activity.AppActivity
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertTrue
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Job tests that drive screens: sign in as the app does (challenge code, then the code the backend
 * issued), start AppActivity from its launcher intent and read the screen the navigation host shows.
 */
abstract class ScreenJobTest : AppJobTest() {
    inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /** The device is online on a validated network, which work waiting for a connection (photo uploads) needs. */
    @Before
    fun online() {
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /**
     * Like idleUntil, but the main looper's clock moves on a frame each round, so layout passes,
     * animations and delayed posts of the screens run too.
     */
    fun waitFor(timeoutMillis: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(10)
        }
    }

    /** Signs in with the app's use cases: the e-mail step, then the code the backend sent. */
    fun signIn(email: String) {
        val requested = AtomicReference<SignInUseCase.Result>()
        koin<SignInUseCase>().launch(SignInUseCase.Input(email)) { requested.set(it) }
        waitFor { requested.get() != null }
        assertTrue("${requested.get()}", requested.get() is SignInUseCase.Result.CodeVerification)
        val verified = AtomicReference<VerifyCodeUseCase.Result>()
        koin<VerifyCodeUseCase>().launch(VerifyCodeUseCase.Input(backend.challengeCode(email), email)) { verified.set(it) }
        waitFor { verified.get() != null }
        assertTrue("${verified.get()}", verified.get() is VerifyCodeUseCase.Result.Success)
    }

    /** AppActivity as the launcher starts it, once its navigation graph is set. */
    fun startApp(): AppActivity {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        waitFor { activity.swpNavController().currentDestination != null }
        return activity
    }

    /** The fragment the navigation host shows. */
    fun AppActivity.shown(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** Runs the main looper until the navigation host shows a [T] whose view exists, and returns it. */
    inline fun <reified T : Fragment> AppActivity.awaitScreen(): T {
        waitFor { (shown() as? T)?.view != null }
        return shown() as T
    }

    /** Marks the tutorial seen, as finishing it does: the app then starts on the dashboard (signed in). */
    fun finishTutorial() {
        val appState = koin<AppStateRepository>()
        appState.save(appState.appState.copy(tutorialState = TutorialState.FINISHED))
        waitFor { appState.appState.tutorialState == TutorialState.FINISHED }
    }

    /** The signed-in user's access token. */
    fun accessToken(): String = koin<AppStateRepository>().appState.apiToken!!.accessToken

    /** A call of the portal API with the given token, as another device or an earlier session made it. */
    fun apiCall(method: String, path: String, accessToken: String?, body: String? = null): Int {
        val connection = URL("${backend.url()}/en/api/v7/$path").openConnection() as HttpURLConnection
        connection.requestMethod = method
        accessToken?.let { connection.setRequestProperty("Access-Token", it) }
        body?.let {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { out -> out.write(it.toByteArray()) }
        }
        return connection.responseCode
    }

    /** GET of the portal API with the signed-in user's token: the backend's state as the server holds it. */
    fun apiGet(path: String, accessToken: String?): String {
        val connection = URL("${backend.url()}/en/api/v7/$path").openConnection() as HttpURLConnection
        accessToken?.let { connection.setRequestProperty("Access-Token", it) }
        return connection.inputStream.bufferedReader().use { it.readText() }
    }
}
