/*
 * Converts the permission JSON into UserPermissions, treating every missing flag as false.
 */
package com.mitanix.baseapp.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.json.entity.UserPermissionsJson
import com.mitanix.baseapp.domain.entity.UserPermissions

object UserPermissionsMapper : BaseMapper<UserPermissions, UserPermissionsJson> {
    /**
     * Most flags copy across one to one, but two combine fields: reservationsAccess is true when
     * either reservations or appReservations is true, so reservations null with appReservations
     * true yields true, while virtualCardAccess needs both appAccess and appCardVirtualAccess, so
     * appAccess true with appCardVirtualAccess null yields false.
     */
    override fun fromJson(json: UserPermissionsJson) = UserPermissions(
            forumAccess = json.appCommunityAccess ?: false,
            inviteVisitorsAccess = json.appVisitorsInvite ?: false,
            parkingVisitorsAccess = json.appVisitorsParking ?: false,
            reportAccess = json.appReportsFill ?: false,
            reservationsAccess = (json.reservations == true) || (json.appReservations == true),
            virtualCardAccess = (json.appAccess ?: false) && (json.appCardVirtualAccess ?: false),
            hidVirtualCardAccess = json.appHidCardVirtualAccess ?: false,
            saltoVirtualCardAccess = json.appSaltoCardVirtualAccess ?: false,
            biostarCardVirtualAccess = json.appBiostarCardVirtualAccess ?: false,
            appGuestbookTrusted = json.appGuestbookTrusted ?: false,
            appCardVirtualShow = json.appCardVirtualShow ?: false,
            appElevatorsEnable = json.appElevatorsEnable ?: false,
            appParkingAccessEnable = json.appParkingAccessEnable ?: false
    )

    override fun toJson(entity: UserPermissions): UserPermissionsJson = throw NotImplementedError()
}
