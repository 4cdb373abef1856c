/*
 * Reads and writes PagingJson as a JSON object keyed "is_last" and "total_items". fromJson fills
 * two nullable locals while it scans the keys and ignores unknown ones. It builds the object only
 * after endObject, throwing missingProperty for any key that never appeared. toJson writes both
 * keys in declaration order and rejects a null value outright.
 */
package com.mitanix.baseapp.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter for [PagingJson].
 */
internal class PagingJsonJsonAdapter(moshi: Moshi) : JsonAdapter<PagingJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("is_last", "total_items")

    private val isLastAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "is_last")

    private val totalItemsAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "total_items")

    /**
     * 32 = 21 for "GeneratedJsonAdapter(" + 10 for "PagingJson" + 1 for ")".
     */
    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("PagingJson").append(')') }

    override fun fromJson(reader: JsonReader): PagingJson {
        var is_last: Boolean? = null
        var total_items: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> is_last = isLastAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_last",
                        "is_last", reader)

                // An explicit JSON null fails here with unexpectedNull instead of leaving
                // total_items unset; a repeated key overwrites the earlier value.
                1 -> total_items = totalItemsAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("total_items", "total_items", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping only the name would leave the reader on the value, so the next
                    // selectName call would meet a value instead of a key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PagingJson(
            is_last = is_last ?: throw Util.missingProperty("is_last", "is_last", reader),
            total_items =
                total_items ?: throw Util.missingProperty("total_items", "total_items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PagingJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_last")
        isLastAdapter.toJson(writer, value_.is_last)
        writer.name("total_items")
        totalItemsAdapter.toJson(writer, value_.total_items)
        writer.endObject()
    }
}
