/*
 * Converts AccessCardJson to and from a JSON object with five known keys, sharing one String
 * adapter among the three text fields. fromJson reads each key into a local variable, skips
 * unknown keys and lets the last duplicate win. Only is_card_active is mandatory: a null value or
 * a missing key throws, while the other four fields simply stay null. toJson writes all five names
 * in a fixed order, including null fields, and rejects a null card.
 */
package eu.dralania.sharryaccess.data.json.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccessCardJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AccessCardJson>() {
  /**
   * The position of each key in this list is the index that selectName returns: 0 is
   * virtual_card_number and 4 is created_at.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("virtual_card_number",
      "is_card_active", "card_state", "user_id", "created_at")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "virtual_card_number")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "is_card_active")

  /**
   * The boxed Long class is used because user_id is nullable and must be able to hold null.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaObjectType,
      emptySet(), "user_id")

  /**
   * The capacity of 36 is the exact length: 21 for the prefix, 14 for AccessCardJson and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AccessCardJson").append(')') }

  override fun fromJson(reader: JsonReader): AccessCardJson {
    var virtualCardNumber: String? = null
    var isCardActive: Boolean? = null
    var cardState: String? = null
    var userId: Long? = null
    var createdAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No null check here: a JSON null or an absent key leaves the field null, unlike
        // is_card_active.
        0 -> virtualCardNumber = stringAdapter.fromJson(reader)
        1 -> {
          isCardActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_card_active",
              "is_card_active", reader)
        }
        2 -> cardState = stringAdapter.fromJson(reader)
        3 -> userId = longAdapter.fromJson(reader)
        4 -> createdAt = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"card_state":"x"}, every optional field stays null except card_state, and construction
    // throws missingProperty for is_card_active.
    return AccessCardJson(
        virtual_card_number = virtualCardNumber,
        is_card_active = isCardActive ?: throw Util.missingProperty("is_card_active",
            "is_card_active", reader),
        card_state = cardState,
        user_id = userId,
        created_at = createdAt
    )
  }

  override fun toJson(writer: JsonWriter, value_: AccessCardJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("virtual_card_number")
    // Null fields are still handed to their adapters, so whether they appear as null depends on
    // how the adapter and writer handle nulls.
    stringAdapter.toJson(writer, value_.virtual_card_number)
    writer.name("is_card_active")
    booleanAdapter.toJson(writer, value_.is_card_active)
    writer.name("card_state")
    stringAdapter.toJson(writer, value_.card_state)
    writer.name("user_id")
    longAdapter.toJson(writer, value_.user_id)
    writer.name("created_at")
    stringAdapter.toJson(writer, value_.created_at)
    writer.endObject()
  }
}
