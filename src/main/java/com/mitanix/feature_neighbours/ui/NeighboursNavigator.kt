/*
 * Declares the navigation calls the neighbours screens make; the class that implements it decides
 * how each move is carried out.
 */
package com.mitanix.feature_neighbours.ui

import androidx.navigation.fragment.FragmentNavigator

interface NeighboursNavigator {
    fun actionFromNeighbourDetailToMenu()

    fun actionFromNeighbourListsToMenu()

    fun actionFromNeighbourListsToNeighbourDetail(
        companyId: Long,
        locationId: Long,
        listName: String?,
        position: Int,
        extras: FragmentNavigator.Extras?
    )
}
