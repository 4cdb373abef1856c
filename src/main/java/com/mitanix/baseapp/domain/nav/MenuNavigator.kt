/*
 * Declares the navigation actions a menu screen can trigger, each moving from the menu to one
 * destination screen.
 */
package com.mitanix.baseapp.domain.nav

/**
 * Implementations carry out the actual screen change; every method takes no arguments and returns
 * nothing.
 */
interface MenuNavigator {

    fun actionFromMenuToDashboard()

    fun actionFromMenuToMyProfile()

    fun actionFromMenuToSignIn()

    fun actionFromMenuToProductList()

    fun actionFromMenuToAbout()

    fun actionFromMenuToDeveloperMode()

    fun actionFromMenuToCreateReport()

    fun actionFromMenuToInviteGuest()

    fun actionFromMenuToForumList()

    fun actionFromMenuToEventList()

    fun actionFromMenuToNeighbourLists()

    fun actionFromMenuToCanteenList()
}
