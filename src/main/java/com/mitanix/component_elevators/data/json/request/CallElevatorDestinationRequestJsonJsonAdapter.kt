/*
 * Moshi adapter converting CallElevatorDestinationRequestJson to and from a JSON object with two
 * required long fields. Reading matches keys by index against a fixed options table, skips unknown
 * keys, and fails on null or missing values. Writing emits both fields in a fixed order.
 */
package com.mitanix.component_elevators.data.json.request

class CallElevatorDestinationRequestJsonJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<CallElevatorDestinationRequestJson>() {
    /**
     * Index order here defines the when branches in fromJson: 0 is source_floor and 1 is
     * destination_floor.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("source_floor",
        "destination_floor")
    /**
     * One Long adapter serves both fields, since they share a type.
     */
    private val longAdapter: com.squareup.moshi.JsonAdapter<Long> =
        moshi.adapter(Long::class.java, kotlin.collections.emptySet(), "source_floor")

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("CallElevatorDestinationRequestJson").append(')') }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): CallElevatorDestinationRequestJson {
        var sourceFloor: Long? = null
        var destinationFloor: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null fails here instead of being treated as absent.
                0 -> sourceFloor = longAdapter.fromJson(reader) ?: throw
                    com.squareup.moshi.internal.Util.unexpectedNull("source_floor", "source_floor", reader)
                1 -> destinationFloor = longAdapter.fromJson(reader) ?: throw
                    com.squareup.moshi.internal.Util.unexpectedNull("destination_floor", "destination_floor", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen leaves its variable null, so construction throws a missing-property
        // error; for example {"source_floor":3} fails on destination_floor.
        return CallElevatorDestinationRequestJson(
            source_floor = sourceFloor ?: throw
                com.squareup.moshi.internal.Util.missingProperty("source_floor", "source_floor", reader),
            destination_floor = destinationFloor ?: throw
                com.squareup.moshi.internal.Util.missingProperty("destination_floor", "destination_floor", reader)
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: CallElevatorDestinationRequestJson?) {
        // Null input throws rather than writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("source_floor")
        longAdapter.toJson(writer, value_.source_floor)
        writer.name("destination_floor")
        longAdapter.toJson(writer, value_.destination_floor)
        writer.endObject()
    }
}
