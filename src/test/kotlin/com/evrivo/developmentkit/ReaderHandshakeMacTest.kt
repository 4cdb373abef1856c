/*
 * Checks three parts of the card kit against fixed inputs. The first is the reader's handshake mac
 * from HashUtil.mac, with the frame compared through the ByteArrays helpers. The second is the
 * default cards that CardStore writes and reads back. The third is UpdateListeners dispatch when a
 * listener unsubscribes in the middle of a notification.
 */
package com.evrivo.developmentkit

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The reader proves the card key with mac(key, random || nonce), an AES-CMAC under the hex key
 * text; the kit checks that frame before it sends any vcard block.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReaderHandshakeMacTest {

    /**
     * The key goes to HashUtil.mac as hex text, not as bytes.
     */
    private val key = "2B7E151628AED2A6ABF7158809CF4F3C"
    /**
     * random and nonce are 16 bytes each, so random || nonce is 32 bytes, two full cipher blocks.
     */
    private val random = ByteArrays.hexToBytes("6BC1BEE22E409F96E93D7E117393172A")
    private val nonce = ByteArrays.hexToBytes("AE2D8A571E03AC9C9EB76FAC45AF8E51")

    @Test
    fun macMatchesAesCmacOfRandomAndNonce() {
        // RFC 4493 examples 2 and 3: one full block, and a partial last block.
        assertEquals("070A16B46B4D4144F79BDD9DD04A287C", ByteArrays.bytesToHex(HashUtil.mac(key, random), false))
        // 16 + 16 + 8 = 40 bytes: two full blocks and a last block of 8, so the padded-last-block
        // path is exercised.
        val fortyBytes = ByteArrays.concat(ByteArrays.concat(random, nonce), ByteArrays.hexToBytes("30C81C46A35CE411"))
        assertEquals("DFA66747DE9AE63030CA32611497C827", ByteArrays.bytesToHex(HashUtil.mac(key, fortyBytes), false))

        // The reader's frame [type, index, mac...] is accepted only for the key it was made with.
        val frame = ByteArrays.concat(byteArrayOf(64, 1), HashUtil.mac(key, ByteArrays.concat(random, nonce)))
        // Skips the two header bytes (type 64, index 1) and takes the 16 mac bytes after them.
        val received = ByteArrays.copyRange(frame, 2, 16)
        assertTrue(ByteArrays.bytesEqual(received, HashUtil.mac(key, ByteArrays.concat(random, nonce))))
        // The same message under another key gives a different tag, so a frame made with the wrong
        // key is refused.
        assertFalse(ByteArrays.bytesEqual(received, HashUtil.mac(AesUtils.defaultKeyValue, ByteArrays.concat(random, nonce))))
        // Order is part of the message: nonce || random must not verify.
        assertFalse(ByteArrays.bytesEqual(received, HashUtil.mac(key, ByteArrays.concat(nonce, random))))
    }

    @Test
    fun defaultCardsAreStoredWithPlainKeys() {
        val context = RuntimeEnvironment.getApplication()
        ArcBlue.getInstance(context)
        val store = CardStore.getInstance(context)
        // A fresh store has no card under that name, so the reads below see only what this method
        // adds.
        assertNull(store.getVcard(Vcard.confNameValue))

        // The reader's default-card command stores a CSN-plus card; its key reads back as hex.
        store.addDefaultCard(ByteArray(16))
        assertTrue(store.hasCsnPlus())
        // The regex needs at least one hex digit, so an empty key fails as well as non-hex text.
        assertTrue(store.getVcard(Vcard.confNameValue)!!.decryptedConfName().matches(Regex("[0-9A-Fa-f]+")))

        // The plain CSN card a first start adds reads back the same way.
        store.removeDefaultCard()
        // Returns true because the removal just before left the store without a default card.
        assertTrue(store.addDefaultCardIfEmpty(context))
        assertTrue(store.getVcard(Vcard.confNameValue)!!.decryptedConfName().matches(Regex("[0-9A-Fa-f]+")))
    }

    @Test
    fun listenerRemovingItselfLeavesTheOthersNotified() {
        val context = RuntimeEnvironment.getApplication()
        val calls = mutableListOf<String>()
        val oneShot = object : UpdationListener {
            override fun onCompleteUpdationEnded() {}
            // Unsubscribes while UpdateListeners is still walking its listeners, so the dispatch
            // must not skip or fail on the next one.
            override fun onPartUpdationEnded() { calls += "oneShot"; UpdateListeners.removeListener(this) }
            override fun onRevokeCheckEnded() {}
            override fun onTransferableCheckEnded() {}
        }
        val other = object : UpdationListener {
            override fun onCompleteUpdationEnded() {}
            override fun onPartUpdationEnded() { calls += "other" }
            override fun onRevokeCheckEnded() {}
            override fun onTransferableCheckEnded() {}
        }
        UpdateListeners.addListener(oneShot)
        UpdateListeners.addListener(other)
        UpdateListeners.notifyPartUpdation(context)
        // Runs main-looper work due within 10 ms of Robolectric's clock, so notifications posted
        // to the main thread arrive before calls is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        // UpdateListeners is a shared object, so the remaining listener is removed to keep it out
        // of later tests.
        UpdateListeners.removeListener(other)
        // Both ran, in the order they were added, even though the first removed itself
        // mid-dispatch.
        assertEquals(listOf("oneShot", "other"), calls)
    }
}
