/*
 * Reads and writes GetReservationResponseJson with Moshi by handing the single
 * reservations_product value to the ReservationProductJson adapter. fromJson accepts keys in any
 * order, skips unknown ones, and fails if the product is absent or null. toJson rejects a null
 * value unless the adapter is wrapped with nullSafe().
 */
package com.mitanix.component_reservation.data.json.response

import com.mitanix.component_reservation.data.json.entity.ReservationProductJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GetReservationResponseJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetReservationResponseJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reservations_product")

  private val reservationProductJsonAdapter: JsonAdapter<ReservationProductJson> =
      moshi.adapter(ReservationProductJson::class.java, emptySet(), "reservations_product")

  /**
   * Capacity 48 fits the result exactly: 21 characters for the prefix, 26 for the class name and 1
   * for the closing parenthesis.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("GetReservationResponseJson").append(')') }

  public override fun fromJson(reader: JsonReader): GetReservationResponseJson {
    var reservationsProduct: ReservationProductJson? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Options holds only index 0, so any other name falls to -1, and a repeated key overwrites
        // the earlier product.
        0 -> reservationsProduct = reservationProductJsonAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("reservations_product", "reservations_product", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local that is still null here means the key never appeared, which is reported as a missing
    // property rather than an unexpected null.
    return GetReservationResponseJson(
        reservationsProduct
            ?: throw Util.missingProperty("reservations_product", "reservations_product", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GetReservationResponseJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reservations_product")
    reservationProductJsonAdapter.toJson(writer, value_.reservations_product)
    writer.endObject()
  }
}
