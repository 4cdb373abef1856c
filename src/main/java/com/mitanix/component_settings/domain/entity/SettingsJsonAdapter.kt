/*
 * Converts Settings to and from a JSON object with the sections general, app and modules, and
 * hands each section to its own nested adapter. fromJson records in a bit mask which sections were
 * present. When all three were present, it calls the Settings constructor directly. Otherwise it
 * passes the mask to the defaults-filling constructor, which it finds by reflection and keeps in
 * constructorRef. toJson always writes all three keys.
 */
package com.mitanix.component_settings.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Settings>() {

    private val nameOptions = JsonReader.Options.of("general", "app", "modules")

    private val generalAdapter: JsonAdapter<SettingsGeneral?> = moshi.adapter(SettingsGeneral::class.java, emptySet(), "general")
    private val appAdapter: JsonAdapter<SettingsApp?> = moshi.adapter(SettingsApp::class.java, emptySet(), "app")
    private val modulesAdapter: JsonAdapter<SettingsModules?> = moshi.adapter(SettingsModules::class.java, emptySet(), "modules")

    @Volatile
    private var constructorRef: Constructor<Settings>? = null

    override fun fromJson(reader: JsonReader): Settings {
        // Each bit left set marks a property that was absent and takes its default value
        var mask = -1
        var general: SettingsGeneral? = null
        var app: SettingsApp? = null
        var modules: SettingsModules? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                0 -> {
                    general = generalAdapter.fromJson(reader)
                    // The bit is cleared whenever the key appears, whatever value was read for it,
                    // so that value is kept rather than replaced by the default.
                    mask = mask and 1.inv()
                }

                1 -> {
                    app = appAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    modules = modulesAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -8 is -1 with bits 0, 1 and 2 cleared, which means all three keys were read.
        if (mask == -8) {
            return Settings(
                general = general,
                app = app,
                modules = modules
            )
        }

        // If only general was present, the mask is -1 and not 1, which is -2. Bits 1 and 2 stay
        // set, so this constructor fills app and modules with their defaults.
        val ctor = constructorRef
            ?: (Settings::class.java.getDeclaredConstructor(
                SettingsGeneral::class.java,
                SettingsApp::class.java,
                SettingsModules::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it })

        // The trailing null fills the marker parameter that ends this constructor signature.
        return ctor.newInstance(general, app, modules, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: Settings?) {
        val v = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("general")
        generalAdapter.toJson(writer, v.general)
        writer.name("app")
        appAdapter.toJson(writer, v.app)
        writer.name("modules")
        modulesAdapter.toJson(writer, v.modules)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Settings").append(')')
    }
}
