/*
 * The two values that NFC session info events carry through OrigoHceConnectionCallback.
 */
package com.selbevia.origo.api;

/**
 * What a reader reported about an NFC session: a correct-length answer means it took the key.
 */
public enum OrigoReaderConnectionInfoType {
    INFO_CORRECT_LENGTH,
    INFO_WRONG_LENGTH
}
