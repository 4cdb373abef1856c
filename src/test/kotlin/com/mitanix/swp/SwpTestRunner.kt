/*
 * Sets up the host test process to start the app the way a device does. SwpTestRunner hands
 * Robolectric an injector that binds DeviceLikeEnvironment. That environment turns on content
 * provider installation and, before each application setup, registers SoftwareKeyStore as a JCA
 * provider, gives the mobile network online capabilities and clears the process-wide singletons.
 * All three must run before the superclass setup, where the app is created and its providers
 * started. SoftwareKeyStore's store and generator share one in-memory map, so a key generated
 * under an alias is what the store later returns for it.
 */
package com.mitanix.swp

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.trackers.Trackers
import java.io.InputStream
import java.io.OutputStream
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
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import javax.inject.Named
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.internal.AndroidTestEnvironment
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.ShadowProvider
import org.robolectric.manifest.AndroidManifest
import org.robolectric.pluginapi.Sdk
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.pluginapi.config.ConfigurationStrategy
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Runs the program's tests on the host as a device would start it. A device starts the manifest's
 * content providers before Application.onCreate, and App rests on that (androidx.startup's
 * InitializationProvider sets up WorkManager, JodaTime and AppCtx from the manifest); Robolectric
 * leaves them out unless asked. A device also has the Android key store that
 * EncryptedSharedPreferences keeps its master key in; the host gets a software one here. And a device
 * that runs the app is online: its active network (mobile data) reaches the internet and is validated, which
 * the app's connection check and WorkManager's network-constrained work (photo uploads, logs) read.
 */
class SwpTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass, INJECTOR) {
    /**
     * Initialized once when the class loads, so every runner instance passes the same injector to
     * the superclass.
     */
    companion object {
        /** One for all test classes, so they share sandboxes (App's native library loads once a JVM). */
        private val INJECTOR = defaultInjector()
            .bind(AndroidSandbox.TestEnvironmentSpec::class.java, AndroidSandbox.TestEnvironmentSpec(DeviceLikeEnvironment::class.java))
            .build()
    }
}

class DeviceLikeEnvironment(
    @Named("runtimeSdk") runtimeSdk: Sdk,
    @Named("compileSdk") compileSdk: Sdk,
    shadowProviders: Array<ShadowProvider>,
    lifecyclePlugins: Array<TestEnvironmentLifecyclePlugin>
) : AndroidTestEnvironment(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins) {
    init {
        // Set in init so it already holds for the first application setup.
        setInstallContentProviders(true)
    }

    override fun setUpApplicationState(tmpDirName: String, configuration: ConfigurationStrategy.Configuration, appManifest: AndroidManifest) {
        // Security.addProvider does nothing and returns -1 when a provider of that name is already
        // installed, so the earlier one is removed first and this setup's instance takes its
        // place.
        Security.removeProvider(SoftwareKeyStore.NAME)
        Security.addProvider(SoftwareKeyStore())
        // Going online comes before the singletons are cleared and the app starts, so the new
        // WorkManager's trackers first read a validated network.
        online()
        newProcess()
        super.setUpApplicationState(tmpDirName, configuration, appManifest)
    }

    /**
     * Each test installs and starts the app anew, as a new process on a device would. The host runs the tests in one JVM,
     * where androidx.startup's AppInitializer and WorkManager keep the first test's instances: the next App's providers
     * would initialize nothing, and its WorkManager would still be the first App's, with the work earlier tests left in
     * its database (a LogWorker waiting for a retry, whose delayed run went with the main looper's queue after its test,
     * kept every later log from being sent). Both start anew, and so do WorkManager's constraint trackers: the first
     * test's network tracker read the network once, lost its callback with Robolectric's reset after that test and,
     * held by the controllers of earlier tests' WorkManagers, never read it again, so a state read between two tests
     * (offline: Robolectric's reset network is not validated) kept every later test's logs and uploads waiting.
     */
    private fun newProcess() {
        // Clearing the private static field by reflection drops the held instance, so the next app
        // start cannot reuse it.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        for (field in listOf("sDelegatedInstance", "sDefaultInstance")) {
            // WorkManagerImpl holds its instance in two static fields; both are cleared so neither
            // the delegated nor the default one survives.
            WorkManagerImpl::class.java.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        Trackers::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Robolectric's active network is the mobile one (found by its type), with no capabilities but its transport:
     * offline to the app. It gets INTERNET and VALIDATED before App.onCreate, so WorkManager starts on an online
     * network. Robolectric resets it after each test.
     */
    private fun online() {
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // The capabilities name the cellular transport to match the TYPE_MOBILE network they are
        // set for.
        ShadowConnectivityManager().setNetworkCapabilities(ShadowNetwork.newInstance(ConnectivityManager.TYPE_MOBILE), capabilities)
    }
}

/** "AndroidKeyStore" on the host: AES keys made by its key generator, kept by alias in memory. */
class SoftwareKeyStore : Provider(NAME, 1.0, "host stand-in for the device key store") {
    /**
     * Each registration maps Type.Algorithm to a class name that the JCA instantiates by
     * reflection, so Store and AesGenerator must stay public nested classes with no-argument
     * constructors.
     */
    init {
        put("KeyStore.$NAME", Store::class.java.name)
        put("KeyGenerator.AES", AesGenerator::class.java.name)
    }

    companion object {
        const val NAME = "AndroidKeyStore"
        /**
         * Shared by Store and AesGenerator and held by the class rather than by any instance, so
         * keys outlive the store objects the JCA creates and stay until deleted.
         */
        val keys = HashMap<String, Key>()
    }

    /**
     * Holds only secret-key entries: certificate lookups answer null, certificate and raw-byte
     * entries throw, and load and store do nothing, so nothing is read from or written to a
     * stream.
     */
    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * The creation date is the time of the query, not the time the key was stored.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (alias in keys) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        /**
         * Enumerates a copy of the aliases, so changes to the map during enumeration do not
         * disturb it.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = alias in keys
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = alias in keys
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }

    class AesGenerator : KeyGeneratorSpi() {
        /**
         * Set only by the spec form of engineInit; while it is null, generated keys are returned
         * but not stored.
         */
        private var alias: String? = null
        private var random = SecureRandom()

        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(keysize: Int, random: SecureRandom?) {}

        /** The spec is a KeyGenParameterSpec; read by name, as it may come from another sandbox. */
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Throws if the spec class has no getKeystoreAlias method; a null random keeps the
            // generator's own.
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            random?.let { this.random = it }
        }

        /**
         * Always 32 random bytes, a 256-bit AES key, whatever key size an init call passed, since
         * the size-taking init is ignored.
         */
        override fun engineGenerateKey(): SecretKey =
            SecretKeySpec(ByteArray(32).also(random::nextBytes), "AES").also { key -> alias?.let { keys[it] = key } }
    }
}
