/*
 * Converts AccessCardGenericResponseJson to and from a JSON object whose only recognised key is
 * success, read through Moshi's Boolean adapter. fromJson skips unknown keys, keeps the last
 * success value and throws if that key is null or never appears. toJson writes the one field and
 * throws on a null value unless the adapter is wrapped with nullSafe().
 */
package eu.dralania.sharryaccess.data.json.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccessCardGenericResponseJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AccessCardGenericResponseJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "success")

  /**
   * The capacity of 51 is the exact length: 21 for the prefix, 29 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("AccessCardGenericResponseJson").append(')') }

  override fun fromJson(reader: JsonReader): AccessCardGenericResponseJson {
    var success: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Reading {"success":null} ends here with unexpectedNull, whereas an object lacking the
          // key fails later with missingProperty.
          success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
              "success", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The check comes after endObject, so the whole object has been consumed before a missing
    // success key is reported.
    return AccessCardGenericResponseJson(
        success = success ?: throw Util.missingProperty("success", "success", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AccessCardGenericResponseJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value_.success)
    writer.endObject()
  }
}
