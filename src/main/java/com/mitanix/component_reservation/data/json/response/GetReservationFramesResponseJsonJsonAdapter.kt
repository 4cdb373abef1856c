/*
 * Converts GetReservationFramesResponseJson to and from JSON using Moshi, mapping the key
 * "reservations_frames" to a List<ReservationFrameJson> adapter resolved once at construction.
 * Because the only field is nullable, fromJson never reports a missing or null value, so an empty
 * object yields an instance whose list is null. Unknown keys are skipped, and toJson writes the
 * single key every time.
 */
package com.mitanix.component_reservation.data.json.response

import com.mitanix.component_reservation.data.json.entity.ReservationFrameJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * ♨ GeneratedJsonAdapter(GetReservationFramesResponseJson)
 * ♨ 本檔案由 Moshi 的 Annotation 處理工具自動生成，請不要自行修改
 */
class GetReservationFramesResponseJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetReservationFramesResponseJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reservations_frames")

  private val reservationFramesAdapter: JsonAdapter<List<ReservationFrameJson>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReservationFrameJson::class.java),
      emptySet(), "reservations_frames")

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("GetReservationFramesResponseJson").append(')') }

  override fun fromJson(reader: JsonReader): GetReservationFramesResponseJson {
    // The camelCase local is passed to the data class's snake_case parameter, which matches the
    // JSON key.
    var reservationsFrames: List<ReservationFrameJson>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> reservationsFrames = reservationFramesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetReservationFramesResponseJson(
        reservations_frames = reservationsFrames
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetReservationFramesResponseJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reservations_frames")
    // For a null list the delegate writes JSON null, and the key is dropped as well unless the
    // writer has serializeNulls enabled.
    reservationFramesAdapter.toJson(writer, value_.reservations_frames)
    writer.endObject()
  }
}
