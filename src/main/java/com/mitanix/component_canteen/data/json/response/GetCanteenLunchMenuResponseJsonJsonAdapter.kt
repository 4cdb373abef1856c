/*
 * Converts a JSON object with one "lunch_menus" key to and from GetCanteenLunchMenuResponseJson,
 * streaming through Moshi's reader and writer. Reading walks the object's names, hands the array
 * to a nested list adapter and skips any other key. Writing emits only that key.
 */
package com.mitanix.component_canteen.data.json.response

import com.mitanix.component_canteen.data.json.entity.LunchMenuJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetCanteenLunchMenuResponseJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetCanteenLunchMenuResponseJson>() {
  /**
   * Index 0 of these options is "lunch_menus", so selectName returns 0 for it and -1 for any other
   * name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lunch_menus")

  /**
   * Resolves, from the supplied Moshi instance, the adapter for List<LunchMenuJson> that both
   * fromJson and toJson delegate to.
   */
  private val lunchMenusAdapter: JsonAdapter<List<LunchMenuJson>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LunchMenuJson::class.java),
      emptySet(), "lunch_menus")

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("GetCanteenLunchMenuResponseJson").append(')') }

  override fun fromJson(reader: JsonReader): GetCanteenLunchMenuResponseJson {
    var lunchMenus: List<LunchMenuJson>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once instead of leaving the variable unset. A repeated
        // key overwrites the earlier list.
        0 -> lunchMenus = lunchMenusAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("lunch_menus", "lunch_menus", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, lunchMenus is still null and missingProperty is thrown. For
    // example, {} or {"x":1} both fail here.
    return GetCanteenLunchMenuResponseJson(
        lunch_menus = lunchMenus ?: throw Util.missingProperty("lunch_menus", "lunch_menus",
        reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetCanteenLunchMenuResponseJson?) {
    // A null value is rejected, so callers that must write null need the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lunch_menus")
    lunchMenusAdapter.toJson(writer, value_.lunch_menus)
    writer.endObject()
  }
}
