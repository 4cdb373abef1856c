/*
 * Computes an HMAC-SHA256 of a string under a string key and returns it as lowercase hex.
 */
package com.mitanix.base.data.extension

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

fun getHmacSha256(input: String, key: String): String {

    val algorithm: String = "HmacSHA256"
    val mac: Mac = Mac.getInstance(algorithm)
    // Kotlin's toByteArray() encodes both the key and the input as UTF-8.
    mac.init(SecretKeySpec(key.toByteArray(), algorithm))
    return bytesToHex(mac.doFinal(input.toByteArray()))
}

private fun bytesToHex(bytes: ByteArray): String {
    val result: StringBuilder = StringBuilder()
    for (index in bytes.indices) {
        // Masking with 0xFF maps a signed byte to 0..255, so -1 prints as ff; the "%02x" pattern
        // pads each byte to two digits, so 32 MAC bytes give 64 characters.
        val hex = String.format("%0" + '2' + 'x', (bytes[index].toInt() and 0xFF))
        result.append(hex)
    }
    return result.toString()
}
