/*
 * Holds the parsed general, app and modules sections and turns them into plain flags computed
 * once, when the object is built. Each flag falls back to false when its section, its module or
 * its value is missing or null. These body properties are not part of the data class's equals or
 * copy.
 */
package com.mitanix.component_settings.domain.entity

import com.squareup.moshi.JsonClass

import eu.dralania.sharryaccess.domain.entity.CardProvider

@JsonClass(generateAdapter = true)
data class Settings(
    val general: SettingsGeneral? = null,
    val app: SettingsApp? = null,
    val modules: SettingsModules? = null,
) {
    val accessEnabled = modules?.access?.enabled ?: false

    val acsPhotoEnabled = modules?.access?.acsPhotoEnabled ?: false

    /**
     * Always a one-element list; a missing provider becomes HID.
     */
    val accessCardsProvider = listOf(modules?.access?.cardsProvider ?: CardProvider.HID)

    val communityEnabled = modules?.community?.enabled ?: false

    val eventsEnabled = modules?.events?.enabled ?: false

    val facilityReportsEnabled = modules?.facilityReports?.enabled ?: false

    val forumsAndMarketEnabled = modules?.forumsAndMarket?.enabled ?: false

    val guestbookEnabled = modules?.guestbook?.enabled ?: false

    val elevatorsPrecallEnabled = modules?.access?.elevatorsPrecallEnabled ?: false

    val newsEnabled = modules?.news?.enabled ?: false

    val parkingEnabled = modules?.parking?.enabled ?: false

    val parkingGuestInvitation = modules?.parking?.guestInvitation ?: false

    val reservationsEnabled = modules?.reservations?.enabled ?: false

    val specialOffersEnabled = modules?.specialOffers?.enabled ?: false

    val transportEnabled = modules?.transport?.enabled ?: false

    /**
     * Stays nullable; unlike the flags, no default is applied.
     */
    val appMinimalAndroidVersion = app?.minimalAndroidVersion

    /**
     * Falls back to the list 1, 2 when access or its lockCodes is missing.
     */
    val lockCodes = modules?.access?.lockCodes ?: listOf(1,2)
}
