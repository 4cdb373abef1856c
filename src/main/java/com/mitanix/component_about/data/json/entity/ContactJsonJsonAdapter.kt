/*
 * Reads and writes ContactJson as a JSON object, using a Long adapter for id, one shared String
 * adapter for the text fields and an ImageJson adapter. fromJson records in a bit mask which
 * defaulted properties were present. It then either calls the constructor directly or reflectively
 * calls the Kotlin defaults constructor, so that absent fields get their declared defaults.
 */
package com.mitanix.component_about.data.json.entity

import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ContactJsonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ContactJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
      "profession", "phone", "email", "image")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * The same adapter also decodes and encodes description, profession, phone and email.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val imageAdapter: JsonAdapter<ImageJson?> = moshi.adapter(ImageJson::class.java,
      emptySet(), "image")

  @Volatile
  private var constructorRef: Constructor<ContactJson>? = null

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ContactJson").append(')') }

  public override fun fromJson(reader: JsonReader): ContactJson {
    var id: Long? = null
    var name: String? = null
    var description: String? = null
    var profession: String? = null
    var phone: String? = null
    var email: String? = null
    var image: ImageJson? = null
    // Starts with every bit set. Bits 1 to 6 stand for name through image and are cleared as each
    // key is read, while bit 0 belongs to id, which has no default, and stays set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for id fails here, whereas a missing id key fails later with
          // missingProperty.
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          description = stringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          profession = stringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          phone = stringAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          email = stringAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          image = imageAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff81 is -1 with bits 1 to 6 cleared, so it means all six defaulted keys were present.
    // For example, input with only id and name leaves mask0 at 0xfffffffd, and the reflective path
    // below then fills description through image with their defaults.
    if (mask0 == 0xffffff81.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ContactJson(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name,
          description = description,
          profession = profession,
          phone = phone,
          email = email,
          image = image
      )
    }
    // Reflectively invoke the synthetic defaults constructor marked with DefaultConstructorMarker
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<ContactJson> = this.constructorRef ?:
        ContactJson::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, ImageJson::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The trailing arguments are the mask, whose set bits tell the constructor which parameters to
    // default, and null for the marker parameter.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        name,
        description,
        profession,
        phone,
        email,
        image,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ContactJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("profession")
    stringAdapter.toJson(writer, value_.profession)
    writer.name("phone")
    stringAdapter.toJson(writer, value_.phone)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("image")
    imageAdapter.toJson(writer, value_.image)
    writer.endObject()
  }
}
