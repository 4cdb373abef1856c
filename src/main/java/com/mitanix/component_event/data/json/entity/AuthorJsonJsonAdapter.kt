/*
 * Reads and writes AuthorJson objects with Moshi, handing each JSON field to a per-type adapter
 * built once from the given Moshi instance. Reading matches each key against a fixed name table,
 * collects the values in local variables and skips unknown keys. The object is built only after
 * the whole JSON object is consumed, so missing required fields are found at the end. Writing
 * emits all sixteen keys in a fixed order; id, email, name, surname and company are required.
 */
package com.mitanix.component_event.data.json.entity

import com.mitanix.baseapp.data.json.entity.AddressJson
import com.mitanix.baseapp.data.json.entity.CompanyJson
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.mitanix.baseapp.data.json.entity.LocationJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthorJsonJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorJson>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the numbered
   * branches in fromJson; inserting a name in the middle shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "email",
      "secondary_email", "prefix", "name", "surname", "suffix", "phone", "address", "language",
      "gender", "image", "company", "location", "building", "profession")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "id")

  /**
   * Shared by email, name and surname, whose null checks happen at the call sites in fromJson.
   */
  private val requiredStringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "email")

  /**
   * Shared by every optional string field, so a JSON null simply leaves that field null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "secondary_email")

  private val addressJsonAdapter: JsonAdapter<AddressJson?> =
      moshi.adapter<AddressJson?>(AddressJson::class.java, emptySet(), "address")

  private val imageJsonAdapter: JsonAdapter<ImageJson?> =
      moshi.adapter<ImageJson?>(ImageJson::class.java, emptySet(), "image")

  private val companyJsonAdapter: JsonAdapter<CompanyJson> =
      moshi.adapter<CompanyJson>(CompanyJson::class.java, emptySet(), "company")

  private val locationJsonAdapter: JsonAdapter<LocationJson?> =
      moshi.adapter<LocationJson?>(LocationJson::class.java, emptySet(), "location")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("AuthorJson").append(')') }

  override fun fromJson(reader: JsonReader): AuthorJson {
    // Each field starts as null so that after the loop null means the key never appeared; a
    // repeated key overwrites the earlier value.
    var id: Long? = null
    var email: String? = null
    var secondary_email: String? = null
    var prefix: String? = null
    var name: String? = null
    var surname: String? = null
    var suffix: String? = null
    var phone: String? = null
    var address: AddressJson? = null
    var language: String? = null
    var gender: String? = null
    var image: ImageJson? = null
    var company: CompanyJson? = null
    var location: LocationJson? = null
    var building: LocationJson? = null
    var profession: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required value that is present but null fails at once: {"id":null} throws here before
        // any later key is read, whereas an absent id is only reported after endObject.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> email = requiredStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
            "email", reader)
        2 -> secondary_email = nullableStringAdapter.fromJson(reader)
        3 -> prefix = nullableStringAdapter.fromJson(reader)
        4 -> name = requiredStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "name", reader)
        5 -> surname = requiredStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("surname",
            "surname", reader)
        6 -> suffix = nullableStringAdapter.fromJson(reader)
        7 -> phone = nullableStringAdapter.fromJson(reader)
        8 -> address = addressJsonAdapter.fromJson(reader)
        9 -> language = nullableStringAdapter.fromJson(reader)
        10 -> gender = nullableStringAdapter.fromJson(reader)
        11 -> image = imageJsonAdapter.fromJson(reader)
        // company is the only required nested object: a JSON null here throws, while a null
        // address, image, location or building is accepted.
        12 -> company = companyJsonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("company",
            "company", reader)
        13 -> location = locationJsonAdapter.fromJson(reader)
        14 -> building = locationJsonAdapter.fromJson(reader)
        15 -> profession = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject must follow the loop so the reader is positioned after this object before any
    // missing-field error is raised or the result is returned.
    reader.endObject()
    // Required fields are checked in argument order, so for input {"id":1,"name":"A"} the error
    // names email, the first missing one, even though surname and company are also absent.
    return AuthorJson(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader),
        secondary_email = secondary_email,
        prefix = prefix,
        name = name ?: throw Util.missingProperty("name", "name", reader),
        surname = surname ?: throw Util.missingProperty("surname", "surname", reader),
        suffix = suffix,
        phone = phone,
        address = address,
        language = language,
        gender = gender,
        image = image,
        company = company ?: throw Util.missingProperty("company", "company", reader),
        location = location,
        building = building,
        profession = profession
    )
  }

  override fun toJson(writer: JsonWriter, value: AuthorJson?) {
    // Null is rejected before beginObject, so no partial object is written.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table; whether names with null values
    // appear in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("email")
    requiredStringAdapter.toJson(writer, value.email)
    writer.name("secondary_email")
    nullableStringAdapter.toJson(writer, value.secondary_email)
    writer.name("prefix")
    nullableStringAdapter.toJson(writer, value.prefix)
    writer.name("name")
    requiredStringAdapter.toJson(writer, value.name)
    writer.name("surname")
    requiredStringAdapter.toJson(writer, value.surname)
    writer.name("suffix")
    nullableStringAdapter.toJson(writer, value.suffix)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value.phone)
    writer.name("address")
    addressJsonAdapter.toJson(writer, value.address)
    writer.name("language")
    nullableStringAdapter.toJson(writer, value.language)
    writer.name("gender")
    nullableStringAdapter.toJson(writer, value.gender)
    writer.name("image")
    imageJsonAdapter.toJson(writer, value.image)
    writer.name("company")
    companyJsonAdapter.toJson(writer, value.company)
    writer.name("location")
    locationJsonAdapter.toJson(writer, value.location)
    writer.name("building")
    locationJsonAdapter.toJson(writer, value.building)
    writer.name("profession")
    nullableStringAdapter.toJson(writer, value.profession)
    writer.endObject()
  }
}
