package com.mitanix.swp

import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mitanix.base.ui.nav.BaseNavigator
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.feature_auth.domain.usecase.SignInUseCase
import com.mitanix.feature_auth.domain.usecase.VerifyCodeUseCase
import com.mitanix.feature_forum.ui.ForumNavigator
import java.net.HttpURLConnection
import java.net.URL
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

/**
 * Steps the job tests of the building's screens share: signing in the way the sign-in screens do,
 * taking a screen's view model from Koin with its nav arguments and running it through the
 * lifecycle its fragment gives it, recording where the app navigates, and reading the server's state.
 */
abstract class BuildingJobTest : AppJobTest() {

    protected inline fun <reified T : Any> koinGet(arguments: Bundle? = null): T =
        GlobalContext.get().get { parametersOf(arguments) }

    /** Signs in as the sign-in and code screens do: asks for a code, then answers it. */
    protected fun signIn(email: String = "jana.novak@acme.example") {
        var signIn: SignInUseCase.Result? = null
        koinGet<SignInUseCase>().launch(SignInUseCase.Input(email)) { signIn = it }
        idleUntil { signIn != null }
        check(signIn is SignInUseCase.Result.CodeVerification) { "sign-in answered $signIn" }
        var verify: VerifyCodeUseCase.Result? = null
        koinGet<VerifyCodeUseCase>().launch(VerifyCodeUseCase.Input(backend.challengeCode(email), email)) { verify = it }
        idleUntil { verify != null && koinGet<AppStateRepository>().entity.value?.apiToken != null }
        check(verify is VerifyCodeUseCase.Result.Success) { "code answered $verify" }
    }

    /** Where the screens navigate to from now on (the app's navigator posts each move as an event). */
    protected fun recordNavigation(): List<BaseNavigator.NavigationEvent> {
        val events = mutableListOf<BaseNavigator.NavigationEvent>()
        (koinGet<ForumNavigator>() as BaseNavigator).navigationEvent.observeForever { events.add(it) }
        return events
    }

    /** Runs the view model through the lifecycle its fragment gives it (created, started, resumed). */
    protected fun <T : DefaultLifecycleObserver> T.shown(): T {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        owner.registry.addObserver(this)
        owner.registry.currentState = Lifecycle.State.RESUMED
        return this
    }

    /** Keeps a mapped LiveData computed, as the screen's binding does by observing it. */
    protected fun <T> LiveData<T>.watched(): LiveData<T> = apply { observeForever { } }

    /** GET of a portal path as the signed-in user, e.g. "users/me/reservations". */
    protected fun serverGet(path: String): JsonObject = server("GET", path, null).second!!

    /** The HTTP status of a portal call as the signed-in user. */
    protected fun serverStatus(method: String, path: String): Int = server(method, path, null).first

    /** A portal call with a JSON body as the signed-in user, to set up what another screen made. */
    protected fun serverPost(path: String, body: String): JsonObject = server("POST", path, body).second ?: JsonObject()

    private fun server(method: String, path: String, body: String?): Pair<Int, JsonObject?> {
        val connection = URL("${backend.url()}/en/api/v7/$path").openConnection() as HttpURLConnection
        connection.requestMethod = method
        koinGet<AppStateRepository>().entity.value?.apiToken?.let { connection.setRequestProperty("Access-Token", it.accessToken) }
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        val status = connection.responseCode
        val stream = if (status < 400) connection.inputStream else connection.errorStream
        val text = stream?.reader()?.use { it.readText() }.orEmpty()
        return status to text.takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it).asJsonObject }
    }
}

