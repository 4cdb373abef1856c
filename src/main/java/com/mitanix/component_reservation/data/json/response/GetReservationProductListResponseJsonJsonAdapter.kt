/*
 * Converts between JSON and GetReservationProductListResponseJson with Moshi. Reading walks the
 * object once and matches each key against a fixed options table. Each matched value goes to a
 * delegate adapter that is fetched from Moshi at construction, and unknown keys are skipped. Both
 * properties are required, so a null or absent value raises an error instead of producing a
 * partial object.
 */
package com.mitanix.component_reservation.data.json.response

import com.mitanix.baseapp.data.json.entity.PagingJson
import com.mitanix.component_reservation.data.json.entity.ReservationProductJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class GetReservationProductListResponseJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetReservationProductListResponseJson>() {
  /**
   * The order sets the indices that selectName returns: 0 for paging and 1 for
   * reservations_products, which match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("paging", "reservations_products")

  private val pagingJsonAdapter: JsonAdapter<PagingJson> = moshi.adapter(PagingJson::class.java,
      emptySet(), "paging")

  private val listOfReservationProductJsonAdapter: JsonAdapter<List<ReservationProductJson>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReservationProductJson::class.java),
      emptySet(), "reservations_products")

  /**
   * Capacity 59 is the exact result length: 21 characters for the prefix, 37 for the class name
   * and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("GetReservationProductListResponseJson")
      append(')') }

  public override fun fromJson(reader: JsonReader): GetReservationProductListResponseJson {
    // The locals start as null, so a value still null after the loop means its key never appeared;
    // a repeated key keeps its last value.
    var paging: PagingJson? = null
    var reservationsProducts: List<ReservationProductJson>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, separately from the missing-key check after the loop.
        0 -> paging = pagingJsonAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("paging", "paging", reader)
        1 -> reservationsProducts = listOfReservationProductJsonAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("reservations_products", "reservations_products", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well as the name, so the reader stays positioned at the
          // next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetReservationProductListResponseJson(
        paging ?: throw Util.missingProperty("paging", "paging", reader),
        reservationsProducts
            ?: throw Util.missingProperty("reservations_products", "reservations_products", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GetReservationProductListResponseJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paging")
    pagingJsonAdapter.toJson(writer, value_.paging)
    writer.name("reservations_products")
    listOfReservationProductJsonAdapter.toJson(writer, value_.reservations_products)
    writer.endObject()
  }
}
