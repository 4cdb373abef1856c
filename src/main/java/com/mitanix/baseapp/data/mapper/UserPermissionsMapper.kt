package com.mitanix.baseapp.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.json.entity.UserPermissionsJson
import com.mitanix.baseapp.domain.entity.UserPermissions

object UserPermissionsMapper : BaseMapper<UserPermissions, UserPermissionsJson> {
    /**
     * Every null flag counts as denied. bookingAccess is granted if either reservations flag is
     * true. virtualCardAccess needs both appAccess and appCardVirtualAccess; for example appAccess
     * true with a null card flag gives false.
     */
    override fun fromJson(json: UserPermissionsJson) = UserPermissions(
            appCommunityAccess = json.appCommunityAccess ?: false,
            inviteVisitorsAccess = json.appVisitorsInvite ?: false,
            parkingAccess = json.appVisitorsParking ?: false,
            reportsAccess = json.appReportsFill ?: false,
            bookingAccess = (json.reservations == true) || (json.appReservations == true),
            virtualCardAccess = (json.appAccess ?: false) && (json.appCardVirtualAccess ?: false),
            hidAccess = json.appHidCardVirtualAccess ?: false,
            saltoAccess = json.appSaltoCardVirtualAccess ?: false,
            biostarAccess = json.appBiostarCardVirtualAccess ?: false,
            guestbookTrusted = json.appGuestbookTrusted ?: false,
            virtualCardShow = json.appCardVirtualShow ?: false,
            appElevatorsEnable = json.appElevatorsEnable ?: false,
            appParkingAccessEnable = json.appParkingAccessEnable ?: false
    )

    override fun toJson(entity: UserPermissions): UserPermissionsJson = throw NotImplementedError()
}
