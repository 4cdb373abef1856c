/*
 * Reads and writes DeviceJson with Moshi while keeping the Kotlin default for type. fromJson
 * records in a bit mask whether type was read. If it was, the constructor is called directly;
 * otherwise a reflectively found defaults constructor receives the mask so Kotlin fills in the
 * default.
 */
package com.mitanix.baseapp.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class DeviceJsonJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceJson>() {
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("DeviceJson").append(')')
  }

  public override fun fromJson(reader: JsonReader): DeviceJson {
    var code: String? = null
    var type: String? = null
    // All bits start set, meaning every defaulted parameter is still missing; bit 1 stands for
    // type.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        1 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          // Bit 1 is cleared only after a non-null type has been assigned, which is what lets the
          // direct branch use type!!.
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
    // Example: {"code":"x"} leaves mask0 at -1, so the else branch passes type as null together
    // with the mask, and the defaults constructor substitutes android.
    return if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      DeviceJson(
          code = code ?: throw Util.missingProperty("code", "code", reader),
          type = type!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
      this.constructorRef ?:
          DeviceJson::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // Caching the constructor means the reflective lookup normally runs only on the first
            // read that lacks type.
            this.constructorRef = it
          }
      val localConstructor = this.constructorRef!!
      localConstructor.newInstance(
          code ?: throw Util.missingProperty("code", "code", reader),
          type,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: DeviceJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("type")
    // type is always written, even when it holds the default value.
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  private val options: JsonReader.Options = JsonReader.Options.of("code", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * Volatile, so a constructor cached by one thread is seen by other threads.
   */
  @Volatile
  private var constructorRef: Constructor<DeviceJson>? = null
}
