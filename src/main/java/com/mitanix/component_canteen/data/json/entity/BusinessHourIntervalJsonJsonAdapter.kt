/*
 * Converts BusinessHourIntervalJson to and from JSON objects with the keys open and close, using
 * one string adapter for both values. Reading records in a bit mask which keys appeared. When both
 * keys appeared it calls the plain constructor. Otherwise it calls the Kotlin defaults
 * constructor, which it finds by reflection and caches for later reads.
 */
package com.mitanix.component_canteen.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BusinessHourIntervalJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<BusinessHourIntervalJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("open", "close")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "open")

  @Volatile
  private var constructorRef: Constructor<BusinessHourIntervalJson>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("BusinessHourIntervalJson").append(')') }

  override fun fromJson(reader: JsonReader): BusinessHourIntervalJson {
    var open: String? = null
    var close: String? = null
    // Every bit starts set, and reading a key clears its bit: bit 0 is open and bit 1 is close. A
    // set bit tells the defaults constructor to use that parameter's declared default.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          open = stringAdapter.fromJson(reader)
          // Field was read, so its default must not be applied.
          _mask0 = _mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          close = stringAdapter.fromJson(reader)
          // Clears bit 1, so once both keys are read the mask is -1 & ~1 & ~2 = -4.
          _mask0 = _mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 means both keys were present. If only open came, the mask stays -2 and the defaults path
    // supplies close.
    if (_mask0 == -4) {
      return BusinessHourIntervalJson(
          open,
          close
      )
    } else {
      // The defaults constructor takes the fields, then the int mask, then a marker passed as
      // null, so its parameter types must match in exactly this order.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<BusinessHourIntervalJson> =
          this.constructorRef ?: BusinessHourIntervalJson::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          open,
          close,
          _mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BusinessHourIntervalJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("open")
    stringAdapter.toJson(writer, value_.open)
    writer.name("close")
    stringAdapter.toJson(writer, value_.close)
    writer.endObject()
  }
}
