/*
 * Reads and writes GetContactsResponseJson as an object whose only known key, contacts, holds a
 * list of ContactJson. Nothing is required. A missing key, an explicit null or an empty object all
 * give contacts = null, and unknown keys are skipped.
 */
package com.mitanix.component_about.data.json.response

import com.mitanix.component_about.data.json.entity.ContactJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetContactsResponseJsonJsonAdapter(
        moshi: Moshi
) : JsonAdapter<GetContactsResponseJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("contacts")

    /**
     * The parameterized List type lets Moshi build a list adapter that reads each element with the
     * ContactJson adapter.
     */
    private val contactsAdapter: JsonAdapter<List<ContactJson>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ContactJson::class.java), emptySet(),
                    "contacts")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "GetContactsResponseJson" + ")"
    }

    override fun fromJson(reader: JsonReader): GetContactsResponseJson {
        var contacts: List<ContactJson>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    contacts = contactsAdapter.fromJson(reader)
                }
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name and its value must
                    // both be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetContactsResponseJson(contacts = contacts)
    }

    override fun toJson(writer: JsonWriter, value_: GetContactsResponseJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contacts")
        // The contacts key is always written, and a null list is passed to the adapter unchanged.
        contactsAdapter.toJson(writer, value_.contacts)
        writer.endObject()
    }
}
