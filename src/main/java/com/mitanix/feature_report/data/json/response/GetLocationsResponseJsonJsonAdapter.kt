/*
 * Converts GetLocationsResponseJson to and from JSON through Moshi, pairing a list adapter for
 * locations with a PagingJson adapter. Both delegates are resolved once when this adapter is built
 * and reused on every read and write. Reading matches keys by their index in options, skips all
 * other keys, and requires both keys to be present and non-null; writing emits locations before
 * paging.
 */
package com.mitanix.feature_report.data.json.response

import com.mitanix.baseapp.data.json.entity.LocationJson
import com.mitanix.baseapp.data.json.entity.PagingJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetLocationsResponseJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetLocationsResponseJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("locations", "paging")

  /**
   * The list type is built as a parameterized Type because List::class.java alone loses the
   * element type, and the list adapter then would not know to use LocationJson for each element.
   */
  private val locationsAdapter: JsonAdapter<List<LocationJson>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LocationJson::class.java),
      emptySet(), "locations")

  private val pagingAdapter: JsonAdapter<PagingJson> = moshi.adapter(PagingJson::class.java,
      emptySet(), "paging")

  public override fun fromJson(reader: JsonReader): GetLocationsResponseJson {
    var locations: List<LocationJson>? = null
    var paging: PagingJson? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and gives an empty list; only a null value here fails.
        0 -> locations = locationsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("locations", "locations", reader)
        1 -> paging = pagingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paging", "paging",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // locations is checked before paging, so a body lacking both reports locations as missing.
    return GetLocationsResponseJson(
        locations = locations ?: throw Util.missingProperty("locations", "locations", reader),
        paging = paging ?: throw Util.missingProperty("paging", "paging", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: GetLocationsResponseJson?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("locations")
    locationsAdapter.toJson(writer, value.locations)
    writer.name("paging")
    pagingAdapter.toJson(writer, value.paging)
    writer.endObject()
  }

  /**
   * 46 is the exact length of the resulting text.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("GetLocationsResponseJson").append(')') }
}
