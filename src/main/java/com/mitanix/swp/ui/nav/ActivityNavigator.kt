/*
 * Declares fifteen navigation calls that an implementer must supply, each returning nothing. Only
 * the canteen-detail call takes an argument, a Long canteenId; every other call takes no input.
 */
package com.mitanix.swp.ui.nav

interface ActivityNavigator {
    fun actionFromActivityToTutorial()
    fun actionFromActivityToNewTutorial()
    fun actionFromActivityToSwpTutorial()
    fun actionFromActivityToSignIn()
    fun actionFromActivityToMyProfile()
    fun actionFromActivityToForumList()
    fun actionFromActivityToCanteenList()
    fun actionFromActivityToCanteenDetail(canteenId: Long)
    fun actionFromActivityToElevatorList()
    fun actionFromActivityToProductList()
    fun actionFromActivityToFacilityReport()
    fun actionFromActivityToInviteGuest()
    fun actionFromActivityToCreateForumItem()
    fun actionFromActivityToAbout()
    fun actionFromActivityToDeveloperMode()
}
