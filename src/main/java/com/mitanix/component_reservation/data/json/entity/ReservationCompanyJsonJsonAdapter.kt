/*
 * Converts ReservationCompanyJson to and from a JSON object with Moshi, where id is a required
 * Long and name an optional String. fromJson collects both names in any order and skips unknown
 * ones. It checks id twice: once when that value is read and again after the object ends, so every
 * returned object has an id.
 */
package com.mitanix.component_reservation.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "UNCHECKED_CAST", "DEPRECATION", "RedundantVisibilityModifier", "LocalVariableName", "UNUSED_ANONYMOUS_PARAMETER", "SpellCheckingInspection", "LocalVariableName", "RemoveExplicitTypeArguments", "MemberVisibilityCanBePrivate", "FunctionName", "PropertyName", "RedundantSemicolon")
public class ReservationCompanyJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReservationCompanyJson>() {
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ReservationCompanyJson").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "name")

  public override fun fromJson(reader: JsonReader): ReservationCompanyJson {
    var id: Long? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A null result for id fails here with unexpectedNull, naming the property and the
        // reader's path.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the id name never appeared, missingProperty throws here, while a missing name simply
    // stays null.
    return ReservationCompanyJson(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      name = name
    )
  }

  /**
   * Writes id then name; a null object throws instead of being written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: ReservationCompanyJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
