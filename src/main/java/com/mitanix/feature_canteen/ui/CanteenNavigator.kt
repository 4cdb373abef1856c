/*
 * Declares navigation from the canteen list to a canteen's detail screen, with optional transition
 * extras.
 */
package com.mitanix.feature_canteen.ui

import androidx.navigation.fragment.FragmentNavigator

interface CanteenNavigator {

    fun actionFromCanteenListToCanteenDetail(
        canteenId: Long,
        listName: String?,
        position: Int,
        extras: FragmentNavigator.Extras?
    )

}
