/*
 * Moshi adapter for the property-less response. Reading consumes and discards every member of a
 * JSON object, and writing emits {}.
 */
package com.mitanix.component_elevators.data.json.response

class CallElevatorDestinationResponseJsonJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<CallElevatorDestinationResponseJson>() {
    /**
     * The empty options table makes selectName return -1 for every key, so each one is skipped.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of()

    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("CallElevatorDestinationResponseJson").append(')') }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): CallElevatorDestinationResponseJson {
        // A non-object body, such as an array or a bare value, fails here.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CallElevatorDestinationResponseJson()
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter,
            value_: CallElevatorDestinationResponseJson?) {
        // Null input throws; wrap with nullSafe to allow writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}
