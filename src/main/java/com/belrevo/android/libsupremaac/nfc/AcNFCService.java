/*
 * Answers a reader's APDUs with the current site's card records as UTF-8 JSON. setCardData fills
 * the static cardBytes and clearCard empties it. processCommandApdu accepts SELECT, which restarts
 * the transfer, and GET DATA, which returns the next chunk. Both are refused while no card is
 * loaded or the NFC flag in AppPreferences is off. sentChunks is the transfer position; it is
 * reset by SELECT, by loading or clearing a card, and on deactivation, so each tap starts at the
 * first chunk.
 */
package com.belrevo.android.libsupremaac.nfc;

import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;

import com.belrevo.android.libsupremaac.SupremaAc;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;

import app.mitavik.core.AppDatabase;
import app.mitavik.core.AppPreferences;
import app.mobile.access.core.util.Logger;

/**
 * Host card emulation of the Biostar mobile card. The card records of the using site are read
 * from the card store by setCardData; a reader that selects the card gets them in chunks of
 * CHUNK bytes, one chunk per GET DATA command, each answered with status 9000. Reports go to the
 * NFC event listener: onSendData(total, current) per chunk, onError on refusal.
 */
public class AcNFCService extends HostApduService {

    public static final String TAG = AcNFCService.class.getSimpleName();

    /**
     * ISO 7816 status words: success, file not found, and instruction not supported.
     */
    public static final byte[] SW_OK = {(byte) 0x90, (byte) 0x00};
    public static final byte[] SW_NO_CARD = {(byte) 0x6A, (byte) 0x82};
    public static final byte[] SW_UNKNOWN = {(byte) 0x6D, (byte) 0x00};
    public static final int CHUNK = 200;

    /** Error reported when a reader asks for the card while none is set or NFC is off. */
    public static final int ERROR_NO_CARD = 1;

    public static AcNFCService instance;
    public static SupremaAc.NfcEventListener eventListener;
    public static byte[] cardBytes;
    public int sentChunks = 0;

    public static AcNFCService getInstance() {
        if (instance == null) {
            instance = new AcNFCService();
        }
        return instance;
    }

    public static void setEventListener(SupremaAc.NfcEventListener listener) {
        eventListener = listener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        setCardData();
    }

    /** Loads the card records of the using site; no records leaves the service without a card. */
    public void setCardData() {
        HashMap[] cards = AppDatabase.getInstance().getCards(AppDatabase.getInstance().getUsingCardId());
        cardBytes = cards.length == 0 ? null : new Gson().toJson(cards).getBytes(StandardCharsets.UTF_8);
        sentChunks = 0;
    }

    public void clearCard() {
        cardBytes = null;
        sentChunks = 0;
    }

    @Override
    public byte[] processCommandApdu(byte[] apdu, Bundle extras) {
        // A command under two bytes has no instruction byte to read, so it is refused before any
        // indexing.
        if (apdu == null || apdu.length < 2) {
            return SW_UNKNOWN;
        }
        // SELECT must also carry class byte 0x00, while GET DATA is recognised by its instruction
        // byte alone.
        boolean select = apdu[0] == (byte) 0x00 && apdu[1] == (byte) 0xA4;
        boolean getData = apdu[1] == (byte) 0xCA;
        if (!select && !getData) {
            return SW_UNKNOWN;
        }
        if (cardBytes == null || !AppPreferences.getInstance().isNfcFlag()) {
            Logger.error(TAG, "card requested, none available");
            if (eventListener != null) {
                eventListener.onError(ERROR_NO_CARD);
            }
            return SW_NO_CARD;
        }
        if (select) {
            sentChunks = 0;
            return SW_OK;
        }
        // Ceiling division. For example, 450 bytes give a total of 3, sent as bytes 0-199, 200-399
        // and 400-449; the last answer is 50 + 2 bytes.
        int total = (cardBytes.length + CHUNK - 1) / CHUNK;
        // Clamped to the array length, so a GET DATA after the last chunk gets only the status
        // word rather than an exception.
        int from = Math.min(sentChunks * CHUNK, cardBytes.length);
        byte[] chunk = Arrays.copyOfRange(cardBytes, from, Math.min(from + CHUNK, cardBytes.length));
        sentChunks++;
        if (eventListener != null) {
            // current is counted after the increment, so it runs from 1 to total over a full
            // transfer.
            eventListener.onSendData(total, sentChunks);
        }
        byte[] response = Arrays.copyOf(chunk, chunk.length + 2);
        response[chunk.length] = SW_OK[0];
        response[chunk.length + 1] = SW_OK[1];
        return response;
    }

    @Override
    public void onDeactivated(int reason) {
        Logger.debug(TAG, "deactivated: " + reason);
        sentChunks = 0;
    }
}
