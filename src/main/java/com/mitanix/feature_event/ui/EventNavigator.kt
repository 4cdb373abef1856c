/*
 * Navigation actions from the event list: to an event's detail with transition extras, or to the
 * menu.
 */
package com.mitanix.feature_event.ui

import androidx.navigation.fragment.FragmentNavigator

interface EventNavigator {

    fun actionFromEventListToEventDetail(eventItemId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?)
    fun actionFromEventListToMenu()
}
