package com.evrivo.developmentkit

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The reader proves the card key with mac(key, random || nonce), an AES-CMAC under the hex key
 * text; the kit checks that frame before it sends any vcard block.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReaderHandshakeMacTest {

    private val key = "2B7E151628AED2A6ABF7158809CF4F3C"
    private val random = ByteArrays.hexToBytes("6BC1BEE22E409F96E93D7E117393172A")
    private val nonce = ByteArrays.hexToBytes("AE2D8A571E03AC9C9EB76FAC45AF8E51")

    @Test
    fun macMatchesAesCmacOfRandomAndNonce() {
        // RFC 4493 examples 2 and 3: one full block, and a partial last block.
        assertEquals("070A16B46B4D4144F79BDD9DD04A287C", ByteArrays.bytesToHex(HashUtil.mac(key, random), false))
        val fortyBytes = ByteArrays.concat(ByteArrays.concat(random, nonce), ByteArrays.hexToBytes("30C81C46A35CE411"))
        assertEquals("DFA66747DE9AE63030CA32611497C827", ByteArrays.bytesToHex(HashUtil.mac(key, fortyBytes), false))

        // The reader's frame [type, index, mac...] is accepted only for the key it was made with.
        val frame = ByteArrays.concat(byteArrayOf(64, 1), HashUtil.mac(key, ByteArrays.concat(random, nonce)))
        val received = ByteArrays.copyRange(frame, 2, 16)
        assertTrue(ByteArrays.bytesEqual(received, HashUtil.mac(key, ByteArrays.concat(random, nonce))))
        assertFalse(ByteArrays.bytesEqual(received, HashUtil.mac(AesUtils.defaultKeyValue, ByteArrays.concat(random, nonce))))
        assertFalse(ByteArrays.bytesEqual(received, HashUtil.mac(key, ByteArrays.concat(nonce, random))))
    }
}
