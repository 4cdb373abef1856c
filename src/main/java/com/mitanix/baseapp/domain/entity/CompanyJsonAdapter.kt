/*
 * Converts Company to and from JSON objects with Moshi. fromJson maps each key to an index through
 * the options table, reads the value with a delegate and keeps it in a local variable. After the
 * object closes it constructs Company, failing if id or name never appeared. toJson writes the
 * same thirteen names in the same order as the options list. One nullable String delegate,
 * uuidAdapter, handles uuid and every optional text field.
 */
package com.mitanix.baseapp.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CompanyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Company>() {
  /**
   * The index of each name here is the branch number selectName returns in fromJson; any key not
   * in the list gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "uuid", "name", "annotation",
      "image", "location", "category", "phone", "url", "email", "facebook", "linkedin", "content")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * Although it is named for uuid, this nullable String delegate also reads and writes annotation,
   * location, category, phone, url, email, facebook, linkedin and content.
   */
  private val uuidAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val imageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java, emptySet(),
      "image")

  /**
   * The capacity is 21 + 7 + 1 = 29, which matches "GeneratedJsonAdapter(", "Company" and ")".
   */
  override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(").append(
      "Company").append(')') }

  public override fun fromJson(reader: JsonReader): Company {

    // Each slot stays null unless its key appears; with duplicate keys, the last value read wins.
    var id: Long? = null
    var uuid: String? = null
    var name: String? = null
    var annotation: String? = null
    var image: Image? = null
    var location: String? = null
    var category: String? = null
    var phone: String? = null
    var url: String? = null
    var email: String? = null
    var facebook: String? = null
    var linkedin: String? = null
    var content: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For id and name, an explicit JSON null is rejected here, while an absent key is rejected
        // only after the loop.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> uuid = uuidAdapter.fromJson(reader)
        2 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        3 -> annotation = uuidAdapter.fromJson(reader)
        4 -> image = imageAdapter.fromJson(reader)
        5 -> location = uuidAdapter.fromJson(reader)
        6 -> category = uuidAdapter.fromJson(reader)
        7 -> phone = uuidAdapter.fromJson(reader)
        8 -> url = uuidAdapter.fromJson(reader)
        9 -> email = uuidAdapter.fromJson(reader)
        10 -> facebook = uuidAdapter.fromJson(reader)
        11 -> linkedin = uuidAdapter.fromJson(reader)
        12 -> content = uuidAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The whole value is skipped, even a nested object or array, so the loop resumes at the
          // next key.
          reader.skipValue()
        }
      }
    }
    // For example, {"id":7,"uuid":null,"name":"B"} yields id 7, name "B", and null for uuid and
    // the ten other optional fields.
    reader.endObject()
    return Company(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        uuid = uuid,
        name = name ?: throw Util.missingProperty("name", "name", reader),
        annotation = annotation,
        image = image,
        location = location,
        category = category,
        phone = phone,
        url = url,
        email = email,
        facebook = facebook,
        linkedin = linkedin,
        content = content
    )
  }

  /**
   * A null Company is rejected rather than written; every field, optional or not, then goes
   * through its delegate.
   */
  override fun toJson(writer: JsonWriter, `value_`: Company?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("uuid")
    uuidAdapter.toJson(writer, value_.uuid)
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("annotation")
    uuidAdapter.toJson(writer, value_.annotation)
    writer.name("image")
    imageAdapter.toJson(writer, value_.image)
    writer.name("location")
    uuidAdapter.toJson(writer, value_.location)
    writer.name("category")
    uuidAdapter.toJson(writer, value_.category)
    writer.name("phone")
    uuidAdapter.toJson(writer, value_.phone)
    writer.name("url")
    uuidAdapter.toJson(writer, value_.url)
    writer.name("email")
    uuidAdapter.toJson(writer, value_.email)
    writer.name("facebook")
    uuidAdapter.toJson(writer, value_.facebook)
    writer.name("linkedin")
    uuidAdapter.toJson(writer, value_.linkedin)
    writer.name("content")
    uuidAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}
