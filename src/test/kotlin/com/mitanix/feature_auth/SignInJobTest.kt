package com.mitanix.feature_auth

import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mitanix.base.ui.nav.BaseNavigator
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.feature_auth.ui.viewmodel.CodeVerificationViewModel
import com.mitanix.feature_auth.ui.viewmodel.SignInViewModel
import com.mitanix.swp.AppJobTest
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Shadows.shadowOf

/**
 * Job tests that drive screens through their view models, as their fragments do: the view model
 * from Koin with the fragment's arguments, observing the fragment's lifecycle; navigation is what
 * the app's navigator posts to the activity (an action id of the graph and its arguments).
 */
abstract class SignInJobTest : AppJobTest() {
    protected val koin get() = GlobalContext.get()
    protected val appState get() = koin.get<AppStateRepository>().appState

    /** Every navigation the app asked for, in order. */
    protected val navigations = mutableListOf<BaseNavigator.NavigationEvent>()

    @Before
    fun recordNavigation() {
        koin.get<BaseNavigator>().navigationEvent.observeForever { navigations += it }
    }

    /** The view model of a screen, as BaseFragment takes it: its arguments as the only parameter. */
    protected inline fun <reified T : ViewModel> screen(arguments: Bundle? = null): T =
        koin.get(T::class, null) { arguments?.let { parametersOf(it) } ?: parametersOf() }

    /** The screen is shown: the view model observes a lifecycle that reaches RESUMED, as the fragment's does. */
    protected fun <T : ViewModel> T.resumed(): T = apply {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        owner.registry.addObserver(this as androidx.lifecycle.LifecycleObserver)
        owner.registry.currentState = Lifecycle.State.RESUMED
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits for the app to navigate by [actionId] and gives that navigation. */
    protected fun navigated(actionId: Int): BaseNavigator.NavigationEvent {
        idleUntil { navigations.any { it.destinationId == actionId } }
        return navigations.last { it.destinationId == actionId }
    }

    /** Types the e-mail on the sign-in screen and continues, as the user does. */
    protected fun requestCode(email: String): SignInViewModel = screen<SignInViewModel>().apply {
        onEmailTextChanged(email, 0, 0, email.length)
        idle()
        onClickSignIn()
    }

    /** Signs in with the e-mail and the code the server sent to it; the app is then signed in. */
    protected fun signIn(email: String) {
        requestCode(email)
        val verification = screen<CodeVerificationViewModel>(navigated(302).arguments).resumed()
        idleUntil { koin.get<SettingsRepository>().entity.value != null }
        verification.onClickVerifyCode(backend.challengeCode(email)!!)
        idleUntil { appState.authState.isSignedIn && koin.get<SignedInUserRepository>().entity.value != null }
    }

    /** GETs a path of the portal API from the server as the signed-in user (the app's access token). */
    protected fun serverGet(path: String): JsonObject {
        val connection = URL("${backend.url()}/en/api/v7/$path").openConnection() as HttpURLConnection
        connection.setRequestProperty("Access-Token", appState.apiToken!!.accessToken)
        return connection.inputStream.reader().use { JsonParser.parseReader(it).asJsonObject }
    }
}
