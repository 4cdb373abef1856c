/*
 * Converts AddLicensePlatesResponseJson to and from a JSON object, passing each field to an
 * adapter taken from the given Moshi instance. Reading collects the values in locals plus a bit
 * mask of the keys seen, then builds the object directly or through a cached reflective
 * constructor. Writing always emits both keys in a fixed order.
 */
package com.mitanix.component_access.data.json.response

import com.mitanix.component_access.data.json.entity.LicensePlateJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AddLicensePlatesResponseJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddLicensePlatesResponseJson>() {
  /**
   * The key order sets the indexes that selectName returns: 0 for created, 1 for license_plate,
   * and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("created", "license_plate")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "created")

  private val licensePlateJsonAdapter: JsonAdapter<LicensePlateJson?> =
      moshi.adapter(LicensePlateJson::class.java, emptySet(), "license_plate")

  /**
   * Caches the defaults constructor once it is first needed; volatile so the cached value is seen
   * across threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AddLicensePlatesResponseJson>? = null

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("AddLicensePlatesResponseJson").append(')') }

  override fun fromJson(reader: JsonReader): AddLicensePlatesResponseJson {
    var result: Boolean? = null
    var result_: LicensePlateJson? = null
    // Every bit starts set, and reading a key clears its bit (bit 0 created, bit 1 license_plate),
    // even when the value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          result_ = licensePlateJsonAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both bits are cleared, so both keys appeared. For example, {"created":true}
    // leaves 0xfffffffe and takes the reflective branch.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      AddLicensePlatesResponseJson(
        result,
        result_
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor that applies default parameter values
      val localConstructor: Constructor<AddLicensePlatesResponseJson> =
          this.constructorRef ?: AddLicensePlatesResponseJson::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          LicensePlateJson::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Bits still set tell the constructor which parameters get their declared defaults; the
      // trailing null fills the marker slot.
      localConstructor.newInstance(
          result,
          result_,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AddLicensePlatesResponseJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Whether null values appear in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("created")
    booleanAdapter.toJson(writer, value_.created)
    writer.name("license_plate")
    licensePlateJsonAdapter.toJson(writer, value_.license_plate)
    writer.endObject()
  }
}
