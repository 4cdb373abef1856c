package com.mitanix.baseapp

import com.mitanix.backend.Backend
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.feature_auth.domain.usecase.SignInUseCase
import com.mitanix.feature_auth.domain.usecase.VerifyCodeUseCase
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext

/**
 * Signs [email] in the way the sign-in screens do: the app's SignInUseCase asks the backend for a
 * code, VerifyCodeUseCase answers it, which stores the token and the user. Returns the user's uuid.
 */
fun signInForJobs(backend: Backend, email: String): String {
    val koin = GlobalContext.get()
    var asked: Any? = null
    koin.get<SignInUseCase>().start(SignInUseCase.Input(email)) { asked = it }
    val code = backend.challengeCode(email) ?: error("no code for $email ($asked)")
    var verified: Any? = null
    koin.get<VerifyCodeUseCase>().start(VerifyCodeUseCase.Input(code, email)) { verified = it }
    assertTrue("signed in: $verified", verified is VerifyCodeUseCase.Result.Success)
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
    check(koin.get<AppStateRepository>().appState.authState.isSignedIn)
    return koin.get<SignedInUserRepository>().entity.value!!.uuid!!
}

/** GETs a portal path (after /{locale}/api/v7/) from the backend as the signed-in user; returns the body. */
fun backendGetForJobs(backend: Backend, path: String): String {
    val token = GlobalContext.get().get<AppStateRepository>().appState.apiToken?.accessToken
    val connection = java.net.URL("${backend.url()}/en/api/v7/$path").openConnection() as java.net.HttpURLConnection
    token?.let { connection.setRequestProperty("Access-Token", it) }
    return try {
        connection.inputStream.bufferedReader().readText()
    } finally {
        connection.disconnect()
    }
}
