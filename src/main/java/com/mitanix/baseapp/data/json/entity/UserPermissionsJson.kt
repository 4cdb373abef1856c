/*
 * Defines the user permission flags exchanged as JSON, tying each dotted JSON key to a nullable
 * Boolean property through its @Json name.
 */
package com.mitanix.baseapp.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UserPermissionsJson(
    @Json(name = "app.community.access") val appCommunityAccess: Boolean?,
    @Json(name = "app.visitors.invite") val appVisitorsInvite: Boolean?,
    @Json(name = "app.visitors.parking") val appVisitorsParking: Boolean?,
    @Json(name = "app.reports.fill") val appReportsFill: Boolean?,
    @Json(name = "reservations") val reservations: Boolean?,
    @Json(name = "app.reservations.enable") val appReservations: Boolean?,
    @Json(name = "app.access") val appAccess: Boolean?,
    @Json(name = "app.card.virtual") val appCardVirtualAccess: Boolean?,
    @Json(name = "app.card.virtual.hid") val appHidCardVirtualAccess: Boolean?,
    @Json(name = "app.card.virtual.salto") val appSaltoCardVirtualAccess: Boolean?,
    @Json(name = "app.card.virtual.biostar") val appBiostarCardVirtualAccess: Boolean?,
    @Json(name = "app.card.virtual.show") val appCardVirtualShow: Boolean?,
    @Json(name = "app.guestbook.trusted") val appGuestbookTrusted: Boolean?,
    @Json(name = "app.elevators.enable") val appElevatorsEnable: Boolean?,
    @Json(name = "app.parking.access") val appParkingAccessEnable: Boolean?
)
