package com.mitanix.swp

import android.content.Context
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
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import org.junit.BeforeClass
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Steps the job tests of the building's screens share: signing in the way the sign-in screens do,
 * taking a screen's view model from Koin with its nav arguments and running it through the
 * lifecycle its fragment gives it, recording where the app navigates, and reading the server's state.
 */
@Config(shadows = [WorkManagerFromStartup::class])
abstract class BuildingJobTest : AppJobTest() {
    companion object {
        @JvmStatic
        @BeforeClass
        fun deviceKeyStore() = InMemoryAndroidKeyStore.install()
    }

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

/**
 * On a device the manifest's androidx.startup provider initializes WorkManager before App.onCreate;
 * Robolectric runs no such provider, so the first getInstance initializes it as the provider would.
 */
@Implements(WorkManager::class)
class WorkManagerFromStartup {
    companion object {
        @JvmStatic
        @Implementation
        fun getInstance(context: Context): WorkManager {
            if (WorkManagerImpl.getInstance() == null) WorkManager.initialize(context.applicationContext, Configuration.Builder().build())
            return WorkManagerImpl.getInstance(context)
        }
    }
}

/** The device's "AndroidKeyStore", where EncryptedSharedPreferences keep their master key; the JVM has none. */
object InMemoryAndroidKeyStore {
    private val keys: MutableMap<String, Key> = Collections.synchronizedMap(mutableMapOf())

    fun install() {
        if (Security.getProvider("AndroidKeyStore") != null) return
        Security.addProvider(object : Provider("AndroidKeyStore", 1.0, "AndroidKeyStore kept in memory") {
            init {
                put("KeyStore.AndroidKeyStore", Store::class.java.name)
                put("KeyGenerator.AES", AesGenerator::class.java.name)
            }
        })
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String?): Certificate? = null
        override fun engineGetCreationDate(alias: String?) = Date()
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String?) = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }

    /** Makes the AES key a KeyGenParameterSpec asks for and keeps it under the spec's alias. */
    class AesGenerator : KeyGeneratorSpi() {
        private val delegate = KeyGenerator.getInstance("AES", "SunJCE")
        private var alias: String? = null
        override fun engineInit(random: SecureRandom?) = delegate.init(256)
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            val size = params.javaClass.getMethod("getKeySize").invoke(params) as Int
            delegate.init(if (size > 0) size else 256)
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) = delegate.init(keysize)
        override fun engineGenerateKey(): SecretKey = delegate.generateKey().also { key -> alias?.let { keys[it] = key } }
    }
}
