/*
 * Converts ChallengeCodeRequestJson to and from JSON. fromJson collects the six values and records
 * in a bitmask which of the three defaulted parameters were present. When all of them appear, it
 * calls the normal constructor. Otherwise it calls the synthetic default-argument constructor,
 * found by reflection and cached, so that the missing parameters take their declared defaults.
 * toJson writes all six keys in a fixed order.
 */
package com.mitanix.feature_auth.data.json.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ChallengeCodeRequestJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChallengeCodeRequestJson>() {
  /**
   * The options indexes 0 to 5 match the constructor parameter positions, and those positions set
   * the bit numbers in mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "client_id",
      "grant_type", "company_id", "location_id", "agree_with_privacy")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "email")

  /**
   * company_id and location_id share this one nullable Long adapter.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "company_id")

  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "agree_with_privacy")

  /**
   * The reflective lookup runs on first need and is then reused. Two concurrent first calls may
   * both look it up, and each stores the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ChallengeCodeRequestJson>? = null

  /**
   * A capacity of 46 is the exact length: 21 for the prefix, 24 for the type name and 1 for the
   * bracket.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ChallengeCodeRequestJson").append(')') }

  override fun fromJson(reader: JsonReader): ChallengeCodeRequestJson {
    var email: String? = null
    var client_id: String? = null
    var grant_type: String? = null
    var company_id: Long? = null
    var location_id: Long? = null
    var agree_with_privacy: Boolean? = null
    // Starts with every bit set, meaning every parameter is treated as absent. Reading parameter i
    // clears bit i, but only for the defaulted parameters 3, 4 and 5.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        1 -> client_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("client_id",
            "client_id", reader)
        2 -> grant_type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("grant_type",
            "grant_type", reader)
        3 -> {
          company_id = longAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null is passed on
          // as given rather than replaced by the default.
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          location_id = longAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          agree_with_privacy = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constant 0xffffffc7 is -1 with bits 3, 4 and 5 (0x38) cleared, so it matches only when
    // all three optional keys were read. For example, if only company_id is read, mask0 is
    // 0xfffffff7. That does not match, and the synthetic path runs.
    if (mask0 == 0xffffffc7.toInt()) {
      // All parameters, excluding default parameters, are present. Use the constructor directly to
      // allow nullability and mandatory checks to occur.
      return ChallengeCodeRequestJson(
          email = email ?: throw Util.missingProperty("email", "email", reader),
          client_id = client_id ?: throw Util.missingProperty("client_id", "client_id", reader),
          grant_type = grant_type ?: throw Util.missingProperty("grant_type", "grant_type", reader),
          company_id = company_id,
          location_id = location_id,
          agree_with_privacy = agree_with_privacy
      )
    } else {
      // A default parameter is absent, fallback to the synthetic constructor to invoke
      // default-parameter-handling logic.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ChallengeCodeRequestJson> = this.constructorRef
          ?: ChallengeCodeRequestJson::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, Long::class.javaObjectType,
              Long::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 tells the synthetic constructor which parameters to default. With 0xfffffff7, bits 4
      // and 5 are set, so location_id and agree_with_privacy take their defaults. The trailing
      // null fills the marker parameter. Required fields still throw missingProperty here.
      return localConstructor.newInstance(
          email ?: throw Util.missingProperty("email", "email", reader),
          client_id ?: throw Util.missingProperty("client_id", "client_id", reader),
          grant_type ?: throw Util.missingProperty("grant_type", "grant_type", reader),
          company_id,
          location_id,
          agree_with_privacy,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ChallengeCodeRequestJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("client_id")
    stringAdapter.toJson(writer, value_.client_id)
    writer.name("grant_type")
    stringAdapter.toJson(writer, value_.grant_type)
    writer.name("company_id")
    // Null optional values are written as JSON nulls, so the writer's serializeNulls setting
    // decides whether these keys appear.
    longAdapter.toJson(writer, value_.company_id)
    writer.name("location_id")
    longAdapter.toJson(writer, value_.location_id)
    writer.name("agree_with_privacy")
    booleanAdapter.toJson(writer, value_.agree_with_privacy)
    writer.endObject()
  }
}
