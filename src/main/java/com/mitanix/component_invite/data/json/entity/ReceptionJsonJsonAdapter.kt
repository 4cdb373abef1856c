/*
 * Converts ReceptionJson objects to and from JSON objects with Moshi, handing each property to a
 * per-type adapter that the constructor gets from the Moshi instance. fromJson walks the object's
 * keys once and matches them against a fixed name table. It collects values in locals and builds
 * ReceptionJson only after the object closes, so the required-field checks see the whole object.
 * id and name are required, while the other five properties may be absent or null. toJson writes
 * all seven properties in the table's order.
 */
package com.mitanix.component_invite.data.json.entity

import com.mitanix.baseapp.data.json.entity.LocationJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ReceptionJsonJsonAdapter(moshi: Moshi) : JsonAdapter<ReceptionJson>() {
     /**
      * Key table for selectName: each name's position is the index that the when in fromJson
      * branches on, so reordering the table means renumbering those branches.
      */
     private val options: JsonReader.Options = JsonReader.Options.of("id", "uuid", "created_at",
            "updated_at", "name", "location", "is_company_default")


     private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")


     /**
      * Nullable String adapter that, besides uuid, also reads and writes created_at and
      * updated_at, which are nullable strings too.
      */
     private val uuidAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "uuid")


     private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")


     private val locationAdapter: JsonAdapter<LocationJson?> =
            moshi.adapter(LocationJson::class.java, emptySet(), "location")


     private val isCompanyDefaultAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "is_company_default")


    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ReceptionJson").append(')')
    }

     override fun fromJson(reader: JsonReader): ReceptionJson {
         var id: Long? = null
         var uuid: String? = null
         var created_at: String? = null
         var updated_at: String? = null
         var name: String? = null
         var location: LocationJson? = null
         var is_company_default: Boolean? = null

         reader.beginObject()
         while (reader.hasNext()) {
             // selectName returns the name's index in options, or -1 for a key not in the table;
             // an unknown key is skipped together with its value, and a repeated key overwrites
             // the earlier value.
             when (reader.selectName(options)) {
                 // An explicit JSON null for id or name throws here, while an absent key is caught
                 // only after endObject, by missingProperty.
                 0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                         reader)
                 1 -> uuid = uuidAdapter.fromJson(reader)
                 2 -> created_at = uuidAdapter.fromJson(reader)
                 3 -> updated_at = uuidAdapter.fromJson(reader)
                 4 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                         "name", reader)
                 5 -> location = locationAdapter.fromJson(reader)
                 6 -> is_company_default = isCompanyDefaultAdapter.fromJson(reader)
                 -1 -> {
                     // Unknown name, skip it.
                     reader.skipName()
                     reader.skipValue()
                 }
             }
         }
         reader.endObject()
         return ReceptionJson(
                 id = id ?: throw Util.missingProperty("id", "id", reader),
                 uuid = uuid,
                 created_at = created_at,
                 updated_at = updated_at,
                 name = name ?: throw Util.missingProperty("name", "name", reader),
                 location = location,
                 is_company_default = is_company_default
         )
    }


     /**
      * A null value is rejected rather than written as JSON null; callers that need nulls wrap the
      * adapter with nullSafe, as the message says.
      */
     override fun toJson(writer: JsonWriter, value_: ReceptionJson?) {
         if (value_ == null) {
             throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
         }
         writer.beginObject()
         writer.name("id")
         idAdapter.toJson(writer, value_.id)
         writer.name("uuid")
         uuidAdapter.toJson(writer, value_.uuid)
         writer.name("created_at")
         uuidAdapter.toJson(writer, value_.created_at)
         writer.name("updated_at")
         uuidAdapter.toJson(writer, value_.updated_at)
         writer.name("name")
         nameAdapter.toJson(writer, value_.name)
         writer.name("location")
         locationAdapter.toJson(writer, value_.location)
         writer.name("is_company_default")
         isCompanyDefaultAdapter.toJson(writer, value_.is_company_default)
         writer.endObject()
    }
}
