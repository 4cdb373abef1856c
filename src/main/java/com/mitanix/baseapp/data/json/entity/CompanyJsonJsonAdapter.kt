/*
 * Converts CompanyJson to and from JSON objects with Moshi. fromJson matches each key against the
 * options table by index and keeps the value in a local. After the loop it checks that id and name
 * arrived, then builds the instance. toJson writes all thirteen keys in a fixed order, using
 * adapters fetched once from the constructor's Moshi.
 */
package com.mitanix.baseapp.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class CompanyJsonJsonAdapter(moshi: Moshi) : JsonAdapter<CompanyJson>() {
  /**
   * The capacity 33 equals the finished text's length: 21 characters of prefix, 11 for CompanyJson
   * and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("CompanyJson").append(')')
  }

  public override fun fromJson(reader: JsonReader): CompanyJson {
    var id: Long? = null
    var uuid: String? = null
    var name: String? = null
    var annotation: String? = null
    var content: String? = null
    var category: String? = null
    var phone: String? = null
    var image: ImageJson? = null
    var url: String? = null
    var email: String? = null
    var facebook: String? = null
    var linkedin: String? = null
    var location: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for any other key; if a key repeats,
      // the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // A JSON null for id or name fails here through unexpectedNull, while a key that never
        // appears is caught later by missingProperty.
        0 -> id = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("id", "id", reader)
        1 -> uuid = stringAdapter.fromJson(reader)
        2 -> name = nonNullStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "name", reader)
        3 -> annotation = stringAdapter.fromJson(reader)
        4 -> content = stringAdapter.fromJson(reader)
        5 -> category = stringAdapter.fromJson(reader)
        6 -> phone = stringAdapter.fromJson(reader)
        7 -> image = imageAdapter.fromJson(reader)
        8 -> url = stringAdapter.fromJson(reader)
        9 -> email = stringAdapter.fromJson(reader)
        10 -> facebook = stringAdapter.fromJson(reader)
        11 -> linkedin = stringAdapter.fromJson(reader)
        12 -> location = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"name":"A"} reaches this point with id still null, so missingProperty is thrown
    // and no CompanyJson is built.
    return CompanyJson(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        uuid = uuid,
        name = name ?: throw Util.missingProperty("name", "name", reader),
        annotation = annotation,
        content = content,
        category = category,
        phone = phone,
        image = image,
        url = url,
        email = email,
        facebook = facebook,
        linkedin = linkedin,
        location = location
    )
  }

  /**
   * A null value_ is rejected, so callers that must write null wrap this adapter with nullSafe;
   * otherwise every key, nullable ones included, goes to the writer.
   */
  public override fun toJson(writer: JsonWriter, value_: CompanyJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("name")
    nonNullStringAdapter.toJson(writer, value_.name)
    writer.name("annotation")
    stringAdapter.toJson(writer, value_.annotation)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("category")
    stringAdapter.toJson(writer, value_.category)
    writer.name("phone")
    stringAdapter.toJson(writer, value_.phone)
    writer.name("image")
    imageAdapter.toJson(writer, value_.image)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("facebook")
    stringAdapter.toJson(writer, value_.facebook)
    writer.name("linkedin")
    stringAdapter.toJson(writer, value_.linkedin)
    writer.name("location")
    stringAdapter.toJson(writer, value_.location)
    writer.endObject()
  }

  /**
   * The position of each name must match the branch numbers in fromJson; reordering this list
   * alone would route values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "uuid", "name",
      "annotation", "content", "category", "phone", "image", "url", "email", "facebook", "linkedin",
      "location")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * One instance serves all ten nullable string properties, although it is requested under the
   * name uuid.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val nonNullStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val imageAdapter: JsonAdapter<ImageJson?> = moshi.adapter(ImageJson::class.java,
      emptySet(), "image")
}
