/*
 * Converts SettingsGeneral to and from a JSON object with eleven keys. fromJson starts every field
 * at null and matches each key by its index in nameOptions. It reads the strings through one
 * shared String adapter and the anonymization flag through a Boolean adapter, and skips unknown
 * keys with their values. toJson writes all eleven keys in a fixed order, including those whose
 * value is null, so its output always has the full key set.
 */
package com.mitanix.component_settings.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SettingsGeneralJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SettingsGeneral>() {

    /**
     * The order of these names fixes the indexes used in the when branches of fromJson, so
     * inserting or reordering a name means renumbering those branches.
     */
    private val nameOptions = JsonReader.Options.of(
        "appFamily",
        "appTagline",
        "appleStoreLink",
        "complexAddress",
        "complexAddressLine1",
        "complexAddressLine2",
        "complexContactPhone",
        "dataStudioReport",
        "developerName",
        "gdprAnonymization",
        "googlePlayLink"
    )

    /**
     * One adapter instance serves all ten string fields, which are read and written the same way.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "appFamily")
    /**
     * javaObjectType selects the boxed Boolean type, matching the nullable gdprAnonymization
     * field.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "gdprAnonymization")

    override fun fromJson(reader: JsonReader): SettingsGeneral {
        var appFamily: String? = null
        var appTagline: String? = null
        var appleStoreLink: String? = null
        var complexAddress: String? = null
        var complexAddressLine1: String? = null
        var complexAddressLine2: String? = null
        var complexContactPhone: String? = null
        var dataStudioReport: String? = null
        var developerName: String? = null
        var gdprAnonymization: Boolean? = null
        var googlePlayLink: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice leaves the later value, since each branch simply assigns.
            when (reader.selectName(nameOptions)) {
                0 -> appFamily = stringAdapter.fromJson(reader)
                1 -> appTagline = stringAdapter.fromJson(reader)
                2 -> appleStoreLink = stringAdapter.fromJson(reader)
                3 -> complexAddress = stringAdapter.fromJson(reader)
                4 -> complexAddressLine1 = stringAdapter.fromJson(reader)
                5 -> complexAddressLine2 = stringAdapter.fromJson(reader)
                6 -> complexContactPhone = stringAdapter.fromJson(reader)
                7 -> dataStudioReport = stringAdapter.fromJson(reader)
                8 -> developerName = stringAdapter.fromJson(reader)
                // Index 9 is the only non-string field, so it alone goes through booleanAdapter.
                9 -> gdprAnonymization = booleanAdapter.fromJson(reader)
                10 -> googlePlayLink = stringAdapter.fromJson(reader)
                -1 -> {
                    // On -1 the name is still unread, so the name is skipped first and then its
                    // value, whatever its shape.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any key absent from the JSON reaches the constructor as null, the value set before the
        // loop.
        return SettingsGeneral(
            appFamily = appFamily,
            appTagline = appTagline,
            appleStoreLink = appleStoreLink,
            complexAddress = complexAddress,
            complexAddressLine1 = complexAddressLine1,
            complexAddressLine2 = complexAddressLine2,
            complexContactPhone = complexContactPhone,
            dataStudioReport = dataStudioReport,
            developerName = developerName,
            gdprAnonymization = gdprAnonymization,
            googlePlayLink = googlePlayLink
        )
    }

    override fun toJson(writer: JsonWriter, value_: SettingsGeneral?) {
        // A null SettingsGeneral is refused rather than written as JSON null.
        val v = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("appFamily")
        stringAdapter.toJson(writer, v.appFamily)
        writer.name("appTagline")
        stringAdapter.toJson(writer, v.appTagline)
        writer.name("appleStoreLink")
        stringAdapter.toJson(writer, v.appleStoreLink)
        writer.name("complexAddress")
        stringAdapter.toJson(writer, v.complexAddress)
        writer.name("complexAddressLine1")
        stringAdapter.toJson(writer, v.complexAddressLine1)
        writer.name("complexAddressLine2")
        stringAdapter.toJson(writer, v.complexAddressLine2)
        writer.name("complexContactPhone")
        stringAdapter.toJson(writer, v.complexContactPhone)
        writer.name("dataStudioReport")
        stringAdapter.toJson(writer, v.dataStudioReport)
        writer.name("developerName")
        stringAdapter.toJson(writer, v.developerName)
        writer.name("gdprAnonymization")
        booleanAdapter.toJson(writer, v.gdprAnonymization)
        writer.name("googlePlayLink")
        stringAdapter.toJson(writer, v.googlePlayLink)
        writer.endObject()
    }

    /**
     * The capacity 37 is the exact length of the label built below: 21 characters, plus 15 for the
     * class name, plus 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SettingsGeneral").append(')')
    }
}
