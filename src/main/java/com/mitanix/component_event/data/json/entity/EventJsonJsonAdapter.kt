/*
 * Converts between a JSON object and EventJson. fromJson matches each key against the options
 * table by index and decodes its value with the adapter held for that type. It also records in
 * _mask which of images, author and source appeared. After the object closes, the mask selects
 * either the plain constructor or a reflectively found constructor that also takes the mask, so
 * that absent properties keep EventJson's defaults. toJson writes all fifteen keys in a fixed
 * order.
 */
package com.mitanix.component_event.data.json.entity

import com.mitanix.baseapp.data.json.entity.AddressJson
import com.mitanix.baseapp.data.json.entity.GpsJson
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class EventJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventJson>() {
  /**
   * The position in this list is the index that selectName returns, so the order must match the
   * when branches 0 to 14 in fromJson; a key not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
      "date_from", "date_to", "date_humanized", "phone", "email", "url", "place_name", "address",
      "gps", "images", "author", "source")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "id")

  /**
   * This one adapter decodes all ten string keys, including source, and any decoded value may be
   * null.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val addressAdapter: JsonAdapter<AddressJson?> = moshi.adapter(AddressJson::class.java,
      emptySet(), "address")

  private val gpsAdapter: JsonAdapter<GpsJson?> = moshi.adapter(GpsJson::class.java, emptySet(),
      "gps")

  private val imagesAdapter: JsonAdapter<List<ImageJson>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ImageJson::class.java), emptySet(),
      "images")

  private val authorAdapter: JsonAdapter<AuthorJson?> = moshi.adapter(AuthorJson::class.java,
      emptySet(), "author")

  /**
   * Holds the defaults constructor after its first reflective lookup, so later decodes that hit
   * absent keys skip getDeclaredConstructor; volatile makes a reference stored by one thread
   * visible to the others.
   */
  @Volatile
  private var constructorRef: Constructor<EventJson>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("EventJson").append(')') }

  override fun fromJson(reader: JsonReader): EventJson {
    var id: Long? = null
    var name: String? = null
    var description: String? = null
    var date_from: String? = null
    var date_to: String? = null
    var date_humanized: String? = null
    var phone: String? = null
    var email: String? = null
    var url: String? = null
    var place_name: String? = null
    var address: AddressJson? = null
    var gps: GpsJson? = null
    var images: List<ImageJson>? = null
    var author: AuthorJson? = null
    var source: String? = null
    // A cleared bit marks a property with a default value that was present in the JSON
    var _mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id throws here, but an id key that never appears is caught only after
        // the loop, when the constructor argument is built.
        0 -> {
          // id is not nullable
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          // The string, address and gps keys carry no mask bit, so an absent key leaves the value
          // null and that null is passed to whichever constructor runs; a repeated key keeps its
          // last value.
          name = stringAdapter.fromJson(reader)
        }
        2 -> {
          description = stringAdapter.fromJson(reader)
        }
        3 -> {
          date_from = stringAdapter.fromJson(reader)
        }
        4 -> {
          date_to = stringAdapter.fromJson(reader)
        }
        5 -> {
          date_humanized = stringAdapter.fromJson(reader)
        }
        6 -> {
          phone = stringAdapter.fromJson(reader)
        }
        7 -> {
          email = stringAdapter.fromJson(reader)
        }
        8 -> {
          url = stringAdapter.fromJson(reader)
        }
        9 -> {
          place_name = stringAdapter.fromJson(reader)
        }
        10 -> {
          address = addressAdapter.fromJson(reader)
        }
        11 -> {
          gps = gpsAdapter.fromJson(reader)
        }
        12 -> {
          images = imagesAdapter.fromJson(reader)
          // Each bit position equals the parameter position: images is parameter 12, so bit
          // 0x00001000 is cleared. Author clears bit 13 and source clears bit 14. The bit is
          // cleared even when the decoded value is null.
          _mask = _mask and 0x00001000.inv()
        }
        13 -> {
          author = authorAdapter.fromJson(reader)
          _mask = _mask and 0x00002000.inv()
        }
        14 -> {
          source = stringAdapter.fromJson(reader)
          _mask = _mask and 0x00004000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Together these consume the whole unrecognised pair, including any nested object or
          // array, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffff8fff is -1 with bits 12 to 14 (0x7000) cleared, which happens only when images, author
    // and source all appeared. Example: a body with images but no author or source ends at
    // 0xffffefff, fails this test and takes the reflective path.
    return if (_mask == 0xffff8fff.toInt()) {
      EventJson(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name,
        description = description,
        date_from = date_from,
        date_to = date_to,
        date_humanized = date_humanized,
        phone = phone,
        email = email,
        url = url,
        place_name = place_name,
        address = address,
        gps = gps,
        images = images,
        author = author,
        source = source
      )
    } else {
      // The signature lists the fifteen property types in order, followed by the int mask and the
      // marker class; each bit still set tells Kotlin to substitute that parameter's default.
      @Suppress("UNCHECKED_CAST", "RedundantSuppression")
      val localConstructor: Constructor<EventJson> = this.constructorRef ?:
          EventJson::class.java.getDeclaredConstructor(Long::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          AddressJson::class.java, GpsJson::class.java, List::class.java, AuthorJson::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the signature order above, the missing-id check still runs first, and the
      // trailing null fills the marker slot.
      localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name,
          description,
          date_from,
          date_to,
          date_humanized,
          phone,
          email,
          url,
          place_name,
          address,
          gps,
          images,
          author,
          source,
          _mask,
          null
      )
    }
  }

  /**
   * Null property values go to their nullable adapters; whether the writer emits them or drops the
   * key depends on its serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: EventJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("date_from")
    stringAdapter.toJson(writer, value_.date_from)
    writer.name("date_to")
    stringAdapter.toJson(writer, value_.date_to)
    writer.name("date_humanized")
    stringAdapter.toJson(writer, value_.date_humanized)
    writer.name("phone")
    stringAdapter.toJson(writer, value_.phone)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("place_name")
    stringAdapter.toJson(writer, value_.place_name)
    writer.name("address")
    addressAdapter.toJson(writer, value_.address)
    writer.name("gps")
    gpsAdapter.toJson(writer, value_.gps)
    writer.name("images")
    imagesAdapter.toJson(writer, value_.images)
    writer.name("author")
    authorAdapter.toJson(writer, value_.author)
    writer.name("source")
    stringAdapter.toJson(writer, value_.source)
    writer.endObject()
  }
}
