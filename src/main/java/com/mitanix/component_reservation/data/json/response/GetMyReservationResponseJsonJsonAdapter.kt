/*
 * Parses and writes GetMyReservationResponseJson through Moshi's JsonReader and JsonWriter,
 * handling the nested reservation with a ReservationJson adapter obtained from the constructor's
 * Moshi. fromJson accepts keys in any order, ignores unknown ones, and requires "reservation" to
 * be present and non-null. toJson always writes that one key.
 */
package com.mitanix.component_reservation.data.json.response

import com.mitanix.component_reservation.data.json.entity.ReservationJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ♨ GeneratedJsonAdapter(GetMyReservationResponseJson)
 * ♨ 本檔案由 Moshi 的 Annotation 處理工具自動生成，請不要自行修改
 */
class GetMyReservationResponseJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetMyReservationResponseJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reservation")

  private val reservationAdapter: JsonAdapter<ReservationJson> = moshi.adapter(ReservationJson::class.java,
      emptySet(), "reservation")

  /**
   * Capacity 50 is the exact length of the result: 21 characters of "GeneratedJsonAdapter(", 28 of
   * the class name and 1 for ')'.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("GetMyReservationResponseJson").append(')') }

  override fun fromJson(reader: JsonReader): GetMyReservationResponseJson {
    var reservation: ReservationJson? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the same key appears twice, the later value overwrites the earlier one.
        0 -> reservation = reservationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "reservation", "reservation", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetMyReservationResponseJson(
        reservation = reservation ?: throw Util.missingProperty("reservation", "reservation",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetMyReservationResponseJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reservation")
    reservationAdapter.toJson(writer, value_.reservation)
    writer.endObject()
  }
}
