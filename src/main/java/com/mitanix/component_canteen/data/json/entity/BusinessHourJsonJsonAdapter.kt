/*
 * Converts BusinessHourJson to and from JSON with the keys day_label, intervals and is_today,
 * handing each value to an adapter obtained from Moshi. The list adapter reads its elements with
 * the adapter Moshi supplies for BusinessHourIntervalJson. fromJson records present keys in a bit
 * mask and uses the plain constructor only when all three keys appeared. Otherwise it uses a
 * reflective defaults constructor cached in constructorRef. toJson writes the three keys in a
 * fixed order.
 */
package com.mitanix.component_canteen.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BusinessHourJsonJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessHourJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("day_label", "intervals",
      "is_today")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "day_label")

  /**
   * Built from a parameterized List type so that Moshi knows the element type, which List::class
   * alone would not carry.
   */
  private val listAdapter: JsonAdapter<List<BusinessHourIntervalJson?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BusinessHourIntervalJson::class.java),
      emptySet(), "intervals")

  /**
   * The boxed Boolean class lets a JSON null come back as null rather than failing as a primitive.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "is_today")

  @Volatile
  private var constructorRef: Constructor<BusinessHourJson>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("BusinessHourJson").append(')') }

  override fun fromJson(reader: JsonReader): BusinessHourJson {
    var day_label: String? = null
    var intervals: List<BusinessHourIntervalJson?>? = null
    var is_today: Boolean? = null
    // Bit 0 stands for day_label, bit 1 for intervals and bit 2 for is_today. A bit still set
    // after reading means that key was not seen.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          day_label = stringAdapter.fromJson(reader)
          // Field was read, so its default must not be applied.
          _mask0 = _mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          intervals = listAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          is_today = booleanAdapter.fromJson(reader)
          // Clearing bits 0, 1 and 2 from -1 leaves -8, the all-present value checked below.
          _mask0 = _mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned on the next key, so
          // extra fields are ignored and not kept.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key keeps its bit set. For example, with no is_today the mask is -1 & ~1 & ~2 =
    // -4, which sends the read to the defaults constructor.
    if (_mask0 == -8) {
      return BusinessHourJson(
          day_label,
          intervals,
          is_today
      )
    } else {
      // The parameter types must match the defaults constructor exactly: String, List, boxed
      // Boolean, the int mask, then the marker, which is passed as null.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<BusinessHourJson> = this.constructorRef ?:
          BusinessHourJson::class.java.getDeclaredConstructor(String::class.java, List::class.java,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          day_label,
          intervals,
          is_today,
          _mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BusinessHourJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("day_label")
    stringAdapter.toJson(writer, value_.day_label)
    writer.name("intervals")
    listAdapter.toJson(writer, value_.intervals)
    writer.name("is_today")
    booleanAdapter.toJson(writer, value_.is_today)
    writer.endObject()
  }
}
