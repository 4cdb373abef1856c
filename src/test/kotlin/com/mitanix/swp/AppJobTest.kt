/*
 * Gives the job tests one backend per class, a fresh Koin per test, and the steps they share.
 * Every wait runs the main looper and then checks its condition, so results computed on real
 * threads can be posted and seen. The backend holds the truth, and the portal helpers read it over
 * plain HTTP with a given token or the app's own. Sign-in runs through the real sign-in and code
 * view models and the navigation they post, which the per-test list records from before the test
 * body starts. Order matters: the backend and its address come first, sign-in helpers run before
 * startApp, and Koin is stopped after each test.
 */
package com.mitanix.swp

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mitanix.backend.Backend
import com.mitanix.base.ui.nav.BaseNavigator
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.Token
import com.mitanix.baseapp.domain.entity.TutorialState
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.feature_auth.ui.viewmodel.CodeVerificationViewModel
import com.mitanix.feature_auth.ui.viewmodel.SignInViewModel
import com.mitanix.feature_dashboard.domain.usecase.UpdateUserUseCase
import com.mitanix.swp.ui.activity.AppActivity
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Base of the job tests: the program as it runs, App (from the manifest) against one local backend a
 * test class, each on the same address (-Dswp.backend names it, else the first free port). The backend starts before Robolectric creates App, which reads -Dswp.backend when it
 * starts; App starts Koin for each test, so it is stopped after each.
 *
 * The steps the job tests share are here: waiting on the main looper, signing in as the sign-in screens
 * do, taking a screen's view model with its nav arguments, recording where the app navigates, starting
 * AppActivity and reading the screen it shows, and calling the backend's portal API as the server holds it.
 */
@RunWith(SwpTestRunner::class)
abstract class AppJobTest {
    companion object {
        /**
         * Set in startBackend before any test of the class runs, and read by signIn and the server
         * sign-in through challengeCode.
         */
        lateinit var backend: Backend

        /** The address App was first started with: parts of the app keep it for the life of the JVM. */
        private var address: String? = System.getProperty(Backend.PROPERTY)

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Each class gets a new backend built from the shipped seed.
            backend = Backend.withShippedSeed()
            // The port of the address already in use is reused, so a later class starts its
            // backend where App still points; with no address yet, port 0 picks a free port and
            // the returned address is kept. For example, a first class that gets port 8123 makes
            // every later class start on 8123 too.
            address = backend.start(address?.let { URI(it).port } ?: 0)
            // App reads this property when Robolectric creates it, which happens after this
            // class-level setup.
            System.setProperty(Backend.PROPERTY, address!!)
        }

        /**
         * How long a wait for a state may last before the test fails: a fresh JVM on a loaded CI machine (2 cores)
         * loads and instruments the classes of each first step for many seconds.
         */
        const val WAIT_MILLIS = 60_000L

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            backend.stop()
        }
    }

    @After
    fun stopApp() {
        // App starts Koin again for every test, and Koin cannot be started while another instance
        // is running, so it is stopped here.
        stopKoin()
    }

    // ---- the app's state ----

    protected val context: Application get() = ApplicationProvider.getApplicationContext()

    /** The Koin the app started. */
    protected val koin get() = GlobalContext.get()

    /**
     * Resolves T from the Koin that is current at call time, so it always meets this test's
     * instances.
     */
    inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /**
     * Getters rather than stored values, because each test gets a new Koin and a new repository.
     */
    protected val appStateRepository get() = koin.get<AppStateRepository>()
    protected val appState get() = appStateRepository.appState

    /** The signed-in user's access token. */
    fun accessToken(): String = koin<AppStateRepository>().appState.apiToken!!.accessToken

    /** Marks the tutorial seen, as finishing it does: the app then starts on the dashboard (signed in). */
    fun finishTutorial() {
        val appState = koin<AppStateRepository>()
        // The wait that follows makes sure the stored state reads FINISHED before the app is
        // started.
        appState.save(appState.appState.copy(tutorialState = TutorialState.FINISHED))
        waitFor { appState.appState.tutorialState == TutorialState.FINISHED }
    }

    /** Loads the building's settings, as the app shell does, and waits until the server's have arrived. */
    protected fun fetchSettings() {
        val settings = koin.get<SettingsRepository>()
        settings.autoFetch()
        // fetchTime stays null until a fetch from the server has completed, and that is what the
        // wait watches.
        idleUntil { settings.fetchTime.value != null }
    }

    // ---- the main looper ----

    /** Runs the main looper until [done] holds: server calls and IO work finish on real threads. */
    protected fun idleUntil(timeoutMillis: Long = WAIT_MILLIS, done: () -> Boolean) {
        // A wall-clock deadline; each round runs every task the main looper has due without moving
        // its clock, then sleeps 20 ms so work on other threads can post its results.
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // check throws IllegalStateException with "timed out waiting", which fails the test.
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }

    /**
     * Like idleUntil, but the main looper's clock moves on a frame each round, so layout passes,
     * animations and delayed posts of the screens run too.
     */
    fun waitFor(timeoutMillis: Long = WAIT_MILLIS, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            // Each round moves the looper's clock by 16 ms and runs what falls due, so a post
            // delayed by 300 ms runs in the 19th round (300 / 16 = 18.75, rounded up).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(10)
        }
    }

    /**
     * A single pass over the due tasks, for places where one hand-off to the main thread is
     * enough.
     */
    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // ---- screens through their view models ----

    /**
     * The view model of a screen, as its fragment takes it from Koin: the fragment's arguments as the
     * only parameter (null: the screen was given none).
     */
    protected inline fun <reified T : ViewModel> screen(arguments: Bundle? = null): T =
        koin.get(T::class, null) { parametersOf(arguments) }

    /** The screen is shown: the view model observes a lifecycle that reaches RESUMED, as the fragment's does. */
    protected fun <T : LifecycleObserver> T.resumed(): T = apply {
        // The owner exists only here and is never destroyed, so the observer stays resumed for the
        // rest of the test.
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        // The observer is added first and the state is moved to RESUMED afterwards, so it receives
        // create, start and resume in order.
        owner.registry.addObserver(this)
        owner.registry.currentState = Lifecycle.State.RESUMED
    }

    /** Keeps a mapped LiveData computed, as the screen's binding does by observing it. */
    protected fun <T> LiveData<T>.watched(): LiveData<T> = apply { observeForever { } }

    // ---- navigation ----

    /** Every navigation the app asked for since the test began, in order (an action or destination id and its arguments). */
    protected val navigations = mutableListOf<BaseNavigator.NavigationEvent>()

    @Before
    fun recordNavigations() {
        // Attached before each test's body; JUnit makes a new instance for every test, so the list
        // starts empty and listens to this test's navigator.
        koin.get<BaseNavigator>().navigationEvent.observeForever { navigations += it }
    }

    /** Where the screens navigate to from now on (the app's navigator posts each move as an event). */
    protected fun recordNavigation(): List<BaseNavigator.NavigationEvent> {
        // Kept apart from navigations, so a test can look only at what happens after this call;
        // the observer is never removed.
        val events = mutableListOf<BaseNavigator.NavigationEvent>()
        koin.get<BaseNavigator>().navigationEvent.observeForever { events.add(it) }
        return events
    }

    /** Waits for the app to navigate by [actionId] and gives that navigation. */
    protected fun navigated(actionId: Int): BaseNavigator.NavigationEvent {
        // idleUntil is enough here, since only posted events have to land; an earlier navigation
        // with the same id already satisfies the wait, and last returns the newest one.
        idleUntil { navigations.any { it.destinationId == actionId } }
        return navigations.last { it.destinationId == actionId }
    }

    // ---- signing in ----

    /** Types the e-mail on the sign-in screen and continues, as the user does. */
    protected fun requestCode(email: String): SignInViewModel = screen<SignInViewModel>().apply {
        // The arguments are those of TextWatcher's onTextChanged: start 0, nothing replaced, the
        // whole e-mail added; the idle lets the typed e-mail reach the view model before the
        // click.
        onEmailTextChanged(email, 0, 0, email.length)
        idle()
        onClickSignIn()
    }

    /**
     * Waits until the settings the shown screen fetched (on resume) have come from the server. Until then the
     * repository holds its built-in default (special offers off), so the code screen would route as the server
     * does not; in a fresh JVM that first fetch can come after the code's answer.
     */
    protected fun awaitServerSettings() = idleUntil { koin.get<SettingsRepository>().fetchTime.value != null }

    /**
     * Signs in with the e-mail and the code the server sent to it; the app is then signed in, and the
     * code screen has moved on (its navigation is delivered, so an AppActivity started later does not get it).
     */
    fun signIn(email: String = "jana.novak@acme.example") {
        requestCode(email)
        // The sign-in screen's navigation carries the arguments the code screen's view model is
        // built with.
        val verification = screen<CodeVerificationViewModel>(navigated(302).arguments).resumed()
        awaitServerSettings()
        // The navigation count before the code is sent, so the wait below also needs the code
        // screen's next navigation.
        val asked = navigations.size
        // The code the backend sent to this e-mail; the !! fails if none was requested.
        verification.onClickVerifyCode(backend.challengeCode(email)!!)
        // Signed in, user entity loaded, and one more navigation: all three must hold, so the next
        // step starts from a settled sign-in.
        idleUntil { appState.authState.isSignedIn && koin.get<SignedInUserRepository>().entity.value != null && navigations.size > asked }
    }

    /** Signs in as a user who has accepted the agreements and seen the tutorial, so the app starts on the dashboard. */
    fun signInPastOnboarding(email: String = "jana.novak@acme.example") {
        signIn(email)
        // The token exists only after signIn, so the agreements come second; the tutorial is
        // marked finished last, on the device only.
        acceptAgreements(accessToken())
        finishTutorial()
    }

    // ---- AppActivity ----

    /** AppActivity created, started and resumed from [intent]: the launcher's, or a link's or a notification's. */
    protected fun launchApp(intent: Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!): ActivityController<AppActivity> =
        Robolectric.buildActivity(AppActivity::class.java, intent).setup()

    /** AppActivity as the launcher starts it, once its start screen has settled (see awaitStartScreen). */
    fun startApp(): AppActivity = launchApp().get().also { it.awaitStartScreen() }

    /** The navigation host of AppActivity's layout. */
    fun AppActivity.navHost() = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

    /** The destination the navigation host is at (null before the graph is set). */
    fun AppActivity.currentDestinationId(): Int? = runCatching { swpNavController().currentDestination?.id }.getOrNull()

    /** The fragment the navigation host shows. */
    fun AppActivity.shown(): Fragment? = navHost().childFragmentManager.primaryNavigationFragment

    /** Runs the main looper until the navigation host shows a [T] whose view exists, and returns it. */
    inline fun <reified T : Fragment> AppActivity.awaitScreen(): T {
        // The cast is reified, so a shown fragment of another type keeps the wait going.
        waitFor { (shown() as? T)?.view != null }
        return shown() as T
    }

    /**
     * Runs the main looper until the start screen AppActivity picked has settled, and returns it: the
     * navigation host shows the current destination's fragment with its view, and the dashboard's check
     * of the signed-in user has ended. That check (UpdateUserUseCase, a server call on another thread)
     * sends a user who has not accepted the terms or the privacy policy on to their popup, so until it
     * ends the start screen can still be replaced, also on top of a screen opened meanwhile.
     */
    protected fun AppActivity.awaitStartScreen(): Fragment {
        val userCheck = koin.get<UpdateUserUseCase>()
        fun settled(): Fragment? = shown()?.takeIf {
            // The class-name match stops a fragment still shown from a previous destination from
            // counting; inProgress must be false, not null, so a check that has not yet reported
            // also keeps the wait going.
            it.view != null && it.javaClass.name == (navHost().navController.currentDestination as? FragmentNavigator.Destination)?.className &&
                userCheck.inProgress.value == false
        }
        waitFor { settled() != null }
        return settled()!!
    }

    /** The views of type [type] under this one (this one itself, if it is one). */
    protected fun <T : View> View.descendants(type: Class<T>): List<T> = when {
        // A match is returned without searching below it; a ViewGroup is searched child by child,
        // depth first, in child index order.
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).descendants(type) }
        else -> emptyList()
    }

    /** The TextView under this view that shows [text] on screen (null: none shows it). */
    fun View.findText(text: String): TextView? =
        descendants(TextView::class.java).firstOrNull { it.text.toString() == text && it.isShown }

    /** Taps where the user sees [text]: the nearest view that takes the click. */
    fun View.tap(text: String) {
        // Buttons and EditTexts are TextViews too, so a button's own label is found; the !! fails
        // when no shown view has the text.
        var view: View = findText(text)!!
        // Climbs to the nearest ancestor with a click listener, such as a list row around its
        // label; the text must sit under some clickable view.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /**
     * Scrolls this list to the row at [position] (of its item count) each round until [text] shows in it, and returns
     * the text's view: rows can still come in, or the list's adapter be swapped, after its first rows show.
     */
    fun RecyclerView.scrollUntilShown(text: String, position: (itemCount: Int) -> Int): TextView {
        waitFor {
            // The position is recomputed from the current item count each round, so { 2 } always
            // asks for row 2, while { it - 1 } follows a growing list to its end; scrolling is
            // skipped while the adapter is missing or empty.
            adapter?.itemCount?.takeIf { it > 0 }?.let { scrollToPosition(position(it)) }
            findText(text) != null
        }
        return findText(text)!!
    }

    /**
     * The pixels a collapsing toolbar's title paints, from the bar drawn with its title and without it: each pixel's
     * row, and whether the title makes it lighter.
     */
    fun CollapsingToolbarLayout.titlePaint(): List<Pair<Int, Boolean>> {
        // A new bitmap of the bar's current size on each call; draw renders the bar and its
        // children into it.
        fun drawn() = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }
        val shown = title
        val withTitle = drawn()
        // A single space stands in for the real title during the second drawing, and the real
        // title is put back right after.
        title = " "
        val withoutTitle = drawn()
        title = shown
        // Row by row, the pixels that differ between the two drawings are the title's, each paired
        // with whether the title made it lighter by luminance; an empty list means none of the
        // title is painted.
        return (0 until height).flatMap { y ->
            (0 until width).filter { x -> withTitle.getPixel(x, y) != withoutTitle.getPixel(x, y) }
                .map { x -> y to (Color.luminance(withTitle.getPixel(x, y)) > Color.luminance(withoutTitle.getPixel(x, y))) }
        }
    }

    /** The screen's toolbar paints its title. */
    fun View.paintsToolbarTitle(): Boolean = findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).titlePaint().isNotEmpty()

    /** The screen's collapsing toolbar paints its title, and every pixel of it lighter than the bar. */
    fun View.titleIsLight(): Boolean = findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).titlePaint().let { p -> p.isNotEmpty() && p.all { it.second } }

    /** The screen's toolbar draws its back arrow light, as on the brand-coloured bar. */
    fun View.backArrowIsLight(): Boolean {
        // The !! requires the toolbar to have a navigation icon.
        val arrow = findViewById<Toolbar>(R.id.toolbar).navigationIcon!!
        val bitmap = Bitmap.createBitmap(arrow.intrinsicWidth, arrow.intrinsicHeight, Bitmap.Config.ARGB_8888)
        // Drawn at its intrinsic size onto a transparent bitmap, so only the arrow's own pixels
        // carry alpha.
        arrow.setBounds(0, 0, bitmap.width, bitmap.height)
        arrow.draw(Canvas(bitmap))
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // Pixels more than half opaque (alpha above 128) count as the arrow, and all of them must
        // have luminance above 0.5; an icon with no such pixels is not light.
        return pixels.filter { Color.alpha(it) > 128 }.let { drawn -> drawn.isNotEmpty() && drawn.all { Color.luminance(it) > 0.5f } }
    }

    // ---- the backend, as the server holds it ----

    /** A call of the portal API (the path after /{locale}/api/v7/): its status and its answer's text. */
    private fun portal(method: String, path: String, accessToken: String?, body: String?): Pair<Int, String> {
        // The locale segment is always en; the path is appended as given.
        val connection = URL("${backend.url()}/en/api/v7/$path").openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            // The token goes in the Access-Token header; with null, no header is sent.
            accessToken?.let { connection.setRequestProperty("Access-Token", it) }
            body?.let {
                // A body switches the connection to output and sends it as JSON.
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { out -> out.write(it.toByteArray()) }
            }
            // Reading the status completes the request; answers of 400 and above are read from the
            // error stream, which can be null, and the text is then empty.
            val status = connection.responseCode
            val stream = if (status < 400) connection.inputStream else connection.errorStream
            return status to stream?.reader()?.use { it.readText() }.orEmpty()
        } finally {
            // Disconnected in every case, including when a call throws.
            connection.disconnect()
        }
    }

    /** The answer of a portal call that must succeed, as JSON (an empty object when it has no body). */
    private fun portalJson(method: String, path: String, accessToken: String?, body: String?): JsonObject {
        val (status, text) = portal(method, path, accessToken, body)
        // Fails the test with the method, path, status and answer text.
        check(status < 400) { "$method $path answered $status: $text" }
        // A blank answer gives an empty object instead of a parse error; a root that is not an
        // object throws at asJsonObject.
        return text.takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it).asJsonObject } ?: JsonObject()
    }

    /** A call of the portal API with the given token, as another device or an earlier session made it. */
    fun apiCall(method: String, path: String, accessToken: String?, body: String? = null): Int =
        portal(method, path, accessToken, body).first

    /** GET of the portal API with the given token: the backend's state as the server holds it. */
    fun apiGet(path: String, accessToken: String?): String {
        val (status, text) = portal("GET", path, accessToken, null)
        // Same status rule as portalJson, but the raw text is returned for the caller to parse.
        check(status < 400) { "GET $path answered $status: $text" }
        return text
    }

    /** GET of a portal path as the signed-in user (the app's access token), e.g. "users/me/reservations". */
    protected fun serverGet(path: String): JsonObject = portalJson("GET", path, appState.apiToken?.accessToken, null)

    /** A portal call with a JSON body as the signed-in user, to set up what another screen made. */
    protected fun serverPost(path: String, body: String): JsonObject = portalJson("POST", path, appState.apiToken?.accessToken, body)

    /** Accepts the terms and the privacy policy on the server, as at a first sign-in, so the dashboard does not ask for them. */
    protected fun acceptAgreements(accessToken: String) {
        // Posts an empty JSON object to agreements/terms and then to agreements/privacy; the
        // answers' statuses are not checked.
        for (type in listOf("terms", "privacy")) apiCall("POST", "agreements/$type", accessToken, "{}")
    }

    /**
     * Signs in on the server through the e-mail code (as an earlier session of the app did, the app
     * itself is not signed in), accepts the agreements and returns the tokens the server gave.
     */
    protected fun serverSignIn(email: String): Token {
        // Asks the backend to send a code to the e-mail; only the code matters next, so this
        // call's status is not used.
        apiCall("POST", "token", null, """{"grant_type":"code_challenge","email":"$email"}""")
        val code = backend.challengeCode(email)
        // Exchanges that code for tokens; a failed exchange stops the test inside portalJson.
        val answer = portalJson("POST", "token", null, """{"grant_type":"code_challenge_response","email":"$email","code":"$code"}""")
        // All three fields are read as strings; a missing field fails here.
        val token = Token(answer.get("access_token").asString, answer.get("refresh_token").asString, answer.get("expires").asString)
        // Accepted with the new token, so this user's dashboard would not ask for the agreements
        // either.
        acceptAgreements(token.accessToken)
        return token
    }
}
