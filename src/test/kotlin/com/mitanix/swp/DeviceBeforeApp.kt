package com.mitanix.swp

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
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
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * What a device has ready before App.onCreate and Robolectric leaves out. The manifest's
 * androidx.startup provider initializes WorkManager with its default configuration on a device;
 * Robolectric installs no content providers, so the first getInstance does what the provider does.
 */
@Implements(WorkManager::class)
class WorkManagerAsStartupInitializesIt {
    companion object {
        @JvmStatic
        @Implementation
        fun getInstance(context: Context): WorkManager {
            if (WorkManagerImpl.getInstance() == null) {
                WorkManager.initialize(context.applicationContext, Configuration.Builder().build())
            }
            return WorkManagerImpl.getInstance(context)
        }
    }
}

/**
 * The platform's "AndroidKeyStore" (the app's EncryptedSharedPreferences keep their master key
 * there); the JVM has none. Keys live in memory for the run.
 */
object AndroidKeyStoreOnTheJvm {
    private val keys: MutableMap<String, Key> = Collections.synchronizedMap(mutableMapOf())

    fun install() {
        if (Security.getProvider("AndroidKeyStore") != null) return
        Security.addProvider(object : Provider("AndroidKeyStore", 1.0, "in-memory AndroidKeyStore for tests") {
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

    /** Generates the AES key a KeyGenParameterSpec asks for and keeps it under the spec's alias. */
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
