/*
 * Dispatches card commands by the byte code in a CommandSession against a CardStore. handleRequest
 * checks the session input and appends a 16-byte reply whose first byte becomes session.status.
 * handleCommand appends fixed replies for codes 4 and 32. processResult applies the input to the
 * store, for codes 33, 36, 38 and 39 only when that status is 0, and flags the store dirty for the
 * modifying codes. getDisplayText maps a code to its text, and isKnownType and containsTarget
 * classify codes.
 */
package com.evrivo.developmentkit;

import java.util.List;

final class CardCommands {

    /**
     * Codes 4, 32, 37 and 38 end at the empty name, 64 and 65 give the session's vcardId, and 33,
     * 35 and 36 give the default name. 34 gives the card name, 39 the hex of a key derived from
     * the ArcBlue seed, and any other code null.
     */
    static String getDisplayText(CommandSession session) {
        byte code = session.commandCode;
        if (code != 4) {
            if (code == 64 || code == 65) {
                return session.vcardId;
            }
            switch (code) {
                case 32:
                case 37:
                case 38:
                    break;
                case 33:
                case 35:
                case 36:
                    return AesUtils.getDefaultName();
                case 34:
                    return AesUtils.getCardName();
                case 39:
                    SeedKeyProvider provider = new SeedKeyProvider();
                    return ByteUtils.bytesToHex(provider.generateKey(ArcBlue.getInstance().seed), false);
                default:
                    return null;
            }
        }
        return AesUtils.getEmptyName();
    }

    /**
     * Reply byte 0 stays 0 unless a check matches: 35 when the store lacks a CSN plus, 34 when the
     * key does not verify, 2 when the hash verifies or the name is conf type 3. Example for 35:
     * with a CSN plus, a valid key, no hash match and no type-3 name, reply and status come from
     * store.checkCard.
     */
    static void handleRequest(CommandSession session, CardStore store) {
        byte[] inputData = session.getInputBytes();
        byte[] result;

        switch (session.commandCode) {
            case 33:
                result = new byte[16];
                if (!store.hasCsnPlus()) {
                    result[0] = 35;
                } else if (!store.verifyKey(inputData)) {
                    result[0] = 34;
                } else if (Vcard.verifyHash(inputData)) {
                    result[0] = 2;
                }
                // Status 0 here means a valid key without a verified hash, the case processResult
                // imports for 33.
                session.status = result[0];
                break;

            case 34:
                result = new byte[16];
                if (!store.hasCsnPlus()) {
                    result[0] = 35;
                } else if (!store.verifyKey(inputData)) {
                    result[0] = 34;
                } else {
                    // The store's payload replaces the zero block, so its first byte decides the
                    // status.
                    result = store.buildCardPayload(inputData);
                }
                session.status = result[0];
                break;

            case 35:
                result = new byte[16];
                if (!store.hasCsnPlus()) {
                    result[0] = 35;
                } else if (!store.verifyKey(inputData)) {
                    result[0] = 34;
                } else if (Vcard.verifyHash(inputData) || store.isConfNameType3(ByteUtils.bytesToHex(ByteUtils.copyRange(inputData, 0, 14), false))) {
                    result[0] = 2;
                } else {
                    result = store.checkCard(inputData);
                }
                session.status = result[0];
                break;

            case 36:
                result = new byte[16];
                if (!store.hasCsnPlus()) {
                    result[0] = 35;
                } else if (!store.verifyKey(inputData)) {
                    result[0] = 34;
                } else if (Vcard.verifyHash(inputData) || store.isConfNameType3(ByteUtils.bytesToHex(ByteUtils.copyRange(inputData, 0, 14), false))) {
                    result[0] = 2;
                }
                session.status = result[0];
                break;

            case 37:
                // Only the existence of a card for the first 14 bytes is checked: 32 when none
                // exists, else 0.
                boolean hasTag = store.hasCardFor(ByteUtils.copyRange(inputData, 0, 14));
                result = new byte[16];
                session.status = result[0];
                if (!hasTag) {
                    result[0] = 32;
                }
                session.status = result[0];
                break;

            case 38:
                result = new byte[16];
                byte[] csn = ByteUtils.copyRange(inputData, 0, 14);
                // A stored card for the CSN gives 36, so processResult imports only cards not
                // already present.
                if (Vcard.verifyHash(inputData)) {
                    result[0] = 2;
                } else if (store.hasCardFor(csn)) {
                    result[0] = 36;
                }
                session.status = result[0];
                break;

            case 39:
                result = new byte[16];
                // Status is set only when a session key exists; otherwise the earlier status is
                // kept while a zero reply is still appended.
                if (store.hasSessionKey()) {
                    result[0] = 37;
                    session.status = result[0];
                }
                break;

            default:
                result = null;
                break;
        }

        if (result != null) {
            session.appendOutput(result);
        }
    }

    /**
     * Code 4 appends 16 zero bytes, 32 the store's conf-name bytes, and any other code appends
     * nothing.
     */
    static void handleCommand(CommandSession session, CardStore store) {
        session.getInputBytes();
        byte command = session.commandCode;

        switch (command) {
            case 4:
                session.appendOutput(new byte[16]);
                break;

            case 32:
                session.appendOutput(store.buildConfNamesBytes());
                break;

            default:
                break;
        }
    }

    /**
     * A null session gives false; -1 counts as known along with 4 and 32 to 39, while 64 and 65 do
     * not.
     */
    static boolean isKnownType(CommandSession session) {
        if (session == null) return false;
        byte code = session.commandCode;
        return code == -1
                || code == 4
                || code == 32
                || code == 33
                || code == 34
                || code == 35
                || code == 36
                || code == 37
                || code == 38
                || code == 39;
    }

    /**
     * The first 14 bytes of kv serve as the CSN header for codes 36 and 37.
     */
    static void processResult(CommandSession session, CardStore store) {
        byte[] kv = session.getInputBytes();
        byte cmd = session.commandCode;

        switch (cmd) {
            case 33:
                if (session.status == 0) {
                    store.importFullCard(kv);
                }
                break;

            case 36:
                if (session.status == 0) {
                    // Type-3 names are skipped; otherwise the card is stored and byte 14 keys an
                    // AesUtils value holding the hex of the 16 bytes at offset 16, so kv needs at
                    // least 32 bytes.
                    if (!store.isConfNameType3(ByteUtils.bytesToHex(ByteUtils.copyRange(kv, 0, 14), false))) {
                        store.storeCard(kv);
                        AesUtils.storeValue(
                                ByteUtils.copyRange(kv, 14, 1)[0],
                                ByteUtils.bytesToHex(ByteUtils.copyRange(kv, 16, 16), false)
                        );
                    }
                }
                break;

            case 37:
                // Code 37 ignores status; without a stored card for the header it does nothing.
                if (!store.hasCardFor(ByteUtils.copyRange(kv, 0, 14))) return;

                byte[] csnHeader = ByteUtils.copyRange(kv, 0, 14);
                Vcard encrypted = store.getVcard(ByteUtils.bytesToHex(csnHeader, false));

                String decryptedConfName = encrypted.decryptedConfName();
                String decryptedId = encrypted.decryptedName();

                // If either decrypted value is missing, both slots 0 and 1 get the fallback name
                // and the key string is cleared; otherwise slot 0 holds the conf name and slot 1
                // the id.
                if (decryptedConfName == null || decryptedId == null) {
                    String fallback = AesUtils.fallbackName;
                    AesUtils.storeValue((byte) 1, fallback);
                    AesUtils.storeValue((byte) 0, fallback);
                    store.setKey(ByteUtils.copyRange(kv, 0, 14));
                    store.setKeyString("");
                } else {
                    AesUtils.storeValue((byte) 0, decryptedConfName);
                    AesUtils.storeValue((byte) 1, decryptedId);
                    store.setKey(csnHeader);
                }
                break;

            case 38:
                if (session.status == 0) {
                    store.importCard(kv);
                    store.setKeyString("");
                }
                break;

            case 39:
                if (session.status == 0) {
                    store.addDefaultCard(kv);
                }
                break;

            default:
                break;
        }

        // Mark the store as modified after commands that change it
        if (isActionType(session.commandCode)) {
            // Set for codes 33, 35, 36, 38 and 39 whatever the status was, so a rejected request
            // still flags the store.
            store.dirty = true;
        }
    }

    /**
     * Returns true at the first listed code that is an action type; a null or empty list gives
     * false.
     */
    static boolean containsTarget(List<Integer> commandTypes) {
        if (commandTypes == null) return false;
        for (int type : commandTypes) {
            if (isActionType(type)) return true;
        }
        return false;
    }

    private static boolean isActionType(int type) {
        return type == 33 || type == 35 || type == 36 || type == 38 || type == 39;
    }
}
