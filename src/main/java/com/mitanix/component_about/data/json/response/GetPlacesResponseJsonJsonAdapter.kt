/*
 * Reads and writes the JSON object {"places": [...]} for GetPlacesResponseJson with Moshi, handing
 * the list to a List<PlaceJson> adapter taken from the supplied Moshi instance. Reading matches
 * keys against a prebuilt options table, skips unknown keys and fails if "places" is absent or
 * null. Writing always emits that one key.
 */
package com.mitanix.component_about.data.json.response

import com.mitanix.component_about.data.json.entity.PlaceJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [GetPlacesResponseJson].
 */
internal class GetPlacesResponseJsonJsonAdapter(
	moshi: Moshi
) : JsonAdapter<GetPlacesResponseJson>() {

	private val placesAdapter: JsonAdapter<List<PlaceJson>> =
		moshi.adapter(Types.newParameterizedType(List::class.java, PlaceJson::class.java), emptySet(), "places")

	/**
	 * The only entry, "places", is index 0, so selectName returns 0 for it and -1 for any other
	 * key.
	 */
	private val nameOptions = JsonReader.Options.of("places")

	override fun fromJson(reader: JsonReader): GetPlacesResponseJson {
		var places: List<PlaceJson>? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(nameOptions)) {
				0 -> places = placesAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("places", "places", reader)
				-1 -> {
					// Both the name and the value of an unknown key are consumed so the reader
					// lands on the next property, e.g. {"extra":1,"places":[]} still parses.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()

		// An explicit null already failed inside the loop; reaching here with places still null
		// means the key never appeared.
		return GetPlacesResponseJson(
			places = places ?: throw Util.missingProperty("places", "places", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: GetPlacesResponseJson?) {
		if (value_ == null) {
			// Non-null values only; a null must be handled by a nullSafe() wrapper.
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("places")
		placesAdapter.toJson(writer, value_.places)
		writer.endObject()
	}

	override fun toString(): String =
		"GeneratedJsonAdapter(${"GetPlacesResponseJson"})"
}
