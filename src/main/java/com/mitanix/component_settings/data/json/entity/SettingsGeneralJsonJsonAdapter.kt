/*
 * Converts SettingsGeneralJson to and from a JSON object. fromJson walks the object's keys,
 * matches each against the options table by index and decodes it with one of two shared nullable
 * adapters built from Moshi at construction. toJson writes all eleven keys in a fixed order. The
 * order of options and the indexes in the when must stay in step, because selectName returns a
 * position in that list.
 */
package com.mitanix.component_settings.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SettingsGeneralJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SettingsGeneralJson>() {
  /**
   * Inserting a name shifts every later index: a new name at position 2 would move
   * apple_store_link from 2 to 3 and misroute each field after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("app_family",
      "app_tagline", "apple_store_link", "complex_address", "complex_address_line_1",
      "complex_address_line_2", "complex_contact_phone", "data_studio_report", "developer_name",
      "gdpr_anonymization", "google_play_link")

  /**
   * One nullable String adapter is shared by all ten string properties.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "app_family")

  /**
   * javaObjectType asks for the boxed Boolean so that a JSON null can be held.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "gdpr_anonymization")

  /**
   * The capacity of 41 is the exact length of "GeneratedJsonAdapter(SettingsGeneralJson)": 21 + 19
   * + 1 characters.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SettingsGeneralJson").append(')')
  }

  override fun fromJson(reader: JsonReader): SettingsGeneralJson {
    // Each local starts as null, so a key absent from the input leaves its property null.
    var app_family: String? = null
    var app_tagline: String? = null
    var apple_store_link: String? = null
    var complex_address: String? = null
    var complex_address_line_1: String? = null
    var complex_address_line_2: String? = null
    var complex_contact_phone: String? = null
    var data_studio_report: String? = null
    var developer_name: String? = null
    var gdpr_anonymization: Boolean? = null
    var google_play_link: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that appears twice is decoded twice, and the later value wins.
        0 -> app_family = stringAdapter.fromJson(reader)
        1 -> app_tagline = stringAdapter.fromJson(reader)
        2 -> apple_store_link = stringAdapter.fromJson(reader)
        3 -> complex_address = stringAdapter.fromJson(reader)
        4 -> complex_address_line_1 = stringAdapter.fromJson(reader)
        5 -> complex_address_line_2 = stringAdapter.fromJson(reader)
        6 -> complex_contact_phone = stringAdapter.fromJson(reader)
        7 -> data_studio_report = stringAdapter.fromJson(reader)
        8 -> developer_name = stringAdapter.fromJson(reader)
        9 -> gdpr_anonymization = booleanAdapter.fromJson(reader)
        10 -> google_play_link = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects included, so the loop resumes at
          // the next name.
          reader.skipValue()
        }
      }
    }
    // This runs only after hasNext reports no more names, which closes the object the reader is
    // inside.
    reader.endObject()
    return SettingsGeneralJson(
        app_family = app_family,
        app_tagline = app_tagline,
        apple_store_link = apple_store_link,
        complex_address = complex_address,
        complex_address_line_1 = complex_address_line_1,
        complex_address_line_2 = complex_address_line_2,
        complex_contact_phone = complex_contact_phone,
        data_studio_report = data_studio_report,
        developer_name = developer_name,
        gdpr_anonymization = gdpr_anonymization,
        google_play_link = google_play_link,
    )
  }

  override fun toJson(writer: JsonWriter, value_: SettingsGeneralJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties are still passed to the adapters; the writer's serializeNulls setting
    // decides whether the name is written with null or dropped.
    writer.beginObject()
    writer.name("app_family")
    stringAdapter.toJson(writer, value_.app_family)
    writer.name("app_tagline")
    stringAdapter.toJson(writer, value_.app_tagline)
    writer.name("apple_store_link")
    stringAdapter.toJson(writer, value_.apple_store_link)
    writer.name("complex_address")
    stringAdapter.toJson(writer, value_.complex_address)
    writer.name("complex_address_line_1")
    stringAdapter.toJson(writer, value_.complex_address_line_1)
    writer.name("complex_address_line_2")
    stringAdapter.toJson(writer, value_.complex_address_line_2)
    writer.name("complex_contact_phone")
    stringAdapter.toJson(writer, value_.complex_contact_phone)
    writer.name("data_studio_report")
    stringAdapter.toJson(writer, value_.data_studio_report)
    writer.name("developer_name")
    stringAdapter.toJson(writer, value_.developer_name)
    writer.name("gdpr_anonymization")
    booleanAdapter.toJson(writer, value_.gdpr_anonymization)
    writer.name("google_play_link")
    stringAdapter.toJson(writer, value_.google_play_link)
    writer.endObject()
  }
}
