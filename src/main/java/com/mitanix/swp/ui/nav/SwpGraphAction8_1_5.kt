/*
 * Sets a navigation action's destination to id 5 and, unlike SwpGraphAction52_11 with the same id,
 * never calls popUpTo.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

internal object SwpGraphAction8_1_5 : (NavActionBuilder) -> Unit {
    fun configureDestination5(action: NavActionBuilder) {
        action.destinationId = 5
    }

    override fun invoke(action: NavActionBuilder) = configureDestination5(action)
}
