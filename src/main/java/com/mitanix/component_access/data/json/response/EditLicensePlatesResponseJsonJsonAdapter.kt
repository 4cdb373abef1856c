/*
 * Converts EditLicensePlatesResponseJson to and from JSON through a field adapter per property,
 * taken from the supplied Moshi instance. fromJson records in a bit mask which keys arrived, then
 * either calls the constructor directly or calls a reflectively found defaults constructor that it
 * looks up once and caches. toJson writes updated and then license_plate every time.
 */
package com.mitanix.component_access.data.json.response

import com.mitanix.component_access.data.json.entity.LicensePlateJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class EditLicensePlatesResponseJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EditLicensePlatesResponseJson>() {
  /**
   * selectName maps updated to 0, license_plate to 1, and unknown keys to -1, following this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("updated", "license_plate")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "updated")

  private val licensePlateJsonAdapter: JsonAdapter<LicensePlateJson?> =
      moshi.adapter(LicensePlateJson::class.java, emptySet(), "license_plate")

  /**
   * Filled on the first read that lacks a key; volatile makes the cached reference visible to
   * other threads.
   */
  @Volatile
  private var constructorRef: Constructor<EditLicensePlatesResponseJson>? = null

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("EditLicensePlatesResponseJson").append(')') }

  override fun fromJson(reader: JsonReader): EditLicensePlatesResponseJson {
    var result: Boolean? = null
    var result_: LicensePlateJson? = null
    // -1 has all bits set; bit 0 stands for updated and bit 1 for license_plate, and a bit is
    // cleared once its key is read, null value or not.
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
    // Only both keys present yields 0xfffffffc. For example, {"license_plate":{...}} alone leaves
    // 0xfffffffe, so updated is filled by the defaults constructor.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      EditLicensePlatesResponseJson(
        result,
        result_
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor that applies default parameter values
      val localConstructor: Constructor<EditLicensePlatesResponseJson> =
          this.constructorRef ?: EditLicensePlatesResponseJson::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          LicensePlateJson::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask argument marks which parameters take defaults, and the null fills the marker
      // parameter.
      localConstructor.newInstance(
          result,
          result_,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: EditLicensePlatesResponseJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Both keys are written even when null; the writer's serializeNulls setting decides whether
    // those pairs are kept.
    writer.beginObject()
    writer.name("updated")
    booleanAdapter.toJson(writer, value_.updated)
    writer.name("license_plate")
    licensePlateJsonAdapter.toJson(writer, value_.license_plate)
    writer.endObject()
  }
}
