/*
 * Converts SdkAccessCard to and from a JSON object with four keys. Reading fills local variables
 * field by field and builds the card only at the end, so keys may arrive in any order. Writing
 * emits all four keys in a fixed order. Only cardNumber is required.
 */
package eu.dralania.sharryaccess.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

class SdkAccessCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SdkAccessCard>() {

    /**
     * A key's position in this list is the index that selectName returns, so the order must match
     * the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cardNumber", "activated", "beginDate", "endDate"
    )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(), "cardNumber"
        )
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(), "activated"
        )
    /**
     * Used for both beginDate and endDate.
     */
    private val dateTimeAdapter: JsonAdapter<DateTime?> =
        moshi.adapter(
            DateTime::class.java,
            emptySet(), "beginDate"
        )

    /**
     * A capacity of 35 equals the length of the resulting text.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SdkAccessCard").append(')')
    }

    override fun fromJson(reader: JsonReader): SdkAccessCard {
        reader.beginObject()
        var cardNumber: String? = null
        var activated: Boolean? = null
        var beginDate: DateTime? = null
        var endDate: DateTime? = null
        while (reader.hasNext()) {
            // An unknown key gives -1, and its name and value are skipped. For example,
            // {"cardNumber":"A","x":1} reads as card A with every other field null.
            when (reader.selectName(options)) {
                // An explicit JSON null here fails at once, while a missing key fails only after
                // the object is closed.
                0 -> cardNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "cardNumber", "cardNumber", reader
                )
                1 -> activated = booleanAdapter.fromJson(reader)
                2 -> beginDate = dateTimeAdapter.fromJson(reader)
                3 -> endDate = dateTimeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent optional keys stay null in the card.
        return SdkAccessCard(
            cardNumber = cardNumber ?: throw Util.missingProperty(
                "cardNumber",
                "cardNumber",
                reader
            ),
            activated = activated,
            beginDate = beginDate,
            endDate = endDate
        )
    }

    override fun toJson(writer: JsonWriter, value_: SdkAccessCard?) {
        // A null card is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardNumber")
        stringAdapter.toJson(writer, value_.cardNumber)
        writer.name("activated")
        booleanAdapter.toJson(writer, value_.activated)
        writer.name("beginDate")
        dateTimeAdapter.toJson(writer, value_.beginDate)
        writer.name("endDate")
        dateTimeAdapter.toJson(writer, value_.endDate)
        writer.endObject()
    }
}
