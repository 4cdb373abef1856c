/*
 * Declares the navigation actions between the about screens: amenities map and filter, guides,
 * building info, app info, legal pages, menu and retailer details. Callers invoke one method for
 * each screen change.
 */
package com.mitanix.feature_about.domain.nav

import androidx.navigation.fragment.FragmentNavigator

internal interface AboutNavigator {

    fun actionFromAboutToAmenitiesMap()
    fun actionFromAmenitiesMapToAmenitiesFilter()
    fun actionFromAmenitiesFilterToAmenitiesMap()
    fun actionFromAboutToGuideList()
    /**
     * Extras may be null when no shared-element transition is wanted.
     */
    fun actionFromAboutToBuildingInfo(extras: FragmentNavigator.Extras?)
    fun actionFromAboutToAboutApp(extras: FragmentNavigator.Extras?)
    fun actionFromAboutAppToTermsAndConditions()
    fun actionFromAboutAppToPrivacyPolicy()
    fun actionFromAboutToMenu()
    fun actionFromGuideListToGuideDetail(guideId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?)
    fun actionFromRetailerListToRetailerDetail(placeId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?)
}
