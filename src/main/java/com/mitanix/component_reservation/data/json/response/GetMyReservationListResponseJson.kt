/*
 * Maps the response listing the caller's reservations: a required paging object plus a reservation
 * list that may be absent or null.
 */
package com.mitanix.component_reservation.data.json.response

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.PagingJson
import com.mitanix.component_reservation.data.json.entity.ReservationJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetMyReservationListResponseJson(
    val paging: PagingJson,
    val reservations: List<ReservationJson>?
)
