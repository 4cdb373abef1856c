/*
 * Computes the tag in three steps. Subkeys K1 and K2 come from AES of a zero block. The last block
 * is masked with K1, or padded and masked with K2. Then CBC runs over all blocks from a zero
 * vector. Any exception, such as a bad key length, returns null.
 */
package com.evrivo.developmentkit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-CMAC (NIST SP 800-38B, RFC 4493): a 16-byte tag of any message under a 16, 24 or 32-byte key.
 */
final class CmacUtils {

    private CmacUtils() {
    }

    static byte[] compute(byte[] key, byte[] message) {
        try {
            Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            byte[] k1 = shiftAndXor(aes.doFinal(new byte[16]));
            byte[] k2 = shiftAndXor(k1);

            // For example, 32 bytes give 2 complete blocks, with the last one masked by K1. 20
            // bytes give 2 blocks whose last holds 4 bytes, then 0x80, then 11 zeros, masked by
            // K2. An empty message becomes one padded block.
            int blocks = (message.length + 15) / 16;
            boolean complete = blocks > 0 && message.length % 16 == 0;
            if (blocks == 0) blocks = 1;

            byte[] last = new byte[16];
            int lastStart = (blocks - 1) * 16;
            if (complete) {
                for (int i = 0; i < 16; i++) last[i] = (byte) (message[lastStart + i] ^ k1[i]);
            } else {
                int rest = message.length - lastStart;
                for (int i = 0; i < 16; i++) {
                    byte b = i < rest ? message[lastStart + i] : (i == rest ? (byte) 0x80 : 0);
                    last[i] = (byte) (b ^ k2[i]);
                }
            }

            byte[] x = new byte[16];
            byte[] y = new byte[16];
            for (int n = 0; n < blocks - 1; n++) {
                for (int i = 0; i < 16; i++) y[i] = (byte) (x[i] ^ message[n * 16 + i]);
                x = aes.doFinal(y);
            }
            for (int i = 0; i < 16; i++) y[i] = (byte) (x[i] ^ last[i]);
            return aes.doFinal(y);
        } catch (Exception e) {
            return null;
        }
    }

    // Doubling in GF(2^128): shift left one bit, xor 0x87 into the last byte when the top bit was set.
    private static byte[] shiftAndXor(byte[] in) {
        byte[] out = new byte[16];
        int carry = 0;
        for (int i = 15; i >= 0; i--) {
            // The loop walks from the last byte, so each byte's top bit carries into the byte
            // before it. For example, 0x81 becomes 0x02 and passes a carry of 1 on.
            int v = (in[i] & 0xFF) << 1 | carry;
            carry = (in[i] & 0x80) != 0 ? 1 : 0;
            out[i] = (byte) v;
        }
        if ((in[0] & 0x80) != 0) out[15] ^= (byte) 0x87;
        return out;
    }
}
