/*
 * Reads and writes AccessCard as JSON through Moshi, using the entity's camelCase property names
 * as keys. The constructor asks the supplied Moshi for one delegate adapter per property type.
 * fromJson walks the object's keys, hands each value to its delegate, keeps the results in locals
 * and builds the card once the object ends. toJson writes all five keys in a fixed order.
 * isCardActive is the only property whose absence or null value fails reading.
 */
package eu.dralania.sharryaccess.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime
import java.util.Objects

@Suppress("unused")
class AccessCardJsonAdapter(
    moshi: Moshi
) :
    JsonAdapter<AccessCard>() {
    /**
     * Name order here fixes the indices that selectName returns in fromJson, so reordering it
     * means renumbering the when branches.
     */
    private val options: JsonReader.Options

    private val stringAdapter: JsonAdapter<String>

    private val booleanAdapter: JsonAdapter<Boolean>

    private val cardStateAdapter: JsonAdapter<CardStatusType?>

    /**
     * javaObjectType asks for the boxed Long adapter, so a JSON null can come back as a null
     * userId.
     */
    private val longAdapter: JsonAdapter<Long?>

    private val dateTimeAdapter: JsonAdapter<DateTime?>

    init {
        this.options = JsonReader.Options.of(
            "virtualCardNumber", "isCardActive", "cardState", "userId", "createdAt"
        )

        this.stringAdapter =
            moshi.adapter(String::class.java, emptySet(), "virtualCardNumber")

        this.booleanAdapter =
            moshi.adapter(Boolean::class.java, emptySet(), "isCardActive")

        this.cardStateAdapter =
            moshi.adapter(CardStatusType::class.java, emptySet(), "cardState")

        this.longAdapter =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "userId")

        this.dateTimeAdapter =
            moshi.adapter(DateTime::class.java, emptySet(), "createdAt")
    }

    override fun toString(): String {
        return StringBuilder(32).append("GeneratedJsonAdapter(").append("AccessCard").append(')')
            .toString()
    }

    /**
     * A key repeated in the input is read each time, and the last value wins.
     */
    override fun fromJson(reader: JsonReader): AccessCard {
        reader.beginObject()
        var virtualCardNumber: String? = null
        var isCardActive: Boolean? = null
        var cardState: CardStatusType? = null
        var userId: Long? = null
        var createdAt: DateTime? = null
        while (reader.hasNext()) {
            // selectName returns -1 for a key outside options; such an entry is skipped together
            // with its value, so extra server fields are ignored.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> virtualCardNumber = this.stringAdapter.fromJson(reader)

                // An explicit JSON null for isCardActive is rejected here, before it can reach the
                // non-null constructor parameter.
                1 -> isCardActive = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isCardActive",
                    "isCardActive",
                    reader
                )

                2 -> cardState = this.cardStateAdapter.fromJson(reader)

                3 -> userId = this.longAdapter.fromJson(reader)

                4 -> createdAt = this.dateTimeAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // If no isCardActive key appeared, the local is still null and missingProperty is thrown;
        // the other four properties default to null.
        return AccessCard(
            virtualCardNumber,
            isCardActive
                ?: throw Util.missingProperty("isCardActive", "isCardActive", reader),
            cardState,
            userId,
            createdAt
        )
    }

    override fun toJson(writer: JsonWriter, value_: AccessCard?) {
        // A null card is refused; writing nullable cards needs the nullSafe wrapper named in the
        // message.
        val value_: AccessCard = Objects.requireNonNull<AccessCard>(
            value_,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        // Every key is written even when its value is null, so how null values appear is left to
        // the delegate adapters and the writer's settings.
        writer.name("virtualCardNumber")
        this.stringAdapter.toJson(writer, value_.virtualCardNumber)
        writer.name("isCardActive")
        this.booleanAdapter.toJson(writer, value_.isCardActive)
        writer.name("cardState")
        this.cardStateAdapter.toJson(writer, value_.cardState)
        writer.name("userId")
        this.longAdapter.toJson(writer, value_.userId)
        writer.name("createdAt")
        this.dateTimeAdapter.toJson(writer, value_.createdAt)
        writer.endObject()
    }
}
