/*
 * Moshi adapter that writes and reads PollAnswerJson field by field. fromJson matches each key
 * against a fixed option table, fills local variables, and then builds the object, throwing when a
 * required value is null or absent.
 */
package com.mitanix.component_poll.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PollAnswerJsonJsonAdapter(moshi: Moshi) : JsonAdapter<PollAnswerJson>() {
    /**
     * The order of these names fixes the selectName indices 0 to 4 used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "answer", "total_polls_by_answer", "is_voted", "question_id")
    /**
     * Shared by id and question_id.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet<Annotation>(), "id")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "answer")
    /**
     * javaObjectType makes this the boxed Integer adapter, so a JSON null can be read.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet<Annotation>(), "total_polls_by_answer")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet<Annotation>(), "is_voted")

    override fun toString(): String {
        return java.lang.StringBuilder(36).append("GeneratedJsonAdapter(").append("PollAnswerJson").append(')').toString()
    }

    override fun toJson(writer: JsonWriter, value: PollAnswerJson?) {
        // Top-level null values are rejected here; callers must wrap this adapter with nullSafe to
        // write them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)

        writer.name("answer")
        stringAdapter.toJson(writer, value.answer)

        writer.name("total_polls_by_answer")
        integerAdapter.toJson(writer, value.total_polls_by_answer)

        writer.name("is_voted")
        booleanAdapter.toJson(writer, value.is_voted)

        writer.name("question_id")
        longAdapter.toJson(writer, value.question_id)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PollAnswerJson {
        var id: Long? = null

        var answer: String? = null
        var total_polls_by_answer: Int? = null

        // Starts at the data class default, so an absent is_voted key reads as false.
        var is_voted: Boolean = false
        var question_id: Long? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field throws unexpectedNull here, while an
                // absent key is caught later.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 ->
                    answer = stringAdapter.fromJson(reader)
                2 ->
                    total_polls_by_answer = integerAdapter.fromJson(reader)
                3 -> is_voted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_voted", "is_voted", reader)
                4 -> question_id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("question_id", "question_id", reader)
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing id or question_id throws missingProperty, while absent answer and
        // total_polls_by_answer stay null.
        return PollAnswerJson(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                answer = answer,
                total_polls_by_answer = total_polls_by_answer,
                is_voted = is_voted,
                question_id = question_id ?: throw Util.missingProperty("question_id", "question_id", reader)
        )
    }
}
