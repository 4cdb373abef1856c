/*
 * Splits a byte array into length–type–value records and turns each into a CodedPayload.
 * Processors registered per type may build a specialised result instead. One shared instance is
 * reached through getInstance, and parse feeds the whole array to parseRecords, which calls
 * createRecord for each record.
 */
package com.evrivo.developmentkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class TlvParser {

    /**
     * Processors for a type are tried in list order, and the first non-null result wins.
     */
    private final Map<Integer, List<BlockProcessor>> handlersByType = new HashMap<>();
    private static final TlvParser INSTANCE = new TlvParser();

    private TlvParser() {
    }

    static TlvParser getInstance() {
        return INSTANCE;
    }

    /**
     * When no processor exists for the type, or every processor returns null, a plain CodedPayload
     * is built from the raw fields.
     */
    private CodedPayload createRecord(int length, int type, byte[] data) {
        List<BlockProcessor> processors = handlersByType.get(type);
        if (processors == null) {
            return new CodedPayload(length, type, data);
        }
        for (BlockProcessor processor : processors) {
            CodedPayload payload = processor.process(length, type, data);
            if (payload != null) {
                return payload;
            }
        }
        return new CodedPayload(length, type, data);
    }

    private List<CodedPayload> parseRecords(byte[] data, int index, int length) {
        if (data == null) {
            return null;
        }
        List<CodedPayload> records = new ArrayList<>();
        // Null input returns null, but a bad start index or a negative length returns an empty
        // list, so callers can tell the two cases apart.
        if (index < 0 || length < 0 || data.length <= index) {
            return records;
        }
        int limit = Math.min(length + index, data.length);
        int currentIndex = index;
        // Each record: one length byte, one type byte, then (length - 1) value bytes.
        while (currentIndex < limit) {
            int recordLength = data[currentIndex] & 255;
            // A zero length byte, or a record running past limit, ends parsing and returns the
            // records read so far. For example, {3, 7, a, b, 2, 9, c, 5, 1} yields type 7 with [a,
            // b] and type 9 with [c], and the trailing {5, 1} is dropped.
            if (recordLength == 0 || (limit - currentIndex) - 1 < recordLength) {
                return records;
            }
            records.add(createRecord(recordLength, data[currentIndex + 1] & 255, Arrays.copyOfRange(data, currentIndex + 2, (currentIndex + recordLength) + 1)));
            // The length byte counts the type and value bytes but not itself, hence the +1.
            currentIndex += recordLength + 1;
        }
        return records;
    }

    List<CodedPayload> parse(byte[] data) {
        if (data != null) {
            return parseRecords(data, 0, data.length);
        }
        return null;
    }
}
