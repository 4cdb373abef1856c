/*
 * Converts CompanyDetail to and from JSON objects with Moshi. fromJson maps each key to an index
 * through the options table and passes the value to a delegate adapter chosen by type. It keeps
 * each result in a local variable and builds the entity only after the object closes, failing if
 * id or name is absent. toJson writes the thirteen fields in a fixed order through the same
 * delegates. All delegates are resolved once, from the Moshi instance, when the adapter is
 * constructed.
 */
package com.mitanix.baseapp.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CompanyDetailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CompanyDetail>() {
  /**
   * A name's position in this list is the branch number fromJson's when matches, so reordering
   * names here requires renumbering the branches there; a key not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "annotation",
      "content", "location", "category", "image", "locations", "phone", "url", "email", "facebook",
      "linkedin")

  /**
   * Delegate for id; the non-null rule for id is enforced by fromJson, not here.
   */
  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * Non-null String delegate, used only for name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * One nullable String delegate serves all nine optional text fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "annotation")

  private val imageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java, emptySet(),
      "image")

  /**
   * The element type is built with Types.newParameterizedType because a plain List class would
   * lose Location to erasure.
   */
  private val locationsAdapter: JsonAdapter<List<Location>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Location::class.java), emptySet(),
      "locations")

  /**
   * The capacity is exact: "GeneratedJsonAdapter(" has 21 characters, "CompanyDetail" has 13 and
   * ")" has 1, giving 35.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CompanyDetail").append(')') }

  public override fun fromJson(reader: JsonReader): CompanyDetail {

    // Every slot starts null so that an absent key can be told apart afterwards; the required
    // fields are checked only after the loop.
    var id: Long? = null
    var name: String? = null
    var annotation: String? = null
    var content: String? = null
    var location: String? = null
    var category: String? = null
    var image: Image? = null
    var locations: List<Location>? = null
    var phone: String? = null
    var url: String? = null
    var email: String? = null
    var facebook: String? = null
    var linkedin: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present but holds JSON null fails here with unexpectedNull, which is a
        // different error from missingProperty for an absent key.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // Optional fields accept JSON null and stay null. If a key is repeated, the later value
        // overwrites the earlier one.
        2 -> annotation = nullableStringAdapter.fromJson(reader)
        3 -> content = nullableStringAdapter.fromJson(reader)
        4 -> location = nullableStringAdapter.fromJson(reader)
        5 -> category = nullableStringAdapter.fromJson(reader)
        6 -> image = imageAdapter.fromJson(reader)
        7 -> locations = locationsAdapter.fromJson(reader)
        8 -> phone = nullableStringAdapter.fromJson(reader)
        9 -> url = nullableStringAdapter.fromJson(reader)
        10 -> email = nullableStringAdapter.fromJson(reader)
        11 -> facebook = nullableStringAdapter.fromJson(reader)
        12 -> linkedin = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its whole value, including any nested object or array,
          // leaves the reader on the next key.
          reader.skipValue()
        }
      }
    }
    // For example, {"id":1,"name":"A","extra":2} ends here with id=1 and name="A", and every other
    // field stays null.
    reader.endObject()
    return CompanyDetail(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        annotation = annotation,
        content = content,
        location = location,
        category = category,
        image = image,
        locations = locations,
        phone = phone,
        url = url,
        email = email,
        facebook = facebook,
        linkedin = linkedin
    )
  }

  /**
   * Names are written in the same order as the options list, each through the delegate that reads
   * that field.
   */
  override fun toJson(writer: JsonWriter, `value_`: CompanyDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("annotation")
    nullableStringAdapter.toJson(writer, value_.annotation)
    writer.name("content")
    nullableStringAdapter.toJson(writer, value_.content)
    writer.name("location")
    nullableStringAdapter.toJson(writer, value_.location)
    writer.name("category")
    nullableStringAdapter.toJson(writer, value_.category)
    writer.name("image")
    imageAdapter.toJson(writer, value_.image)
    writer.name("locations")
    locationsAdapter.toJson(writer, value_.locations)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("facebook")
    nullableStringAdapter.toJson(writer, value_.facebook)
    writer.name("linkedin")
    nullableStringAdapter.toJson(writer, value_.linkedin)
    writer.endObject()
  }
}
