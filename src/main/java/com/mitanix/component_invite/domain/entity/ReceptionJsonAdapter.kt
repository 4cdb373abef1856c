/*
 * Converts Reception objects to and from JSON objects with Moshi. Reading walks through the
 * object's keys and matches each against a fixed options table. Each value goes to a per-type
 * delegate adapter, and the results are held in local variables until the object closes, then the
 * Reception is built. Writing emits all six keys in a fixed order using the same delegate
 * adapters.
 */
package com.mitanix.component_invite.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReceptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Reception>() {
  /**
   * The key order here fixes the indices that selectName returns and that the fromJson branches
   * match, so reordering the names breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "uuid", "createdAt",
      "updatedAt", "name", "isCompanyDefault")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * Shared by uuid, createdAt and updatedAt, whose null values are kept as null; the name field
   * uses its own delegate and throws on null instead.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isCompanyDefault")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Reception").append(')')
    }

  override fun fromJson(reader: JsonReader): Reception {
    var id: Long? = null
    var uuid: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var name: String? = null
    var isCompanyDefault: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id or name fails at once, while an absent key fails only after the whole
        // object has been read.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> uuid = stringAdapter.fromJson(reader)
        2 -> createdAt = stringAdapter.fromJson(reader)
        3 -> updatedAt = stringAdapter.fromJson(reader)
        4 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        5 -> isCompanyDefault = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Optional fields that are absent from the JSON stay null, and a repeated key keeps its last
    // value.
    return Reception(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        uuid = uuid,
        createdAt = createdAt,
        updatedAt = updatedAt,
        name = name ?: throw Util.missingProperty("name", "name", reader),
        isCompanyDefault = isCompanyDefault
    )
  }

  override fun toJson(writer: JsonWriter, value_: Reception?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("updatedAt")
    stringAdapter.toJson(writer, value_.updatedAt)
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("isCompanyDefault")
    booleanAdapter.toJson(writer, value_.isCompanyDefault)
    writer.endObject()
  }
}
