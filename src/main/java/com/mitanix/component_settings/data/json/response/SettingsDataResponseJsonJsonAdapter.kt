/*
 * Reads and writes SettingsDataResponseJson with Moshi, passing each of the three sections to its
 * own adapter. fromJson records which keys appeared in a bit mask. When all three keys were
 * present, it builds the object with the plain constructor. Otherwise it uses Kotlin's
 * default-argument constructor, found by reflection and cached, so absent sections take their
 * declared defaults. toJson writes all three names even when a section is null.
 */
package com.mitanix.component_settings.data.json.response

import com.mitanix.component_settings.data.json.entity.SettingsAppJson
import com.mitanix.component_settings.data.json.entity.SettingsGeneralJson
import com.mitanix.component_settings.data.json.entity.SettingsModulesJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SettingsDataResponseJsonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SettingsDataResponseJson>() {
  /**
   * Indices 0, 1 and 2 map to general, app and modules, and unknown names give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("general", "app", "modules")

  private val settingsGeneralJsonAdapter: JsonAdapter<SettingsGeneralJson> =
      moshi.adapter(SettingsGeneralJson::class.java, emptySet(), "general")

  private val settingsAppJsonAdapter: JsonAdapter<SettingsAppJson> =
      moshi.adapter(SettingsAppJson::class.java, emptySet(), "app")

  private val settingsModulesJsonAdapter: JsonAdapter<SettingsModulesJson> =
      moshi.adapter(SettingsModulesJson::class.java, emptySet(), "modules")

  /**
   * Filled on first use. It is volatile so other threads see the stored reference, and a race only
   * repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<SettingsDataResponseJson>? = null

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("SettingsDataResponseJson").append(')')
  }

  public override fun fromJson(reader: JsonReader): SettingsDataResponseJson {
    var general: SettingsGeneralJson? = null
    var app: SettingsAppJson? = null
    var modules: SettingsModulesJson? = null
    // Starts with all bits set, and bits 0, 1 and 2 are cleared when general, app and modules are
    // read. For example, if only app is present, the mask ends as 0xfffffffd.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Whatever the section adapter returns, null included, is stored, and the key counts as
          // present.
          general = settingsGeneralJsonAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          app = settingsAppJsonAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          modules = settingsModulesJsonAdapter.fromJson(reader)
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
    // If all three keys were seen, only the low three bits are clear, so no defaults are needed.
    return if (mask0 == 0xfffffff8.toInt()) {
      @Suppress("UNCHECKED_CAST")
      SettingsDataResponseJson(
          general = general,
          app = app,
          modules = modules
      )
    } else {
      // Otherwise the mask goes to the default-argument constructor, where each set bit makes that
      // parameter take its default value.
      val localConstructor: Constructor<SettingsDataResponseJson> = this.constructorRef ?:
          SettingsDataResponseJson::class.java.getDeclaredConstructor(SettingsGeneralJson::class.java,
          SettingsAppJson::class.java, SettingsModulesJson::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          general,
          app,
          modules,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: SettingsDataResponseJson?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("general")
    settingsGeneralJsonAdapter.toJson(writer, value.general)
    writer.name("app")
    settingsAppJsonAdapter.toJson(writer, value.app)
    writer.name("modules")
    settingsModulesJsonAdapter.toJson(writer, value.modules)
    writer.endObject()
  }
}
