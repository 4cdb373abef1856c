/*
 * Holds a user's per-feature permission flags, each defaulting to false so that a field missing
 * from the JSON reads as no access. It also derives which virtual-card provider applies from the
 * provider-specific flags.
 */
package com.mitanix.baseapp.domain.entity

import com.squareup.moshi.JsonClass

import eu.dralania.sharryaccess.domain.entity.CardProvider

@JsonClass(generateAdapter = true)
data class UserPermissions(
    val forumAccess: Boolean = false,
    val inviteVisitorsAccess: Boolean = false,
    val parkingVisitorsAccess: Boolean = false,
    val reportAccess: Boolean = false,
    val reservationsAccess: Boolean = false,
    val virtualCardAccess: Boolean = false,
    val hidVirtualCardAccess: Boolean = false,
    val saltoVirtualCardAccess: Boolean = false,
    val biostarCardVirtualAccess: Boolean = false,
    val appGuestbookTrusted: Boolean = false,
    val appCardVirtualShow: Boolean = false,
    val appElevatorsEnable: Boolean = false,
    val appParkingAccessEnable: Boolean = false,
) {
    fun virtualCardProvider(): CardProvider? {
        // The first true flag wins, checked in the order hidVirtualCardAccess,
        // saltoVirtualCardAccess, biostarCardVirtualAccess; with none set the result is null, and
        // virtualCardAccess is never consulted.
        return when {
            hidVirtualCardAccess -> CardProvider.HID
            saltoVirtualCardAccess -> CardProvider.SALTO
            biostarCardVirtualAccess -> CardProvider.BIOSTAR
            else -> null
        }
    }
}
