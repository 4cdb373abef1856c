/*
 * Converts BaseSettingsModule to and from JSON. It reads only the enabled key and skips any
 * others, and a bit mask decides whether Kotlin's default for enabled must apply.
 */
package com.mitanix.component_settings.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BaseSettingsModuleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BaseSettingsModule>() {
  private val options: JsonReader.Options = JsonReader.Options.of("enabled")

  private val enabledAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "enabled")

  @Volatile
  private var constructorRef: Constructor<BaseSettingsModule>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("BaseSettingsModule").append(')')
  }

  override fun fromJson(reader: JsonReader): BaseSettingsModule {
    var enabled: Boolean? = null
    // Bit 0 (value 1) stands for enabled and stays set until that key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          enabled = enabledAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means enabled was present, possibly as null, so it is passed straight through; a JSON
    // null therefore yields null, not false.
    if (mask0 == -2) {
      return BaseSettingsModule(
        enabled = enabled,
      )
    }
    // Example: {} leaves mask0 at -1 with bit 0 set, so this constructor takes the mask and
    // supplies the default of false for enabled.
    val localConstructor: Constructor<BaseSettingsModule> = this.constructorRef ?:
        BaseSettingsModule::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
        it }
    return localConstructor.newInstance(
        enabled,
        mask0,
        null
    )
  }

  /**
   * Throws on a null value instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: BaseSettingsModule?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    enabledAdapter.toJson(writer, value_.enabled)
    writer.endObject()
  }
}
