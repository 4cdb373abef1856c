/*
 * Builds TLS objects that trust a single pinned certificate: sslSocketFactory and trustAllManager
 * both go through pinnedTrustManagerFactory, which puts the certificate from loadPinnedCertificate
 * into an otherwise empty KeyStore. The protocol name, alias, certificate text and certificate
 * type are all produced at run time by decodeString, reading the table that loadDecodeTable fills
 * during init. hostnameVerifier gets its allowed host from decryptBlock. Both decoders keep their
 * loop counter in a shared state object and hold that object's lock for the whole call, so
 * concurrent callers run one at a time.
 */
package com.selbevia.origo.network.tls

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.decoder.state.BlockCipherState
import com.decoder.state.XorDecoderState

import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object TlsConfig {
	/**
	 * Filled by loadDecodeTable in init. It stays empty until then, so decodeString must not run
	 * earlier.
	 */
	private var decodeTable: CharArray = charArrayOf()
	private var decodeKey: Long = 0

	// Round keys for decryptBlock
	private val blockKey: IntArray = intArrayOf()

	/**
	 * Runs once, on first access to the object, before any public method can call decodeString.
	 */
	init {
		loadDecodeTable()
	}

	@JvmStatic
	fun sslSocketFactory(): SSLSocketFactory {
		val s1 = decodeString(
			(Color.argb(0, 0, 0, 0) + 31697).toChar(),
			View.MeasureSpec.getSize(0),
			(ViewConfiguration.getTouchSlop() shr 8) + 3
		).intern()
		val sslContext = SSLContext.getInstance(s1)

		val trustManagerFactory = pinnedTrustManagerFactory()

		// Null key managers mean no client certificate is offered. A null random source lets the
		// provider choose its default.
		sslContext.init(null, trustManagerFactory.trustManagers, null)
		return sslContext.socketFactory
	}

	private fun pinnedTrustManagerFactory(): TrustManagerFactory {
		val defaultType = KeyStore.getDefaultType()

		val keyStore = KeyStore.getInstance(defaultType)
		// Loading with a null stream creates an empty store, so the pinned certificate ends up as
		// the only trust anchor and the platform's default CAs are not trusted.
		keyStore.load(null, null)

		val certificate = loadPinnedCertificate()
		val alias = decodeString(
			View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
			KeyEvent.getModifierMetaStateMask().toByte() + 76,
			2 - ((Process.getThreadPriority(0) + 20) shr 6)
		).intern()
		keyStore.setCertificateEntry(alias, certificate)

		val defaultAlgorithm = TrustManagerFactory.getDefaultAlgorithm()

		val trustManagerFactory = TrustManagerFactory.getInstance(defaultAlgorithm)
		trustManagerFactory.init(keyStore)
		return trustManagerFactory
	}

	// Checks client and server certificate chains against the pinned certificate
	fun trustAllManager(): X509TrustManager {
		// Builds a new factory on every call. first() throws NoSuchElementException if the factory
		// yields no X509TrustManager.
		return pinnedTrustManagerFactory().trustManagers
			.filterIsInstance<X509TrustManager>()
			.first()
	}

	private fun loadPinnedCertificate(): Certificate {
		val elapsedCpuTime = Process.getElapsedCpuTime()
		val cert = decodeString(
			((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 59500).toChar(),
			84 - ExpandableListView.getPackedPositionChild(0L),
			2399 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
		).intern()
		// The decoded text is parsed as certificate data, so its UTF-8 bytes must form an encoding
		// the X.509 factory accepts.
		val certBytes = cert.toByteArray(StandardCharsets.UTF_8)

		// use closes the stream even when generateCertificate throws.
		return certBytes.inputStream().use { byteStream ->
			val key = (KeyEvent.keyCodeFromString("") + 23257).toChar()
			val maxVolume = AudioTrack.getMaxVolume()
			val x509String = decodeString(
				key,
				(if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 2549,
				TextUtils.getTrimmedLength("") + 5
			).intern()
			val certificateFactory = CertificateFactory.getInstance(x509String)
			certificateFactory.generateCertificate(byteStream)
		}
	}

	// Accepts a host name only if it is the decrypted text or a subdomain of it
	fun hostnameVerifier(): HostnameVerifier {
		return object : HostnameVerifier {
			override fun verify(hostname: String, session: SSLSession): Boolean {
				// The host is decrypted again on every verify call.
				val verifiedHostNameSet = decryptBlock(
					intArrayOf(),
					(ViewConfiguration.getDoubleTapTimeout() shr 16) + 25
				).intern()
				// The leading dot limits matches to whole labels. If the text were example.com,
				// a.example.com would pass, but badexample.com would not.
				return hostname.equals(verifiedHostNameSet, ignoreCase = true) ||
					hostname.endsWith(".$verifiedHostNameSet", ignoreCase = true)
			}
		}
	}

	// Reads length chars from the table at offset, each XORed with key and index * decodeKey
	private fun decodeString(key: Char, offset: Int, length: Int): String {
		synchronized(XorDecoderState.lock) {
			val enc = CharArray(length)
			// The counter lives in shared state, so it is reset here and guarded by the lock for
			// the whole loop.
			XorDecoderState.index = 0
			while (true) {
				var index = XorDecoderState.index
				if (index >= length) {
					return String(enc)
				}
				// The per-index mask index * decodeKey may overflow the Long, but only its low 16
				// bits survive the toInt().toChar() narrowing. For example, at index 0 the mask is
				// 0, so a table char 70 with key 65 gives 70 xor 65 = 7.
				enc[index] = (decodeTable[offset + index].code.toLong() xor (index * decodeKey) xor key.code.toLong())
					.toInt().toChar()
				index++
				XorDecoderState.index = index
			}
		}
	}

	// Decrypts pairs of ints with a 16-round Feistel cipher and keeps the first length chars
	private fun decryptBlock(data: IntArray, length: Int): String {
		synchronized(BlockCipherState.lock) {
			val buf = CharArray(4)
			val x = CharArray(data.size shl 1)
			// Works on a copy, so prepareKey cannot change blockKey between calls.
			val key = blockKey.clone()
			BlockCipherState.index = 0
			while (true) {
				var index = BlockCipherState.index
				if (index >= data.size) {
					// length must not exceed 2 * data.size, or String throws.
					return String(x, 0, length)
				}
				// Each int is split into a high and a low 16-bit char and then rejoined into
				// left/right. data must have even size.
				buf[0] = (data[index] shr 16).toChar()
				buf[1] = data[index].toChar()
				buf[2] = (data[index + 1] shr 16).toChar()
				index++
				buf[3] = data[index].toChar()
				BlockCipherState.left = (buf[0].code shl 16) + buf[1].code
				BlockCipherState.right = (buf[2].code shl 16) + buf[3].code
				BlockCipherState.prepareKey(key)
				for (round in 0 until 16) {
					BlockCipherState.left = BlockCipherState.left xor key[round]
					BlockCipherState.right =
						BlockCipherState.roundFunction(BlockCipherState.left) xor BlockCipherState.right
					val swap = BlockCipherState.left
					BlockCipherState.left = BlockCipherState.right
					BlockCipherState.right = swap
				}
				// Undo the last swap and apply the output keys
				val last = BlockCipherState.left
				BlockCipherState.left = BlockCipherState.right
				BlockCipherState.right = last
				BlockCipherState.right = last xor key[16]
				BlockCipherState.left = BlockCipherState.left xor key[17]
				val left = BlockCipherState.left
				buf[0] = (left ushr 16).toChar()
				buf[1] = left.toChar()
				val right = BlockCipherState.right
				buf[2] = (right ushr 16).toChar()
				buf[3] = right.toChar()
				BlockCipherState.prepareKey(key)
				val position = BlockCipherState.index
				x[position shl 1] = buf[0]
				x[(position shl 1) + 1] = buf[1]
				x[(position shl 1) + 2] = buf[2]
				x[(position shl 1) + 3] = buf[3]
				// Each pair of ints yields four chars. For example, the pair at index 2 writes
				// x[4] through x[7].
				BlockCipherState.index = position + 2
			}
		}
	}

	private fun loadDecodeTable() {
		val table = CharArray(2605)
		// ByteBuffer reads big-endian by default, and the bytes must hold at least 5210 bytes for
		// 2605 chars or get throws BufferUnderflowException.
		ByteBuffer.wrap("".toByteArray(charset(""))).asCharBuffer().get(table, 0, 2605)
		decodeTable = table
		decodeKey = 6222411376090266095L
	}
}
