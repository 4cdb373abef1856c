/*
 * Gathers the integer destination ids used when building navigation actions, as
 * ForumNavigationConfigurer and ProfileDestinationConfigurer do. Most are hand-picked small
 * literals. The rest reuse generated resource ids, which in an app package sit in a high range far
 * above these literals.
 */
package com.mitanix.swp.ui.nav

import com.mitanix.swp.R

/**
 * A literal here only leads somewhere if a destination in the navigation graph was created with
 * the same number, so a value must not be changed on one side alone. The numbers are not
 * contiguous, for example 34, 35 and 46 are skipped.
 */
object Dest {
    const val tutorial = 3
    const val newTutorial = 4
    const val swpTutorial = 80
    const val signIn = 5
    const val termsAndConditions = 6
    const val forbiddenEmail = 7
    const val buildingClarification = 8
    const val privacyPolicy = 9
    const val codeVerification = 10
    const val signUp = 12
    const val signUpSuccess = 13
    const val neighbourLists = 14
    const val neighbourDetail = 15
    const val canteenList = 16
    const val canteenDetail = 17
    const val eventLists = 18
    const val nestedEventDetail = 19
    const val eventDetail = 20
    const val createReport = 21
    const val createReportSuccess = 22
    const val profile = 23
    const val myProfile = 24
    const val productList = 25
    const val productDetail = 26
    const val reservationSuccess = 27
    const val editReservation = 28
    const val additionalInfo = 29
    const val forumLists = 30
    const val nestedForumDetail = 31
    const val forumDetail = 32
    const val createForumItem = 33
    const val aboutApp = 36
    const val buildingInfo = 37
    const val guideList = 38
    const val guideDetail = 39
    const val amenitiesMap = 40
    const val amenitiesFilter = 41
    const val inviteGuest = 42
    const val addGuest = 43
    const val inviteGuestFinished = 44
    const val metricsDetail = 45
    const val developerMode = 47
    const val elevatorList = 48
    const val elevatorEdit = 49
    const val myReservationList = 50
    const val dashboardAboutBuilding = 50
    const val dashboardAboutNeighbour = 51
    const val myInvitationList = 51
    const val retailerDetail = 53
    const val contentBlockDetail = 52
    const val forumList = 54
    const val retailerList = 55
    const val specialOfferPermission = 56

    /**
     * These can be const because R.id fields in an application module are compile-time constants.
     * The value is therefore inlined into every caller.
     */
    const val about = R.id.navAboutSwp

    const val dashboard = R.id.navDashboard
    const val dashboardMyProfile = R.id.navMyProfile
    const val dashboardAbout = R.id.navAbout
    const val dashboardAmenities = R.id.navAmenities

    const val menu = R.id.navMenu

}
