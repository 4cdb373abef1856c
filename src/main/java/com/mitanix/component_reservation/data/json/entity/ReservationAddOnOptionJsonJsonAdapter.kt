/*
 * Converts ReservationAddOnOptionJson to and from a JSON object with Moshi, using one adapter for
 * id and one for label. Reading accepts names in any order and skips unknown ones. It then calls
 * the constructor directly, with no mask tracking, because both fields are nullable.
 */
package com.mitanix.component_reservation.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "UNCHECKED_CAST", "DEPRECATION", "RedundantVisibilityModifier", "LocalVariableName", "UNUSED_ANONYMOUS_PARAMETER", "SpellCheckingInspection", "LocalVariableName", "RemoveExplicitTypeArguments", "MemberVisibilityCanBePrivate", "FunctionName", "PropertyName", "RedundantSemicolon")
public class ReservationAddOnOptionJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReservationAddOnOptionJson>() {
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ReservationAddOnOptionJson").append(')') }

  /**
   * Index 0 is id and 1 is label, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "label")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "label")

  /**
   * A missing name leaves its field null; a repeated name keeps its last value.
   */
  public override fun fromJson(reader: JsonReader): ReservationAddOnOptionJson {
    var id: Int? = null
    var label: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> id = intAdapter.fromJson(reader)
        1 -> label = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReservationAddOnOptionJson(
      id = id,
      label = label
    )
  }

  /**
   * Always writes both names in the order id, label; a null object throws instead of being written
   * as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: ReservationAddOnOptionJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.endObject()
  }
}
