/*
 * Models a paged reservation-product list response, in which both the paging block and the product
 * list are required, non-null properties.
 */
package com.mitanix.component_reservation.data.json.response

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.PagingJson
import com.mitanix.component_reservation.data.json.entity.ReservationProductJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetReservationProductListResponseJson(
    val paging: PagingJson,
    val reservations_products: List<ReservationProductJson>
)
