/*
 * Reads and writes LocationJson objects, including a children key that holds a list of further
 * locations, so nested location trees are read through the list adapter. Reading records present
 * keys in mask0, a bit set where each key read clears one bit. It then either calls the
 * constructor directly or uses a cached reflective constructor to apply defaults for absent keys.
 */
package com.mitanix.baseapp.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LocationJsonJsonAdapter(moshi: Moshi) : JsonAdapter<LocationJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "children")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Built from the parameterized type List<LocationJson> so the element type is kept despite
   * erasure and each element is parsed as a LocationJson.
   */
  private val listAdapter: JsonAdapter<List<LocationJson>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LocationJson::class.java),
      emptySet(), "children")

  @Volatile
  private var constructorRef: Constructor<LocationJson>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("LocationJson").append(')') }

  override fun fromJson(reader: JsonReader): LocationJson {
    var id: Long? = null
    var name: String? = null
    var children: List<LocationJson>? = null
    // -1 means every bit is set. Reading id, name or children clears bit 0, 1 or 2 respectively.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          children = listAdapter.fromJson(reader)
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
    // Example: an object with only name and children clears bits 1 and 2, giving 0xfffffff9. That
    // fails this check, and the bit 0 still set tells the constructor to default id.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return LocationJson(
          id = id,
          name = name,
          children = children
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<LocationJson> = this.constructorRef ?:
        LocationJson::class.java.getDeclaredConstructor(Long::class.javaObjectType,
        String::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // List::class.java matches the erased parameter type of children. The Int argument is mask0
    // and the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        id, name, children, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: LocationJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in the order id, name, children. A null root throws before anything
    // is written.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("children")
    listAdapter.toJson(writer, value_.children)
    writer.endObject()
  }
}
