/*
 * Reads and writes GetMyReservationListResponseJson with Moshi's streaming API. It delegates
 * "paging" to a PagingJson adapter and "reservations" to a List<ReservationJson> adapter, and
 * resolves both once, when this adapter is built. Reading fills local variables key by key and
 * constructs the object after endObject. Paging is mandatory and reservations is optional.
 */
package com.mitanix.component_reservation.data.json.response

import com.mitanix.baseapp.data.json.entity.PagingJson
import com.mitanix.component_reservation.data.json.entity.ReservationJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ♨ GeneratedJsonAdapter(GetMyReservationListResponseJson)
 * ♨ 本檔案由 Moshi 的 Annotation 處理工具自動生成，請不要自行修改
 */
class GetMyReservationListResponseJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetMyReservationListResponseJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("paging", "reservations")

  private val pagingAdapter: JsonAdapter<PagingJson> = moshi.adapter(PagingJson::class.java,
      emptySet(), "paging")

  /**
   * The parameterized List type makes Moshi supply a collection adapter whose elements use the
   * ReservationJson adapter.
   */
  private val reservationsAdapter: JsonAdapter<List<ReservationJson>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReservationJson::class.java),
      emptySet(), "reservations")

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("GetMyReservationListResponseJson").append(')') }

  override fun fromJson(reader: JsonReader): GetMyReservationListResponseJson {
    var paging: PagingJson? = null
    var reservations: List<ReservationJson>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> paging = pagingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paging",
            "paging", reader)
        // Unlike paging, a null or missing list is accepted and stays null in the result.
        1 -> reservations = reservationsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetMyReservationListResponseJson(
        paging = paging ?: throw Util.missingProperty("paging", "paging", reader),
        reservations = reservations
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetMyReservationListResponseJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paging")
    pagingAdapter.toJson(writer, value_.paging)
    writer.name("reservations")
    reservationsAdapter.toJson(writer, value_.reservations)
    writer.endObject()
  }
}
