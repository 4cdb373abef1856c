/*
 * Declares the navigation contract the dashboard feature calls, with one method for each
 * destination reachable from the dashboard, so the dashboard code depends only on this interface.
 * Most detail methods take an id, a list name, a position and optional FragmentNavigator.Extras,
 * which carry shared-element transition data into fragment navigation.
 */
package com.mitanix.feature_dashboard.domain.nav

import androidx.navigation.fragment.FragmentNavigator
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.component_forum.domain.entity.ForumItemType
import com.mitanix.component_forum.domain.entity.ForumListType

interface DashboardNavigator {
    /**
     * Defaults declared here are the ones every caller gets through this interface, because Kotlin
     * does not let an overriding implementation redeclare default values.
     */
    fun actionFromDashboardToGuideDetail(guideId: Long, listName: String? = null, position: Int? = null, extras: FragmentNavigator.Extras? = null)
    fun actionFromDashboardToMenu()
    fun actionFromDashboardToMetricsDetail(metricsId: Long, listName: String? = null, position: Int? = null, extras: FragmentNavigator.Extras? = null)
    fun actionFromDashboardToInviteGuest()
    fun actionFromDashboardToMyReservations()
    fun actionFromDashboardToProductList()
    fun actionFromDashboardToElevatorList()
    fun actionFromDashboardToRetailerList()
    fun actionFromDashboardToCanteenList()
    fun actionFromDashboardToNewTutorial()
    fun actionFromDashboardToProductDetail(productId: Long, listName: String? = null, position: Int? = null, extras: FragmentNavigator.Extras? = null)
    /**
     * placeId is nullable but defaults to 0, so a call without arguments passes 0 rather than
     * null. Callers may still pass null explicitly, so both values can arrive.
     */
    fun actionFromDashboardToAmenitiesMap(placeId: Long? = 0, listName: String? = null, position: Int? = null, extras: FragmentNavigator.Extras? = null)
    /**
     * Unlike the other detail methods, position is a non-null Int that defaults to 0.
     */
    fun actionFromDashboardToCanteenDetail(canteenId: Long, listName: String? = null, position: Int = 0, extras: FragmentNavigator.Extras? = null)
    /**
     * Nothing here has a default, so every argument must be given, including a possibly null
     * frames array.
     */
    fun actionFromDashboardToEditReservation(productReservationId: Long, reservationId: Long, reservationFramesJsons: Array<String>?, listName: String?, position: Int, extras: FragmentNavigator.Extras?)
    fun actionFromDashboardToRetailerDetail(placeId: Long, listName: String? = null, position: Int? = null, extras: FragmentNavigator.Extras? = null)
    fun actionFromDashboardToMyProfile(extras: FragmentNavigator.Extras? = null)
    fun actionFromDashboardToMyInvitations()
    fun actionFromDashboardToFacilityReport()
    /**
     * All five arguments are required, and showOnlyMode has no default.
     */
    fun actionFromDashboardToInvitationDetail(invitationId: Long, listName: String?, position: Int, showOnlyMode: Boolean, extras: FragmentNavigator.Extras?)
    fun actionFromDashboardToInviteFinished()
    fun actionFromDashboardToAboutBuilding(extras: FragmentNavigator.Extras?)
    fun actionFromDashboardToAboutApp(extras: FragmentNavigator.Extras?)
    fun actionFromDashboardToForumList(forumListType: ForumListType? = null)
    fun actionFromDashboardToEventList()
    fun actionFromDashboardToEventDetail(eventItemId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?)
    fun actionFromDashboardToCreateForumItem()
    fun actionFromDashboardToForumDetail(forumItemType: ForumItemType, forumItemId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?)
    /**
     * The content block is identified by both a required DashboardType and its id.
     */
    fun actionFromDashboardToContentBlockDetail(dashboardType: DashboardType, contentBlockId: Long, listName: String? = null, position: Int? = null, extras: FragmentNavigator.Extras? = null)
    fun actionFromDashboardToNeighbourLists()
    fun actionFromDashboardToNeighbourDetail(companyId: Long, locationId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?)
    fun actionFromDashboardToGuideList()
    fun actionFromDashboardToAbout()
    fun actionFromDashboardToUpdateTermsAndConditions()
    fun actionFromDashboardToUpdatePrivacyPolicy()
    fun actionFromDashboardToSignIn()
    fun actionFromDashboardToDashboardProfile()
    fun actionFromDashboardToTutorial()
}
