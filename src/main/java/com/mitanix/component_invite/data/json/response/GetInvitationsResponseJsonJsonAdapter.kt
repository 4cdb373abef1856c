/*
 * Converts GetInvitationsResponseJson to and from JSON with Moshi. fromJson reads the object's
 * names in one pass and uses the options table to send data to a list adapter and paging to the
 * PagingJson adapter. It skips unknown names together with their values. paging is required, so a
 * null value or an absent key ends parsing with a JsonDataException, while data may be null or
 * missing.
 */
package com.mitanix.component_invite.data.json.response

import com.mitanix.baseapp.data.json.entity.PagingJson
import com.mitanix.component_invite.data.json.entity.InvitationJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class GetInvitationsResponseJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetInvitationsResponseJson>() {
    /**
     * Capacity 48 matches the text exactly: 21 for the prefix, 26 for the type name and 1 for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(")
        append("GetInvitationsResponseJson")
        append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("data", "paging")

    /**
     * Built from a parameterized List<InvitationJson> type so that each element goes through the
     * InvitationJson adapter.
     */
    private val dataAdapter: JsonAdapter<List<InvitationJson>?> =
            moshi.adapter<List<InvitationJson>?>(Types.newParameterizedType(List::class.java,
            InvitationJson::class.java), emptySet(), "data")

    private val pagingAdapter: JsonAdapter<PagingJson> =
            moshi.adapter<PagingJson>(PagingJson::class.java, emptySet(), "paging")

    public override fun fromJson(reader: JsonReader): GetInvitationsResponseJson {
        var data: List<InvitationJson>? = null
        var paging: PagingJson? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = dataAdapter.fromJson(reader)
                1 -> paging = pagingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paging", "paging",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetInvitationsResponseJson(
            data = data,
            paging = paging ?: throw Util.missingProperty("paging", "paging", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value_: GetInvitationsResponseJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("paging")
        pagingAdapter.toJson(writer, value_.paging)
        writer.endObject()
    }
}
