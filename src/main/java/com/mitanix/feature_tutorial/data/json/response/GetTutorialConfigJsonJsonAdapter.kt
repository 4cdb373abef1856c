/*
 * Converts the tutorial config response between JSON and GetTutorialConfigJson, handing the array
 * itself to a Moshi list adapter for TutorialConfigJson elements. Reading walks the object's names
 * once, keeps only tutorials and rejects it if it is null or absent. Writing emits that one field.
 */
package com.mitanix.feature_tutorial.data.json.response

import com.mitanix.feature_tutorial.data.json.entity.TutorialConfigJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetTutorialConfigJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetTutorialConfigJson>() {
  /**
   * selectName returns a name's index in this list, so 0 means tutorials and -1 means any other
   * name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tutorials")

  private val listOfTutorialConfigJsonAdapter: JsonAdapter<List<TutorialConfigJson>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TutorialConfigJson::class.java),
      emptySet(), "tutorials")

  override fun toString(): String = "GeneratedJsonAdapter(" + "GetTutorialConfigJson" + ")"

  override fun fromJson(reader: JsonReader): GetTutorialConfigJson {
    // Stays null until the key is seen; if tutorials appears twice, the later value wins.
    var _reader_tutorials: List<TutorialConfigJson>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            _reader_tutorials = listOfTutorialConfigJsonAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("tutorials", "tutorials", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without tutorials, such as {}, fails here instead of yielding an empty list.
    return GetTutorialConfigJson(
        tutorials = _reader_tutorials ?: throw Util.missingProperty("tutorials", "tutorials", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetTutorialConfigJson?) {
    // Only non-null values are written; wrapping with nullSafe() is the route for nulls.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tutorials")
    listOfTutorialConfigJsonAdapter.toJson(writer, value_.tutorials)
    writer.endObject()
  }
}
