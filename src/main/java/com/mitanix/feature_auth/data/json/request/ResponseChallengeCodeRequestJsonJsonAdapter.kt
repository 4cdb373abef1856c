/*
 * Reads and writes ResponseChallengeCodeRequestJson as a flat JSON object with email, code,
 * client_id and grant_type. fromJson collects the four values and keeps a bitmask of whether
 * grant_type arrived. It then builds the object through the normal constructor, or through the
 * Kotlin default-arguments constructor so the class's own grant_type default applies. email and
 * client_id must be present and non-null, while code may be absent or null.
 */
package com.mitanix.feature_auth.data.json.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ResponseChallengeCodeRequestJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<ResponseChallengeCodeRequestJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email", "code", "client_id",
      "grant_type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "email")

  /**
   * This separate adapter lets "code" decode a JSON null to null instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "code")

  /**
   * Caches the reflected constructor across calls; concurrent first calls may each look it up, and
   * the last one stored is kept.
   */
  @Volatile
  private var constructorRef: Constructor<ResponseChallengeCodeRequestJson>? = null

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("ResponseChallengeCodeRequestJson").append(')') }

  public override fun fromJson(reader: JsonReader): ResponseChallengeCodeRequestJson {
    // Bit 3 stays set while grant_type is absent, so the default constructor fills it in.
    var mask0 = -1
    var email: String? = null
    var code: String? = null
    var client_id: String? = null
    var grant_type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        1 -> code = nullableStringAdapter.fromJson(reader)
        2 -> client_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("client_id",
            "client_id", reader)
        3 -> {
          grant_type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("grant_type",
              "grant_type", reader)
          // Clearing bit 3 turns -1 (all bits set) into -9, which is the value the check after
          // endObject tests.
          mask0 = mask0 and (1 shl 3).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -9 means grant_type was read, so every argument is known and the plain constructor is used;
    // the cast cannot fail because only a non-null value was assigned.
    if (mask0 == -9) {
      return ResponseChallengeCodeRequestJson(
          email = email ?: throw Util.missingProperty("email", "email", reader),
          code = code,
          client_id = client_id ?: throw Util.missingProperty("client_id", "client_id", reader),
          grant_type = grant_type as String
      )
    } else {
      // With mask -1 the default-arguments constructor receives null for grant_type and
      // substitutes "code_challenge_response"; the trailing null fills the marker parameter.
      val localConstructor: Constructor<ResponseChallengeCodeRequestJson> = this.constructorRef
          ?: ResponseChallengeCodeRequestJson::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          email ?: throw Util.missingProperty("email", "email", reader),
          code,
          client_id ?: throw Util.missingProperty("client_id", "client_id", reader),
          grant_type,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ResponseChallengeCodeRequestJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    // Whether a null code is written as "code": null or dropped depends on the writer's
    // serializeNulls setting.
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("client_id")
    stringAdapter.toJson(writer, value_.client_id)
    writer.name("grant_type")
    stringAdapter.toJson(writer, value_.grant_type)
    writer.endObject()
  }
}
