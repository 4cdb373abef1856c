/*
 * Converts between JSON and GetNeighboursListResponseJson. The paging object and the locations
 * list are handed to adapters fetched once from the given Moshi instance. Reading matches each key
 * against a fixed options table and skips unknown keys. It fails if either field is absent or
 * explicitly null. Writing emits paging and then locations.
 */
package com.mitanix.component_neighbours.data.json.response

import com.mitanix.baseapp.data.json.entity.LocationJson
import com.mitanix.baseapp.data.json.entity.PagingJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetNeighboursListResponseJsonJsonAdapter(moshi: Moshi) :
  JsonAdapter<GetNeighboursListResponseJson>() {
  /**
   * selectName returns 0 for paging and 1 for locations, which is the order the when in fromJson
   * depends on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("paging", "locations")

  private val pagingAdapter: JsonAdapter<PagingJson> =
      moshi.adapter(PagingJson::class.java, emptySet(), "paging")

  /**
   * The List<LocationJson> type makes Moshi build a list adapter that parses each element with the
   * LocationJson adapter.
   */
  private val locationsAdapter: JsonAdapter<List<LocationJson>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LocationJson::class.java),
      emptySet(), "locations")

  /**
   * The capacity 51 is 21 characters for the prefix, 29 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("GetNeighboursListResponseJson").append(')') }

  /**
   * Keys may appear in any order, and a duplicated key keeps the last value read.
   */
  override fun fromJson(reader: JsonReader): GetNeighboursListResponseJson {
    var paging: PagingJson? = null
    var locations: List<LocationJson>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> paging = pagingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paging", "paging",
            reader)
        1 -> locations = locationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locations",
            "locations", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and the value of an unknown key are both skipped, so the reader stays aligned
          // on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing fields are detected only here, once the object has closed, and they throw through
    // missingProperty.
    return GetNeighboursListResponseJson(
        paging = paging ?: throw Util.missingProperty("paging", "paging", reader),
        locations = locations ?: throw Util.missingProperty("locations", "locations", reader)
    )
  }

  /**
   * A null value throws, so callers must use nullSafe to write null.
   */
  override fun toJson(writer: JsonWriter, value_: GetNeighboursListResponseJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paging")
    pagingAdapter.toJson(writer, value_.paging)
    writer.name("locations")
    locationsAdapter.toJson(writer, value_.locations)
    writer.endObject()
  }
}
