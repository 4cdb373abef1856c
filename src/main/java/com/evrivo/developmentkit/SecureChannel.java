/*
 * Runs a challenge-based key handshake, then produces encrypted, authenticated replies. setSource
 * supplies a channel id and a hex key source, and resetCounter derives masterKey from it and the
 * stored identifier. generateChallenge and verifyBlock exchange random blocks under masterKey,
 * deriveSessionKeys turns lastBlock and challenge into encKey and macKey, and buildMessage uses
 * those keys with sendCounter. Calls must follow this order, because each step reads fields filled
 * by the step before it.
 */
package com.evrivo.developmentkit;

import android.content.Context;

final class SecureChannel {

    private Context context;
    private String keySource;
    private byte[] masterKey = new byte[16];
    private byte[] lastBlock = new byte[16];
    private byte[] challenge = new byte[16];
    private byte[] nonce = new byte[16];
    private byte[] iv = new byte[16];
    private int sendCounter = 0;
    private int channelId = 0;
    private byte[] encKey = new byte[16];
    private byte[] macKey = new byte[16];

    SecureChannel(Context context) {
        this.context = context;
    }

    /**
     * Expects at least 33 bytes. Byte 0 is skipped and bytes 1–32 are decrypted together. The
     * first plaintext block is kept in lastBlock for key derivation, and the plaintext is returned
     * shifted by one so its indexes match the input frame.
     */
    private byte[] decryptBlock(byte[] encrypted) {
        byte[] ciphertext = new byte[32];
        byte[] result = new byte[33];

        System.arraycopy(encrypted, 1, ciphertext, 0, 32);

        byte[] plaintext = HashUtil.decrypt(masterKey, ciphertext, iv, "/NoPadding");
        System.arraycopy(plaintext, 0, lastBlock, 0, 16);
        System.arraycopy(plaintext, 0, result, 1, 32);
        return result;
    }

    private void deriveKey() {
        // The identifier must decode to at least 7 bytes, because exactly seven are copied after
        // the leading 1 in the CMAC input.
        byte[] deviceId = ByteArrays.hexToBytes(InstallTimeStore.getIdentifier(this.context));

        byte[] block = new byte[deviceId.length + 1];
        block[0] = 1;
        System.arraycopy(deviceId, 0, block, 1, 7);

        masterKey = CmacUtils.compute(ByteArrays.hexToBytes(keySource), block);
    }

    void wipeKeys() {
        ByteArrays.randomizeString(keySource);
        ByteArrays.fillRandom(masterKey);
        ByteArrays.fillRandom(encKey);
        ByteArrays.fillRandom(macKey);
        ByteArrays.fillRandom(lastBlock);
        ByteArrays.fillRandom(challenge);
        ByteArrays.fillRandom(nonce);
    }

    void setSource(int channelId, String key) {
        keySource = key;
        this.channelId = channelId;
    }

    boolean verifyBlock(byte[] encrypted) {
        byte[] decrypted = decryptBlock(encrypted);
        // Succeeds when the second decrypted block (result bytes 17–32) equals the challenge sent
        // last by generateChallenge.
        return ByteArrays.regionEquals(decrypted, 17, challenge, 0, 16);
    }

    byte[] buildMessage(byte[] request, String key) {
        // Only requests that start with 109 and carry the four offset and length bytes are served;
        // anything else gets null.
        if (request == null || request.length < 5 || request[0] != 109) {
            return null;
        }

        byte[] keyBytes = new byte[48];
        byte[] decodedKey = ByteArrays.hexToBytes(key);
        // The hex key must decode to at most 48 bytes, or the copy throws. A shorter key fills
        // only the front of keyBytes.
        System.arraycopy(decodedKey, 0, keyBytes, 0, decodedKey.length);
        // The counter advances before validation, so even a rejected request uses up a counter
        // value.
        sendCounter++;
        int offset = (byte) (request[1] << 8) + request[2];
        int length = (request[3] << 8) + request[4];
        // The requested range must fit inside both the decoded key and the 48-byte buffer;
        // otherwise the reply is the single byte 126.
        if (decodedKey.length < length || length < 0 || offset < 0 || offset > keyBytes.length - length) {
            return new byte[]{126};
        } else {
            // Length is rounded up to whole 16-byte blocks, and when it is not already a multiple
            // of 16, a 0x80 byte marks where the data ends. For example, length 20 gives 32
            // plaintext bytes with the marker at index 20, and a 49-byte response (1 + 32 + 16).
            int padding = length % 16;
            int blockLength = padding != 0 ? length / 16 + 1 : length / 16;
            blockLength *= 16;
            byte[] response = new byte[blockLength + 16 + 1];
            byte[] plainText = new byte[blockLength];
            System.arraycopy(keyBytes, offset, plainText, 0, length);

            if (padding != 0) {
                plainText[length] = (byte) -128;
            }

            byte[] header = new byte[16];

            // offset is reused as the loop counter here; its request value was already consumed by
            // the copy above.
            for (offset = 0; offset < 16; ++offset) {
                header[offset] = 0;
            }

            header[0] = (byte) 85;
            header[1] = (byte) -86;
            header[2] = (byte) (channelId >> 8);
            header[3] = (byte) ((byte) channelId & 255);
            header[4] = (byte) (sendCounter >> 8);
            header[5] = (byte) ((byte) sendCounter & 255);
            // Encrypting the header with encKey gives a per-message IV that changes whenever
            // sendCounter changes.
            byte[] messageIv = HashUtil.encryptBlock(encKey, header);
            byte[] cipherText = HashUtil.encrypt(encKey, plainText, messageIv, "/NoPadding");
            response[0] = (byte) 0;
            // The MAC input holds the status byte, counter and channel id ahead of the ciphertext,
            // which binds all of them into one tag.
            byte[] hmacInput = new byte[cipherText.length + 5];
            hmacInput[0] = response[0];
            hmacInput[1] = (byte) (sendCounter >> 8);
            hmacInput[2] = (byte) ((byte) sendCounter & 255);
            hmacInput[3] = (byte) (channelId >> 8);
            hmacInput[4] = (byte) ((byte) channelId & 255);
            System.arraycopy(cipherText, 0, hmacInput, 5, cipherText.length);
            byte[] hmac = CmacUtils.compute(macKey, hmacInput);
            System.arraycopy(cipherText, 0, response, 1, cipherText.length);
            // Response layout is status byte 0, then the ciphertext, then the 16-byte CMAC.
            System.arraycopy(hmac, 0, response, cipherText.length + 1, 16);
            return response;
        }
    }

    /**
     * Uses the same two blocks in swapped order so the two keys differ: encKey comes from
     * lastBlock then challenge, macKey from challenge then lastBlock. Must run after
     * generateChallenge and verifyBlock have set both fields.
     */
    void deriveSessionKeys() {
        byte[] data = new byte[32];
        System.arraycopy(lastBlock, 0, data, 0, 16);
        System.arraycopy(challenge, 0, data, 16, 16);
        this.encKey = CmacUtils.compute(masterKey, data);
        System.arraycopy(lastBlock, 0, data, 16, 16);
        System.arraycopy(challenge, 0, data, 0, 16);
        macKey = CmacUtils.compute(masterKey, data);
    }

    /**
     * Encrypts a fresh nonce together with lastBlock under masterKey and the iv field, and returns
     * them as a 33-byte frame headed by status byte 0.
     */
    byte[] buildNonceResponse() {
        byte[] payload = new byte[32];
        byte[] result = new byte[33];
        byte[] random = ByteArrays.randomBytes(16);

        System.arraycopy(nonce = random, 0, payload, 0, 16);
        System.arraycopy(lastBlock, 0, payload, 16, 16);
        random = HashUtil.encrypt(masterKey, payload, iv, "/NoPadding");

        result[0] = (byte) 0;
        System.arraycopy(random, 0, result, 1, 32);
        return result;
    }

    /**
     * The plain challenge is stored for verifyBlock and deriveSessionKeys; only its encryption is
     * sent, after a 0xFF marker byte.
     */
    byte[] generateChallenge() {
        byte[] result = new byte[17];
        byte[] random = ByteArrays.randomBytes(16);
        challenge = random;

        random = HashUtil.encryptBlock(masterKey, random);
        result[0] = (byte) -1;
        System.arraycopy(random, 0, result, 1, 16);
        return result;
    }

    /**
     * Starting a session zeroes the counter and recomputes masterKey, so setSource must already
     * have been called.
     */
    void resetCounter() {
        sendCounter = 0;
        deriveKey();
    }
}
