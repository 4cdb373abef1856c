/*
 * Converts between JSON and CreateReservationResponseJson with Moshi's streaming reader and
 * writer. Reading walks the object's keys and hands the "reservation" value to a nested
 * ReservationJson adapter taken from the supplied Moshi. It skips every other key and builds the
 * result only after the closing brace. Writing emits that same single key.
 */
package com.mitanix.component_reservation.data.json.response

import com.mitanix.component_reservation.data.json.entity.ReservationJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ♨ GeneratedJsonAdapter(CreateReservationResponseJson)
 * ♨ 本檔案由 Moshi 的 Annotation 處理工具自動生成，請不要自行修改
 */
class CreateReservationResponseJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateReservationResponseJson>() {
  /**
   * selectName returns index 0 for "reservation" and -1 for any key not in this table.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("reservation")

  private val reservationAdapter: JsonAdapter<ReservationJson> = moshi.adapter(ReservationJson::class.java,
      emptySet(), "reservation")

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("CreateReservationResponseJson").append(')') }

  override fun fromJson(reader: JsonReader): CreateReservationResponseJson {
    var reservation: ReservationJson? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws at once, while an absent key is caught only after the loop ends.
        0 -> reservation = reservationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "reservation", "reservation", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes nested objects or arrays whole, so unknown fields of any shape are
          // tolerated.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateReservationResponseJson(
        reservation = reservation ?: throw Util.missingProperty("reservation", "reservation",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CreateReservationResponseJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reservation")
    reservationAdapter.toJson(writer, value_.reservation)
    writer.endObject()
  }
}
