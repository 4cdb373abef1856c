/*
 * Wraps the JCE AES ciphers and the SHA-256 digest in static helpers that return null instead of
 * throwing, so every caller must check for null. The ECB helpers handle raw blocks and the CBC
 * helpers take an explicit IV and padding suffix. mac hands the hex key, as bytes, to CmacUtils.
 * encryptText and decryptText pair a random IV with PKCS5 CBC and Base64 for stored text.
 */
package com.evrivo.developmentkit;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES block and CBC helpers, the keyed MAC of the reader handshake, SHA-256 digests and the
 * text encryption of the stored vcard fields.
 */
final class HashUtil {

    private HashUtil() {
    }

    /** One AES-ECB pass over whole blocks, no padding. */
    static byte[] encrypt(byte[] key, byte[] blocks) {
        // With NoPadding the input length must be a multiple of 16 and the key 16, 24 or 32 bytes.
        // Otherwise ecb catches the exception and returns null.
        return ecb(Cipher.ENCRYPT_MODE, key, blocks);
    }

    static byte[] decrypt(byte[] key, byte[] blocks) {
        return ecb(Cipher.DECRYPT_MODE, key, blocks);
    }

    /** A single encrypted 16-byte block; shorter input is zero-filled to one block. */
    static byte[] encryptBlock(byte[] key, byte[] block) {
        byte[] full = new byte[16];
        // Input longer than 16 bytes is cut to its first block, and shorter input keeps the new
        // array's trailing zeros. A null block throws here, outside any try.
        System.arraycopy(block, 0, full, 0, Math.min(16, block.length));
        return ecb(Cipher.ENCRYPT_MODE, key, full);
    }

    /** AES-CBC; padding is the transformation suffix, e.g. "/NoPadding" or "/PKCS5Padding". */
    static byte[] encrypt(byte[] key, byte[] data, byte[] iv, String padding) {
        // Example: the suffix "/NoPadding" gives the transformation AES/CBC/NoPadding.
        return cbc(Cipher.ENCRYPT_MODE, key, data, iv, padding);
    }

    static byte[] decrypt(byte[] key, byte[] data, byte[] iv, String padding) {
        return cbc(Cipher.DECRYPT_MODE, key, data, iv, padding);
    }

    /** The 16-byte AES-CMAC of data under the hex key text. */
    static byte[] mac(String hexKey, byte[] data) {
        if (hexKey == null) return null;
        return CmacUtils.compute(ByteArrays.hexToBytes(hexKey), data);
    }

    /** SHA-256 of salt followed by seed. */
    static byte[] hash(byte[] seed, byte[] salt) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            // The salt enters the digest first, so hash(seed, salt) equals SHA-256 of the salt
            // bytes followed by the seed bytes. A null salt hashes the seed alone.
            if (salt != null) md.update(salt);
            md.update(seed);
            return md.digest();
        } catch (Exception e) {
            // Any failure, a null seed included, returns null rather than throwing.
            return null;
        }
    }

    /** SHA-256 of salt followed by the text's bytes. */
    static byte[] hashWithSalt(String text, String salt) {
        // A null text or salt throws NullPointerException here, before hash is reached.
        return hash(text.getBytes(StandardCharsets.UTF_8), salt.getBytes(StandardCharsets.UTF_8));
    }

    /** SHA-256 of the text as lower-case hex: 64 characters, usable as a 32-byte key. */
    static String digest(String text) {
        byte[] d = hash(text.getBytes(StandardCharsets.UTF_8), null);
        // A failed digest comes back as null instead of throwing.
        return d == null ? null : ByteArrays.bytesToHex(d, false);
    }

    /** Prefix put before the device id when a card's salt is made; none is added here. */
    static String seedPrefix() {
        return "";
    }

    /** AES-CBC with PKCS5 padding under the hex key; the result is Base64 of iv then ciphertext. */
    static String encryptText(String hexKey, String text) {
        if (text == null) return null;
        // A fresh IV on every call makes two encryptions of the same text differ. decryptText
        // reads the IV back from the first 16 bytes.
        byte[] iv = ByteArrays.randomBytes(16);
        byte[] enc = cbc(Cipher.ENCRYPT_MODE, ByteArrays.hexToBytes(hexKey), text.getBytes(StandardCharsets.UTF_8), iv, "/PKCS5Padding");
        if (enc == null) return null;
        // PKCS5 output is at least one block, so valid output holds 16 IV bytes plus at least 16
        // cipher bytes, 32 or more before Base64.
        return Base64.encodeToString(ByteArrays.concat(iv, enc), Base64.NO_WRAP);
    }

    /** Reverse of encryptText; null when the text was not made under this key. */
    static String decryptText(String hexKey, String encoded) {
        if (encoded == null) return null;
        byte[] all;
        try {
            all = Base64.decode(encoded, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return null;
        }
        // Fewer than 32 bytes cannot hold an IV plus one padded block, so such input is refused
        // before decrypting.
        if (all.length < 32) return null;
        byte[] iv = ByteArrays.copyRange(all, 0, 16);
        // The third argument of copyRange is a length, so this takes everything after the IV.
        byte[] enc = ByteArrays.copyRange(all, 16, all.length - 16);
        // A wrong key normally fails the PKCS5 padding check, and cbc turns that failure into
        // null.
        byte[] plain = cbc(Cipher.DECRYPT_MODE, ByteArrays.hexToBytes(hexKey), enc, iv, "/PKCS5Padding");
        return plain == null ? null : new String(plain, StandardCharsets.UTF_8);
    }

    /** Nothing is cached between sessions, so there is nothing to clear. */
    static void reset() {
    }

    private static byte[] ecb(int mode, byte[] key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            // Any exception, whether from a bad key, a bad length or a missing provider, is turned
            // into null.
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] cbc(int mode, byte[] key, byte[] data, byte[] iv, String padding) {
        try {
            // The padding text is appended as it is, so it must start with a slash.
            Cipher cipher = Cipher.getInstance("AES/CBC" + padding);
            // AES-CBC needs a 16-byte IV. Any other length makes init throw, and null is returned.
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
