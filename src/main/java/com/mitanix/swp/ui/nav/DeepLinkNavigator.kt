/*
 * Declares how the app builds PendingIntents aimed at individual screens. Each method takes a
 * Context plus any ids the target screen needs and returns a ready PendingIntent, so callers never
 * assemble the link themselves.
 */
package com.mitanix.swp.ui.nav

import android.app.PendingIntent
import android.content.Context
import com.mitanix.component_forum.domain.entity.ForumItemType

/**
 * Provides PendingIntents that open deep links into the app.
 */
interface DeepLinkNavigator {
    fun myReservationsDeepLink(context: Context, cancelReservationId: Long?): PendingIntent
    fun hostComingDeepLink(context: Context): PendingIntent
    fun accessCardDeepLink(context: Context): PendingIntent
    fun dashboardDeepLink(context: Context): PendingIntent
    /**
     * The forum detail link needs both the item type and its backend id, because the id alone does
     * not say which kind of forum item it is.
     */
    fun forumDetailDeepLink(context: Context, forumItemType: ForumItemType, forumItemBackendId: Long): PendingIntent
    fun eventDetailDeepLink(context: Context, eventId: Long): PendingIntent
    fun canteenDetailDeepLink(context: Context, canteenId: Long): PendingIntent
}
