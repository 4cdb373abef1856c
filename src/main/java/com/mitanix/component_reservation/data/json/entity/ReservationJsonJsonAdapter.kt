/*
 * Converts between JSON objects and ReservationJson. Reading walks the object's keys once, matches
 * each key against a fixed name table, and keeps the values in nullable locals. After the object
 * closes, the required fields are checked and the instance is built. Frames, product, company and
 * user values are handled by adapters that are fetched from the Moshi instance when this adapter
 * is built. Writing emits the seven names in a fixed order, each followed by its field's adapter
 * output.
 */
package com.mitanix.component_reservation.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReservationJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReservationJson>() {
  /**
   * Each name's position here is the number matched in fromJson's when branches, so reordering
   * these names changes which field each value goes into.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date_from", "id",
      "reservations_frames", "reservations_product", "date_to", "company", "user")

  /**
   * Both date fields share this adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "date_from")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val listOfReservationFrameJsonAdapter:
      JsonAdapter<List<ReservationFrameJson>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReservationFrameJson::class.java),
      emptySet(), "reservations_frames")

  private val nullableReservationProductJsonAdapter: JsonAdapter<ReservationProductJson?> =
      moshi.adapter(ReservationProductJson::class.java, emptySet(), "reservations_product")

  /**
   * One adapter serves both company and user because the two fields have the same type.
   */
  private val nullableReservationFrameCompanyOrUserJsonAdapter:
      JsonAdapter<ReservationFrameCompanyOrUserJson?> =
      moshi.adapter(ReservationFrameCompanyOrUserJson::class.java, emptySet(), "company")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ReservationJson").append(')') }

  override fun fromJson(reader: JsonReader): ReservationJson {
    var date_from: String? = null
    var id: Long? = null
    var reservations_frames: List<ReservationFrameJson>? = null
    var reservations_product: ReservationProductJson? = null
    var date_to: String? = null
    var company: ReservationFrameCompanyOrUserJson? = null
    var user: ReservationFrameCompanyOrUserJson? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matched name in options, or -1 for any other key.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // Required values reject an explicit JSON null here, and a key that never appears is
        // caught after the loop; for example {"id": null} fails at this point.
        0 -> date_from = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date_from",
            "date_from", reader)
        1 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> reservations_frames = listOfReservationFrameJsonAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("reservations_frames", "reservations_frames", reader)
        // Optional fields take whatever the adapter returns, so a missing key and an explicit null
        // both leave the value null.
        3 -> reservations_product = nullableReservationProductJsonAdapter.fromJson(reader)
        4 -> date_to = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date_to",
            "date_to", reader)
        5 -> company = nullableReservationFrameCompanyOrUserJsonAdapter.fromJson(reader)
        6 -> user = nullableReservationFrameCompanyOrUserJsonAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // A required field that never appeared throws a missing-property error here. A repeated key
    // just overwrites the earlier value, so the last occurrence wins.
    return ReservationJson(
        date_from = date_from ?: throw Util.missingProperty("date_from", "date_from", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        reservations_frames = reservations_frames ?: throw
            Util.missingProperty("reservations_frames", "reservations_frames", reader),
        reservations_product = reservations_product,
        date_to = date_to ?: throw Util.missingProperty("date_to", "date_to", reader),
        company = company,
        user = user
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReservationJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in declaration order, whatever order they were read in.
    writer.beginObject()
    writer.name("date_from")
    stringAdapter.toJson(writer, value_.date_from)
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("reservations_frames")
    listOfReservationFrameJsonAdapter.toJson(writer, value_.reservations_frames)
    writer.name("reservations_product")
    nullableReservationProductJsonAdapter.toJson(writer, value_.reservations_product)
    writer.name("date_to")
    stringAdapter.toJson(writer, value_.date_to)
    writer.name("company")
    nullableReservationFrameCompanyOrUserJsonAdapter.toJson(writer, value_.company)
    writer.name("user")
    nullableReservationFrameCompanyOrUserJsonAdapter.toJson(writer, value_.user)
    writer.endObject()
  }
}
