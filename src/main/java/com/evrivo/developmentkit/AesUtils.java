/*
 * Key derivation and AES helpers for the card commands, plus two synchronized name slots. Keys
 * come from SHA-256: deriveKey(byte[]) returns the whole digest, while deriveKey(String, byte[])
 * and encrypt(String, ...) cut it to 16 bytes for AES-128. Every crypto helper returns null
 * instead of throwing, so callers must check the result.
 */
package com.evrivo.developmentkit;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption with javax.crypto, key derivation with SHA-256, and the two name slots the card
 * commands show (slot 0 the conference name, slot 1 the card name).
 */
final class AesUtils {

    /** Key column value of cards that carry no key of their own: sixteen zero bytes as hex. */
    static final String defaultKeyValue = "00000000000000000000000000000000";
    /** Slot value when a card's names cannot be decrypted: no name. */
    static final String fallbackName = "";
    /** Hex key of the store's state hash; it only has to stay the same between starts. */
    static String key = defaultKeyValue;

    private static final String[] slots = new String[]{"", ""};

    private AesUtils() {
    }

    static synchronized void storeValue(byte slot, String value) {
        // Slots other than 0 and 1 are ignored rather than indexing past the two-entry array.
        // Synchronization makes the getters see the latest stored value.
        if (slot == 0 || slot == 1) {
            slots[slot] = value;
        }
    }

    static synchronized String getDefaultName() {
        return slots[0];
    }

    static synchronized String getCardName() {
        return slots[1];
    }

    /** The text shown when no name applies: the default key, so the MAC still has a key. */
    static String getEmptyName() {
        return defaultKeyValue;
    }

    /** SHA-256 of the shared secret: a 32-byte key whose first 16 bytes serve AES-128. */
    static byte[] deriveKey(byte[] secret) {
        return sha256(secret);
    }

    /** The 16-byte session key of a vcard: SHA-256 of its id text and the reader's answer. */
    static byte[] deriveKey(String vcardId, byte[] response) {
        // A null id counts as no bytes, so the key then depends on the reader's answer alone.
        byte[] id = vcardId != null ? vcardId.getBytes(StandardCharsets.UTF_8) : new byte[0];
        return ByteArrays.copyRange(sha256(ByteArrays.concat(id, response)), 0, 16);
    }

    /** AES-ECB with PKCS5 padding under the hex key text (hashed to 16 bytes). */
    static byte[] encrypt(String hexKey, byte[] data) {
        // Hex text is turned into bytes, hashed to 32 bytes, and the first 16 are kept, so any hex
        // key, whatever its length, ends as a 16-byte AES-128 key.
        return encryptBytes(ByteArrays.copyRange(sha256(ByteArrays.hexToBytes(hexKey)), 0, 16), data);
    }

    static byte[] encrypt(String hexKey, String data) {
        return encrypt(hexKey, data.getBytes(StandardCharsets.UTF_8));
    }

    /** AES-ECB with PKCS5 padding: 16 bytes in give 32 out. */
    static byte[] encryptBytes(byte[] key, byte[] data) {
        try {
            // PKCS5 always adds padding: 20 bytes in give 32 out, and 32 give 48. A key that is
            // not 16, 24 or 32 bytes makes init throw, and null is returned.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    /** AES-CBC; padding is the transformation suffix, e.g. "/ISO10126Padding". */
    static byte[] decrypt(byte[] key, byte[] data, byte[] iv, String padding) {
        try {
            // padding must begin with "/". With "/NoPadding" the data must be a whole number of
            // 16-byte blocks, or doFinal throws and null is returned.
            Cipher cipher = Cipher.getInstance("AES/CBC" + padding);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (Exception e) {
            return null;
        }
    }
}
