/*
 * Reads and writes a RedeemSpecialOfferResponseJson with Moshi, handling the single key "offer"
 * and handing its value to the SpecialOfferJson adapter taken from the given Moshi instance.
 * fromJson walks the object once, matching each key against the options table, and builds the
 * response only after the object is closed. toJson writes the one key back.
 */
package com.mitanix.component_forum.data.json.response

import com.mitanix.component_forum.data.json.entity.SpecialOfferJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RedeemSpecialOfferResponseJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<RedeemSpecialOfferResponseJson>() {

    /**
     * selectName returns 0 for "offer" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("offer")

    private val nullableSpecialOfferJsonAdapter: JsonAdapter<SpecialOfferJson> = moshi.adapter(
        SpecialOfferJson::class.java, emptySet(),
        "offer"
    )

    override fun toString(): String = "GeneratedJsonAdapter(${"RedeemSpecialOfferResponseJson"})"

    override fun fromJson(reader: JsonReader): RedeemSpecialOfferResponseJson {
        reader.beginObject()
        // This stays null until the key is read, and a repeated "offer" key overwrites it with the
        // last value.
        var offer: SpecialOfferJson? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for "offer" fails here, so offer is never set to null.
                0 -> offer = nullableSpecialOfferJsonAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("offer", "offer", reader)

                -1 -> {
                    // Unknown keys are skipped along with their values, which keeps the reader on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "offer" key fails only here, after endObject, with missingProperty.
        return RedeemSpecialOfferResponseJson(
            offer = offer ?: throw Util.missingProperty("offer", "offer", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RedeemSpecialOfferResponseJson?) {
        // A null value throws instead of writing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offer")
        nullableSpecialOfferJsonAdapter.toJson(writer, value.offer)
        writer.endObject()
    }
}
