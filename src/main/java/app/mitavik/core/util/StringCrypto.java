/*
 * Encrypts and decrypts strings with AES-GCM under one app-wide key held in the static field key.
 * initialize loads the Base64 key from private preferences, or on first run makes 32 random bytes
 * and saves them. encrypt and decrypt then use that field. encrypt's output is the Base64 of the
 * 12-byte IV followed by the ciphertext and its 16-byte tag.
 */
package app.mitavik.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM encryption of the SDK's stored texts. The key is made once per installation and kept in
 * the app's private preferences; initialize must run before encrypt or decrypt.
 */
public class StringCrypto {

    public static SecretKeySpec key;

    public static boolean initialize(Context context) {
        if (context == null) {
            return false;
        }
        try {
            SharedPreferences prefs = context.getSharedPreferences("SUPREMA_CRYPTO", Context.MODE_PRIVATE);
            String stored = prefs.getString("SUPREMA_CRYPTO_KEY", null);
            byte[] raw;
            if (stored == null) {
                raw = new byte[32];
                new SecureRandom().nextBytes(raw);
                // commit writes at once, so the new key is stored before anything is encrypted
                // with it; without the stored key, texts encrypted earlier could not be decrypted.
                prefs.edit().putString("SUPREMA_CRYPTO_KEY", Base64.encodeToString(raw, Base64.NO_WRAP)).commit();
            } else {
                raw = Base64.decode(stored, Base64.NO_WRAP);
            }
            key = new SecretKeySpec(raw, "AES");
            return true;
        } catch (Exception e) {
            Logger.error("StringCrypto", "initialize: " + e.getMessage());
            return false;
        }
    }

    public static String encrypt(String plain) throws Exception {
        // A fresh random 12-byte IV is made on every call. For example, a 5-byte text gives 12 + 5
        // + 16 = 33 bytes, which is 44 Base64 characters.
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(plain.getBytes("UTF-8"));
        return Base64.encodeToString(ByteUtils.concat(iv, sealed), Base64.NO_WRAP);
    }

    public static String decrypt(String encoded) throws Exception {
        byte[] data = Base64.decode(encoded, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The first 12 bytes are the IV that encrypt wrote in front. With a wrong key or altered
        // text, doFinal throws instead of returning wrong text.
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, data, 0, 12));
        return new String(cipher.doFinal(data, 12, data.length - 12), "UTF-8");
    }
}
