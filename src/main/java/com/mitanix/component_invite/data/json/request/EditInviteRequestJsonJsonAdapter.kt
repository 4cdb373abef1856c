/*
 * Converts EditInviteRequestJson to and from JSON with Moshi, using sub-adapters fetched per field
 * type at construction. fromJson reads keys in any order into locals and records in a bitmask
 * which optional ones appeared. It then calls the constructor directly, or a reflectively found
 * and cached defaults constructor when any were absent. toJson writes all six keys in declaration
 * order.
 */
package com.mitanix.component_invite.data.json.request

import com.mitanix.component_invite.data.json.entity.GuestJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EditInviteRequestJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EditInviteRequestJson>() {
  /**
   * selectName returns a key's position in this list, and the when branches in fromJson rely on
   * that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date_from", "date_to", "guests",
      "language", "reception_id", "parking_allowed")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "date_from")

  private val guestsAdapter: JsonAdapter<List<GuestJson>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GuestJson::class.java), emptySet(),
      "guests")

  /**
   * Shared by language and reception_id; unlike stringAdapter it lets JSON null through.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "language")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java,
      emptySet(), "parking_allowed")

  /**
   * Looked up on the first read that lacks an optional key, then reused by later reads.
   */
  @Volatile
  private var cachedConstructor: Constructor<EditInviteRequestJson>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("EditInviteRequestJson").append(')')
  }

  override fun fromJson(reader: JsonReader): EditInviteRequestJson {
    var date_from: String? = null
    var date_to: String? = null
    var guests: List<GuestJson>? = null
    var language: String? = null
    var reception_id: String? = null
    var parking_allowed: Boolean? = null
    // Starts with every bit set; bits 3, 4 and 5 match the parameter positions of language,
    // reception_id and parking_allowed and are cleared when those keys appear.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null for a required field throws here; a missing key is caught
            // after the loop instead.
            date_from = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("date_from", "date_from", reader)
        }
        1 -> {
            date_to = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date_to",
                "date_to", reader)
        }
        2 -> {
            guests = guestsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guests", "guests",
                reader)
        }
        3 -> {
            language = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
            reception_id = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
            // Clearing the bit even for JSON null lets an explicit null replace the default false.
            parking_allowed = nullableBooleanAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000020.inv()
        }
        -1 -> {
          // Keys not in options are dropped along with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFC7 is every bit except 3, 4 and 5, so this holds only when all three optional keys
    // were read; with only language present the mask is 0xFFFFFFF7 and the else branch runs.
    if (mask0 == 0xFFFFFFC7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return EditInviteRequestJson(
          date_from = date_from ?: throw Util.missingProperty("date_from", "date_from", reader),
          date_to = date_to ?: throw Util.missingProperty("date_to", "date_to", reader),
          guests = guests ?: throw Util.missingProperty("guests", "guests", reader),
          language = language,
          reception_id = reception_id,
          parking_allowed = parking_allowed
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<EditInviteRequestJson> = this.cachedConstructor ?:
          EditInviteRequestJson::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, List::class.java, String::class.java, String::class.java,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.cachedConstructor = it
      }
      // In the Kotlin defaults constructor each still-set bit selects the declared default, so
      // mask 0xFFFFFFF7 gives reception_id null and parking_allowed false; the trailing null fills
      // the marker parameter.
      return localConstructor.newInstance(
          date_from ?: throw Util.missingProperty("date_from", "date_from", reader),
          date_to ?: throw Util.missingProperty("date_to", "date_to", reader),
          guests ?: throw Util.missingProperty("guests", "guests", reader),
          language,
          reception_id,
          parking_allowed,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: EditInviteRequestJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written in the same order as the constructor parameters.
    writer.beginObject()
    writer.name("date_from")
    stringAdapter.toJson(writer, value_.date_from)
    writer.name("date_to")
    stringAdapter.toJson(writer, value_.date_to)
    writer.name("guests")
    guestsAdapter.toJson(writer, value_.guests)
    writer.name("language")
    nullableStringAdapter.toJson(writer, value_.language)
    writer.name("reception_id")
    nullableStringAdapter.toJson(writer, value_.reception_id)
    writer.name("parking_allowed")
    nullableBooleanAdapter.toJson(writer, value_.parking_allowed)
    writer.endObject()
  }
}
