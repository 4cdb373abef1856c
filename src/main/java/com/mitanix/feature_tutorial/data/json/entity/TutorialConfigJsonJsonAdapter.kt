/*
 * Moshi adapter that reads and writes TutorialConfigJson by hand, matching the two keys through a
 * prebuilt options table and delegating each value to the adapter for its type.
 */
package com.mitanix.feature_tutorial.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class TutorialConfigJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<TutorialConfigJson>() {
  /**
   * selectName returns the index into this list, so 0 and 1 in fromJson must stay in this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "enabled")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "enabled")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("TutorialConfigJson").append(')') }

  public override fun fromJson(reader: JsonReader): TutorialConfigJson {
    var name: String? = null
    var enabled: Boolean? = null
    reader.beginObject()
    // Missing keys leave their field null, and a repeated key keeps its last value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader)
        1 -> enabled = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TutorialConfigJson(
        name = name,
        enabled = enabled
    )
  }

  /**
   * Only a null whole value throws; null fields are handed to the field adapters as they are.
   */
  public override fun toJson(writer: JsonWriter, value_: TutorialConfigJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."
          )
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.endObject()
  }
}
