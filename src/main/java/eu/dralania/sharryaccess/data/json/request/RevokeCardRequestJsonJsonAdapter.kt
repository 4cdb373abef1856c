/*
 * Converts RevokeCardRequestJson to and from a JSON object with the single key card_number, using
 * Moshi's String adapter for the value. fromJson reads the object, ignores other keys and fails if
 * card_number is absent or null. toJson rejects a null value and writes just that one field.
 */
package eu.dralania.sharryaccess.data.json.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RevokeCardRequestJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RevokeCardRequestJson>() {
  /**
   * selectName returns 0 for card_number and -1 for any other key, so the when in fromJson
   * branches on those two results.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("card_number")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "card_number")

  /**
   * The capacity of 43 is the exact length: 21 characters for the prefix, 21 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("RevokeCardRequestJson").append(')')
   }

  override fun fromJson(reader: JsonReader): RevokeCardRequestJson {
    var card_number: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here at once. A repeated key overwrites the earlier value, so the
        // last one wins.
        0 -> card_number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("card_number",
            "card_number", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Construction happens after endObject. An input such as {"other":1} reaches this point with
    // card_number still null, and so throws missingProperty.
    return RevokeCardRequestJson(
        card_number = card_number ?: throw Util.missingProperty("card_number", "card_number",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RevokeCardRequestJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("card_number")
    stringAdapter.toJson(writer, value_.card_number)
    writer.endObject()
  }
}
