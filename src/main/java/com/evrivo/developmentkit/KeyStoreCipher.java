/*
 * Encrypts and decrypts byte arrays with an AES key held in a platform KeyStore, returning hex
 * strings. The KeyStore type, key alias and IV are assembled at class load from ByteUtils'
 * character table rather than written as literals. generateKey must have created the key under
 * that alias before encrypt or decrypt can return anything but null. Both directions use AES/CBC
 * with PKCS7 padding and the same fixed IV, so ciphertext only decrypts with the IV it was made
 * with.
 */
package com.evrivo.developmentkit;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

final class KeyStoreCipher {

    /**
     * Static fields initialise in textual order, each building its string from a fresh char table;
     * this one names both the KeyStore type and the KeyGenerator provider.
     */
    private static final String keystoreProvider = buildProviderName();

    /**
     * The alias text comes from buildIvString.
     */
    private static final String keyAlias = buildIvString();

    /**
     * Parsed from the 32 characters of buildAliasName; AES/CBC needs the resulting IV to be 16
     * bytes, otherwise cipher init throws InvalidAlgorithmParameterException, which encrypt and
     * decrypt turn into null.
     */
    private static byte[] KEY_ALIAS_IV = ByteUtils.hexToBytes(buildAliasName());

    private static String buildProviderName() {
        // Each index is ByteUtils.indexBase of a constant, scaled and offset, then looked up in
        // the table; only the first 15 slots are filled and read, and changing any constant
        // changes the provider name and every key lookup with it.
        int[] indexes = new int[100];
        char[] table = ByteUtils.buildCharTable();
        indexes[0] = ByteUtils.indexBase(117) * 1 - 4;
        indexes[1] = ByteUtils.indexBase(72) * 10 - 1;
        indexes[2] = ByteUtils.indexBase(100) * 7 + 1;
        indexes[3] = ByteUtils.indexBase(109) * 11 - 1;
        indexes[4] = ByteUtils.indexBase(42) * 10;
        indexes[5] = ByteUtils.indexBase(94) * 8 + 2;
        indexes[6] = ByteUtils.indexBase(100) * 7 + 1;
        indexes[7] = ByteUtils.indexBase(60) * 2 + 2;
        indexes[8] = ByteUtils.indexBase(140) * 7 + 2;
        indexes[9] = ByteUtils.indexBase(48) * 12 + 2;
        indexes[10] = ByteUtils.indexBase(42) * 4 + 2;
        indexes[11] = ByteUtils.indexBase(24) * 11 + 1;
        indexes[12] = ByteUtils.indexBase(42) * 10;
        indexes[13] = ByteUtils.indexBase(109) * 11 - 1;
        indexes[14] = ByteUtils.indexBase(140) * 7 + 2;
        StringBuilder builder = new StringBuilder(100);
        for (int i = 0; i < 15; i++) {
            builder.append(table[indexes[i]]);
        }
        return builder.toString();
    }

    private static String buildAliasName() {
        // Same table lookup as buildProviderName, producing 32 characters; any change alters the
        // IV, so earlier ciphertext no longer decrypts correctly.
        int[] indexes = new int[100];
        char[] table = ByteUtils.buildCharTable();
        indexes[0] = ByteUtils.indexBase(35) * 14 + 3;
        indexes[1] = ByteUtils.indexBase(52) + 1;
        indexes[2] = ByteUtils.indexBase(115) * 16 + 1;
        indexes[3] = ByteUtils.indexBase(135) * 15 + 1;
        indexes[4] = ByteUtils.indexBase(117) * 1 - 4;
        indexes[5] = ByteUtils.indexBase(30) * 1 - 1;
        indexes[6] = ByteUtils.indexBase(35) * 14 + 3;
        indexes[7] = ByteUtils.indexBase(35) * 14 + 3;
        indexes[8] = ByteUtils.indexBase(70) * 15 + 0;
        indexes[9] = ByteUtils.indexBase(72) * 16 + 2;
        indexes[10] = ByteUtils.indexBase(36) * 1 - 2;
        indexes[11] = ByteUtils.indexBase(36) * 1 - 2;
        indexes[12] = ByteUtils.indexBase(72) * 16 + 2;
        indexes[13] = ByteUtils.indexBase(55) * 16 + 0;
        indexes[14] = ByteUtils.indexBase(15) * 14 + 2;
        indexes[15] = ByteUtils.indexBase(135) * 15 + 1;
        indexes[16] = ByteUtils.indexBase(52) + 1;
        indexes[17] = ByteUtils.indexBase(33) * 1 - 3;
        indexes[18] = ByteUtils.indexBase(115) * 16 + 1;
        indexes[19] = ByteUtils.indexBase(115) * 16 + 1;
        indexes[20] = ByteUtils.indexBase(17) * 15 + 2;
        indexes[21] = ByteUtils.indexBase(72) * 16 + 3;
        indexes[22] = ByteUtils.indexBase(113) * 1 - 0;
        indexes[23] = ByteUtils.indexBase(117) * 1 - 4;
        indexes[24] = ByteUtils.indexBase(135) * 15 + 1;
        indexes[25] = ByteUtils.indexBase(17) * 15 + 2;
        indexes[26] = ByteUtils.indexBase(30) * 1 - 1;
        indexes[27] = ByteUtils.indexBase(30) * 1 - 1;
        indexes[28] = ByteUtils.indexBase(55) * 16 + 0;
        indexes[29] = ByteUtils.indexBase(72) * 16 + 3;
        indexes[30] = ByteUtils.indexBase(115) * 16 + 1;
        indexes[31] = ByteUtils.indexBase(115) * 16 + 1;
        StringBuilder builder = new StringBuilder(100);
        for (int i = 0; i < 32; i++) {
            builder.append(table[indexes[i]]);
        }
        return builder.toString();
    }

    private static String buildIvString() {
        // 13 characters from the same table; they become keyAlias, shared by generateKey, encrypt
        // and decrypt.
        int[] indexes = new int[100];
        char[] table = ByteUtils.buildCharTable();
        indexes[0] = ByteUtils.indexBase(15) * 3;
        indexes[1] = ByteUtils.indexBase(48) * 12 + 2;
        indexes[2] = ByteUtils.indexBase(117) * 1 - 4;
        indexes[3] = ByteUtils.indexBase(140) * 7 + 2;
        indexes[4] = ByteUtils.indexBase(102) * 11;
        indexes[5] = ByteUtils.indexBase(60) * 2 + 2;
        indexes[6] = ByteUtils.indexBase(140) * 7 + 2;
        indexes[7] = ByteUtils.indexBase(48) * 12 + 2;
        indexes[8] = ByteUtils.indexBase(117) * 1 - 4;
        indexes[9] = ByteUtils.indexBase(94) * 9 + 1;
        indexes[10] = ByteUtils.indexBase(94) * 8 + 2;
        indexes[11] = ByteUtils.indexBase(99) * 6 + 2;
        indexes[12] = ByteUtils.indexBase(102) * 11;
        StringBuilder builder = new StringBuilder(100);
        for (int i = 0; i < 13; i++) {
            builder.append(table[indexes[i]]);
        }
        return builder.toString();
    }

    /**
     * Class-level lock: encrypt and decrypt never run at the same time, though generateKey does
     * not take this lock.
     */
    static synchronized String encrypt(byte[] input) throws IllegalStateException {
        String v = null;
        try {
            KeyStore keyStore = KeyStore.getInstance(keystoreProvider);
            // load(null) must run before any query; an unloaded KeyStore throws KeyStoreException.
            keyStore.load(null);
            SecretKey secretKey = null;
            // A missing key is not generated here; the method returns null and leaves creation to
            // generateKey.
            if (keyStore.containsAlias(keyAlias))
                secretKey = (SecretKey) keyStore.getKey(keyAlias, null);
            else return null;
            Cipher c = Cipher.getInstance("AES/CBC/PKCS7Padding");
            IvParameterSpec ivSpec = new IvParameterSpec(KEY_ALIAS_IV);
            c.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
            // PKCS7 pads to the next 16-byte multiple, so 16 input bytes give 32 bytes of
            // ciphertext, i.e. 64 hex characters.
            byte[] encodedBytes = c.doFinal(input);
            v = ByteUtils.bytesToHex(encodedBytes, false);
        } catch (InvalidAlgorithmParameterException | IOException | CertificateException
                | IllegalBlockSizeException | InvalidKeyException | NoSuchAlgorithmException |
                NoSuchPaddingException | UnrecoverableKeyException | KeyStoreException | BadPaddingException e) {
        }
        return v;
    }

    /**
     * Input must be the raw ciphertext bytes, so encrypt's hex output has to be turned back into
     * bytes first; the plaintext also comes back as hex, not as text.
     */
    static synchronized String decrypt(byte[] input) {
        String v = null;
        try {
            KeyStore keyStore = KeyStore.getInstance(keystoreProvider);
            keyStore.load(null);
            SecretKey secretKey = null;
            if (keyStore.containsAlias(keyAlias))
                secretKey = (SecretKey) keyStore.getKey(keyAlias, null);
            else return null;
            Cipher c = Cipher.getInstance("AES/CBC/PKCS7Padding");
            IvParameterSpec ivSpec = new IvParameterSpec(KEY_ALIAS_IV);
            c.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
            // Input whose length is not a multiple of 16 raises IllegalBlockSizeException, and a
            // wrong key or IV usually raises BadPaddingException; both give null.
            byte[] decodedBytes = c.doFinal(input);
            v = ByteUtils.bytesToHex(decodedBytes, false);
        } catch (InvalidAlgorithmParameterException | KeyStoreException | UnrecoverableKeyException
                | NoSuchPaddingException | NoSuchAlgorithmException | InvalidKeyException
                | CertificateException | IOException | IllegalArgumentException
                | BadPaddingException | IllegalBlockSizeException e) {
        }
        return v;
    }

    /**
     * KeyGenParameterSpec exists only from API level M, hence the annotation; callers on older
     * releases must not reach this method.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    static void generateKey() {
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES",
                    keystoreProvider);
            // The spec must match the cipher string in encrypt and decrypt (CBC, PKCS7, both
            // purposes); randomized encryption is switched off because encrypt supplies its own
            // fixed IV, which the KeyStore would otherwise refuse.
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(
                    keyAlias,
                    KeyProperties.PURPOSE_ENCRYPT |
                            KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setKeySize(128)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setRandomizedEncryptionRequired(false);

            keyGenerator.init(builder.build());
            // Failures are only printed, after which encrypt and decrypt may find no key and
            // return null.
            keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException | NoSuchProviderException
                | InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
    }

}
