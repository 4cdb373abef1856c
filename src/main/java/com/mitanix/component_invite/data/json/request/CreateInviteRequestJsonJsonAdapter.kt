/*
 * Reads and writes CreateInviteRequestJson as a JSON object through Moshi, with one adapter per
 * property type. fromJson collects values into locals and uses a bitmask to track which of the
 * three defaulted properties actually appeared. If all three appeared, it calls the primary
 * constructor directly. Otherwise it calls, by reflection, the Kotlin constructor that fills in
 * defaults, and caches that Constructor for later calls. toJson writes all six properties in a
 * fixed order.
 */
package com.mitanix.component_invite.data.json.request

import com.mitanix.component_invite.data.json.entity.GuestJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CreateInviteRequestJsonJsonAdapter(moshi: Moshi) :
        JsonAdapter<CreateInviteRequestJson>() {
     private val options: JsonReader.Options = JsonReader.Options.of("date_from", "date_to", "guests",
            "language", "reception_id", "parking_allowed")


     /**
      * Non-null String adapter shared by date_from and date_to.
      */
     private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "date_from")


     private val guestsAdapter: JsonAdapter<List<GuestJson>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GuestJson::class.java),
            emptySet(), "guests")


     private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "language")


     private val parkingAllowedAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "parking_allowed")


     @Volatile
     private var constructorRef: Constructor<CreateInviteRequestJson>? = null

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("CreateInviteRequestJson").append(')')
    }

     override fun fromJson(reader: JsonReader): CreateInviteRequestJson {
         // One bit per constructor parameter, all set at the start; a set bit tells the defaults
         // constructor to use that parameter's default. Bits 3, 4 and 5 belong to language,
         // reception_id and parking_allowed.
         var `mask$0` = -1
         var date_from: String? = null
         var date_to: String? = null
         var guests: List<GuestJson>? = null
         var language: String? = null
         var reception_id: String? = null
         var parking_allowed: Boolean? = null

         reader.beginObject()
         while (reader.hasNext()) {
             when (reader.selectName(options)) {
                 0 -> date_from = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                         "date_from", "date_from", reader)
                 1 -> date_to = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                         "date_to", "date_to", reader)
                 2 -> guests = guestsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guests",
                         "guests", reader)
                 3 -> {
                     language = nullableStringAdapter.fromJson(reader)
                     `mask$0` = `mask$0` and 0x00000008.inv()
                 }
                 4 -> {
                     reception_id = nullableStringAdapter.fromJson(reader)
                     `mask$0` = `mask$0` and 0x00000010.inv()
                 }
                 5 -> {
                     parking_allowed = parkingAllowedAdapter.fromJson(reader)
                     // Any appearance of the key clears its bit, even with a JSON null, so an
                     // explicit null parking_allowed reaches the object as null rather than the
                     // default false.
                     `mask$0` = `mask$0` and 0x00000020.inv()
                 }
                 -1 -> {
                     // Unknown name, skip it.
                     reader.skipName()
                     reader.skipValue()
                 }
             }
         }
         reader.endObject()
         // 0xFFFFFFC7 is -1 with bits 3, 4 and 5 cleared, so this holds only when all three
         // optional keys were present.
         if (`mask$0` == 0xFFFFFFC7.toInt()) {
             return CreateInviteRequestJson(
                     date_from = date_from ?: throw Util.missingProperty("date_from", "date_from",
                         reader),
                     date_to = date_to ?: throw Util.missingProperty("date_to", "date_to", reader),
                     guests = guests ?: throw Util.missingProperty("guests", "guests", reader),
                     language = language,
                     reception_id = reception_id,
                     parking_allowed = parking_allowed
             )
         } else {
             // Signature of the defaults constructor: the six properties, then an int mask, then a
             // marker argument that is passed as null.
             @Suppress("UNCHECKED_CAST")
             val localConstructor: Constructor<CreateInviteRequestJson> =
                     this.constructorRef ?:
                     CreateInviteRequestJson::class.java.getDeclaredConstructor(String::class.java,
                     String::class.java, List::class.java, String::class.java, String::class.java,
                     Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                     Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
             // Example: JSON with date_from, date_to, guests and only language gives a mask of
             // 0xFFFFFFF7; bits 4 and 5 stay set, so reception_id becomes null and parking_allowed
             // becomes false. The required fields are still checked before the call.
             return localConstructor.newInstance(
                     date_from ?: throw Util.missingProperty("date_from", "date_from", reader),
                     date_to ?: throw Util.missingProperty("date_to", "date_to", reader),
                     guests ?: throw Util.missingProperty("guests", "guests", reader),
                     language,
                     reception_id,
                     parking_allowed,
                     `mask$0`,
                     null
             )
         }
    }


     /**
      * Writes all six names in a fixed order; a null value is rejected rather than written.
      */
     override fun toJson(writer: JsonWriter, value_: CreateInviteRequestJson?) {
         if (value_ == null) {
             throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
         }
         writer.beginObject()
         writer.name("date_from")
         stringAdapter.toJson(writer, value_.date_from)
         writer.name("date_to")
         stringAdapter.toJson(writer, value_.date_to)
         writer.name("guests")
         guestsAdapter.toJson(writer, value_.guests)
         writer.name("language")
         nullableStringAdapter.toJson(writer, value_.language)
         writer.name("reception_id")
         nullableStringAdapter.toJson(writer, value_.reception_id)
         writer.name("parking_allowed")
         parkingAllowedAdapter.toJson(writer, value_.parking_allowed)
         writer.endObject()
    }
}
