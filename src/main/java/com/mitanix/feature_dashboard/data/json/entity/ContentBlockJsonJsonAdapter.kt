/*
 * Converts ContentBlockJson to and from JSON with Moshi's streaming reader and writer. Reading
 * matches each key by its index in a fixed option list and stores the value in a local nullable
 * variable. The object is built only after the whole JSON object has been consumed. Writing emits
 * the twelve keys in one fixed order. Each value goes through a per-type adapter that is fetched
 * from the Moshi instance once, when this adapter is created.
 */
package com.mitanix.feature_dashboard.data.json.entity

import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ContentBlockJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContentBlockJson>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the numbered
   * branches in fromJson; a key not in the list yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "category",
      "perex", "body", "phone_number", "website", "email", "facebook", "dashboard", "photos",
      "attachments")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "id")

  /**
   * One nullable String adapter serves all eight optional text fields; "title" is only the field
   * name handed to Moshi for this lookup.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "title")

  /**
   * Kept apart from stringAdapter because dashboard is required, so fromJson turns a null read
   * through it into an error.
   */
  private val dashboardAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "dashboard")

  private val photosAdapter: JsonAdapter<List<ImageJson>?> = moshi.adapter<List<ImageJson>?>(Types.newParameterizedType(List::class.java, ImageJson::class.java), emptySet(), "photos")

  private val attachmentsAdapter: JsonAdapter<List<ContentBlockAttachmentJson>?> = moshi.adapter<List<ContentBlockAttachmentJson>?>(Types.newParameterizedType(List::class.java, ContentBlockAttachmentJson::class.java), emptySet(), "attachments")

  /**
   * 38 is the starting capacity, exactly the length of GeneratedJsonAdapter(ContentBlockJson).
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ContentBlockJson").append(')')
  }

  override fun fromJson(reader: JsonReader): ContentBlockJson {
    // Every field starts as null so that an absent key can be told apart after the loop, where id
    // and dashboard are checked.
    var id: Long? = null
    var title: String? = null
    var category: String? = null
    var perex: String? = null
    var body: String? = null
    var phoneNumber: String? = null
    var website: String? = null
    var email: String? = null
    var facebook: String? = null
    var dashboard: String? = null
    var photos: List<ImageJson>? = null
    var attachments: List<ContentBlockAttachmentJson>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for id fails here with unexpectedNull, while a missing id fails
        // later with missingProperty.
        0 -> id = idAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader)
        2 -> category = stringAdapter.fromJson(reader)
        3 -> perex = stringAdapter.fromJson(reader)
        4 -> body = stringAdapter.fromJson(reader)
        5 -> phoneNumber = stringAdapter.fromJson(reader)
        6 -> website = stringAdapter.fromJson(reader)
        7 -> email = stringAdapter.fromJson(reader)
        8 -> facebook = stringAdapter.fromJson(reader)
        9 -> dashboard = dashboardAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("dashboard", "dashboard", reader)
        10 -> photos = photosAdapter.fromJson(reader)
        11 -> attachments = attachmentsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its value must both be skipped, or the next read would land inside the
          // unknown value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the last value read wins. For example, {"id":1,"dashboard":"x"}
    // gives a block with id 1 and ten null fields.
    return ContentBlockJson(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title,
        category = category,
        perex = perex,
        body = body,
        phone_number = phoneNumber,
        website = website,
        email = email,
        facebook = facebook,
        dashboard = dashboard ?: throw Util.missingProperty("dashboard", "dashboard", reader),
        photos = photos,
        attachments = attachments
    )
  }

  override fun toJson(writer: JsonWriter, value_: ContentBlockJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in declaration order, with the same JSON names that the options list uses
    // when reading.
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("category")
    stringAdapter.toJson(writer, value_.category)
    writer.name("perex")
    stringAdapter.toJson(writer, value_.perex)
    writer.name("body")
    stringAdapter.toJson(writer, value_.body)
    writer.name("phone_number")
    stringAdapter.toJson(writer, value_.phone_number)
    writer.name("website")
    stringAdapter.toJson(writer, value_.website)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("facebook")
    stringAdapter.toJson(writer, value_.facebook)
    writer.name("dashboard")
    dashboardAdapter.toJson(writer, value_.dashboard)
    writer.name("photos")
    photosAdapter.toJson(writer, value_.photos)
    writer.name("attachments")
    attachmentsAdapter.toJson(writer, value_.attachments)
    writer.endObject()
  }
}
