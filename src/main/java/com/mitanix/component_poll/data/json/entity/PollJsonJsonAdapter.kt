/*
 * Converts between JSON objects and PollJson with Moshi by reading against a fixed list of names.
 * fromJson reads each known name into a local and records in a bit mask which optional properties
 * appeared. When all of them appeared, it builds the object through the primary constructor.
 * Otherwise it uses Kotlin's synthetic defaults constructor, looked up once and cached, so absent
 * properties get their declared defaults. toJson writes all sixteen properties in declaration
 * order.
 */
package com.mitanix.component_poll.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PollJsonJsonAdapter(moshi: Moshi) : JsonAdapter<PollJson>() {
    // Cached synthetic constructor that applies Kotlin default values
    @Volatile
    private var constructorRef: Constructor<PollJson>? = null

    /**
     * selectName returns the position in this list, and that position must match the when branches
     * below, the constructor parameter index and the mask bit, so reordering names here alone
     * breaks parsing.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "question", "valid_from", "valid_to",
        "is_valid", "is_expired", "can_modify",
        "options", "type", "answers", "answers_total", "total_polls_by_question",
        "company", "is_voted", "vote_date", "keep_results_for_myself",
    )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    /**
     * One adapter serves every String? property, as booleanAdapter and intAdapter do for their
     * types; the label passed names only the first property that uses it.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "question")

    /**
     * The boxed Boolean type lets a JSON null read as null, while longAdapter, built on the
     * primitive long, cannot yield one.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "is_valid")

    private val answersAdapter: JsonAdapter<List<PollAnswerJson>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PollAnswerJson::class.java),
            emptySet(),
            "answers",
        )

    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "answers_total")

    override fun toString(): String = "GeneratedJsonAdapter(${"PollJson"})"

    override fun fromJson(reader: JsonReader): PollJson {
        // Locals start null, so only mask, not the value, tells an absent property from one sent
        // as JSON null.
        var id: Long? = null
        var question: String? = null
        var validFrom: String? = null
        var validTo: String? = null
        var isValid: Boolean? = null
        var isExpired: Boolean? = null
        var canModify: Boolean? = null
        var pollOptions: String? = null
        var type: String? = null
        var answers: List<PollAnswerJson>? = null
        var answersTotal: Int? = null
        var totalPollsByQuestion: Int? = null
        var company: String? = null
        var isVoted: Boolean? = null
        var voteDate: String? = null
        var keepResultsForMyself: Boolean? = null

        reader.beginObject()
        // All bits start set, and bit i (1 to 15) is cleared when the name at options index i
        // appears, even with a null value; bit 0 belongs to id, which has no default and never
        // touches the mask.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null id fails here with unexpectedNull, while an absent id is
                    // caught after the loop with missingProperty.
                    val v = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    id = v
                }
                1 -> {
                    question = stringAdapter.fromJson(reader)
                    // If a name repeats, the later value wins and the bit simply stays cleared.
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    validFrom = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    validTo = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    isValid = booleanAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    isExpired = booleanAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    canModify = booleanAdapter.fromJson(reader)
                    mask = mask and (1 shl 6).inv()
                }
                7 -> {
                    pollOptions = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 7).inv()
                }
                8 -> {
                    type = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 8).inv()
                }
                9 -> {
                    answers = answersAdapter.fromJson(reader)
                    mask = mask and (1 shl 9).inv()
                }
                10 -> {
                    answersTotal = intAdapter.fromJson(reader)
                    mask = mask and (1 shl 10).inv()
                }
                11 -> {
                    totalPollsByQuestion = intAdapter.fromJson(reader)
                    mask = mask and (1 shl 11).inv()
                }
                12 -> {
                    company = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 12).inv()
                }
                13 -> {
                    isVoted = booleanAdapter.fromJson(reader)
                    mask = mask and (1 shl 13).inv()
                }
                14 -> {
                    voteDate = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 14).inv()
                }
                15 -> {
                    keepResultsForMyself = booleanAdapter.fromJson(reader)
                    mask = mask and (1 shl 15).inv()
                }
                -1 -> {
                    // Names not in the list come back as -1 and are dropped together with their
                    // value, so unknown fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> Unit
            }
        }
        reader.endObject()

        // Every optional property was present, so no defaults are needed
        if (mask == -65535) {
            // -65535 is -1 with bits 1 to 15 cleared, 0xFFFF0001 as an Int; id still needs its own
            // check because it never had a mask bit.
            val requiredId = id ?: throw Util.missingProperty("id", "id", reader)
            return PollJson(
                id = requiredId,
                question = question,
                valid_from = validFrom,
                valid_to = validTo,
                is_valid = isValid,
                is_expired = isExpired,
                can_modify = canModify,
                options = pollOptions,
                type = type,
                answers = answers,
                answers_total = answersTotal,
                total_polls_by_question = totalPollsByQuestion,
                company = company,
                is_voted = isVoted,
                vote_date = voteDate,
                keep_results_for_myself = keepResultsForMyself,
            )
        }
        // The defaults constructor takes the sixteen properties, then the Int mask, whose set bits
        // make it ignore the passed argument and use the declared default, then a marker
        // parameter. For input holding only id and can_modify, bits 1 to 5 and 7 to 15 stay set,
        // so is_valid becomes true and question null.
        val constructor: Constructor<PollJson> = this.constructorRef
            ?: PollJson::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Checked before newInstance, so a missing id raises missingProperty instead of a
        // reflection error from passing null to the primitive long parameter.
        if (id == null) throw Util.missingProperty("id", "id", reader)
        // An explicit null still overrides a default: input with id 1 and is_valid null clears bit
        // 4, so is_valid ends as null, not true, while an absent is_expired keeps false.
        return constructor.newInstance(
            id,
            question,
            validFrom,
            validTo,
            isValid,
            isExpired,
            canModify,
            pollOptions,
            type,
            answers,
            answersTotal,
            totalPollsByQuestion,
            company,
            isVoted,
            voteDate,
            keepResultsForMyself,
            mask,
            null,
        )
    }

    /**
     * Every property is written under its JSON name, nulls included; whether a name with a null
     * value stays in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: PollJson?) {
        // A null PollJson is refused here, so callers that may pass null need the nullSafe()
        // wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("question")
        stringAdapter.toJson(writer, value_.question)
        writer.name("valid_from")
        stringAdapter.toJson(writer, value_.valid_from)
        writer.name("valid_to")
        stringAdapter.toJson(writer, value_.valid_to)
        writer.name("is_valid")
        booleanAdapter.toJson(writer, value_.is_valid)
        writer.name("is_expired")
        booleanAdapter.toJson(writer, value_.is_expired)
        writer.name("can_modify")
        booleanAdapter.toJson(writer, value_.can_modify)
        writer.name("options")
        stringAdapter.toJson(writer, value_.options)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("answers")
        answersAdapter.toJson(writer, value_.answers)
        writer.name("answers_total")
        intAdapter.toJson(writer, value_.answers_total)
        writer.name("total_polls_by_question")
        intAdapter.toJson(writer, value_.total_polls_by_question)
        writer.name("company")
        stringAdapter.toJson(writer, value_.company)
        writer.name("is_voted")
        booleanAdapter.toJson(writer, value_.is_voted)
        writer.name("vote_date")
        stringAdapter.toJson(writer, value_.vote_date)
        writer.name("keep_results_for_myself")
        booleanAdapter.toJson(writer, value_.keep_results_for_myself)
        writer.endObject()
    }
}
