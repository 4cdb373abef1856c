/*
 * Reads and writes ImageJson as a JSON object with id, url and thumbnail_pattern keys. While
 * reading, mask0 records which keys appeared. If a key is missing, the class defaults are applied
 * through a constructor found by reflection, which is cached in constructorRef after its first
 * lookup.
 */
package com.mitanix.baseapp.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ImageJsonJsonAdapter(moshi: Moshi) : JsonAdapter<ImageJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "url", "thumbnail_pattern")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "url")

  @Volatile
  private var constructorRef: Constructor<ImageJson>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ImageJson").append(')') }

  override fun fromJson(reader: JsonReader): ImageJson {
    var id: Long? = null
    var url: String? = null
    var thumbnail_pattern: String? = null
    // Starts with every bit set. Each key read clears its own bit (bit 0 id, bit 1 url, bit 2
    // thumbnail_pattern). A key sent as explicit null still clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          url = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          thumbnail_pattern = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Seeing all three keys clears bits 0 to 2, leaving 0xfffffff8. Example: if only url is
    // present the mask is 0xfffffffd, so this branch is skipped and the reflective constructor
    // defaults id and thumbnail_pattern.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ImageJson(
          id = id,
          url = url,
          thumbnail_pattern = thumbnail_pattern
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<ImageJson> = this.constructorRef ?:
        ImageJson::class.java.getDeclaredConstructor(Long::class.javaObjectType,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow the lookup's parameter order: the three fields, then mask0 telling which
    // parameters to default, then null for the marker parameter.
    return localConstructor.newInstance(
        id, url, thumbnail_pattern, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: ImageJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the fixed order id, url, thumbnail_pattern, whatever order they were
    // read in.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("thumbnail_pattern")
    stringAdapter.toJson(writer, value_.thumbnail_pattern)
    writer.endObject()
  }
}
