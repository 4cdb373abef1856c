/*
 * Sets a navigation action's destination to the fixed id 5 and then calls popUpTo on the same
 * builder.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

internal object SwpGraphAction52_11 : (NavActionBuilder) -> Unit {
    fun configureDestination5(action: NavActionBuilder) {
        action.destinationId = 5
        action.popUpTo()
    }

    /**
     * Forwards to configureDestination5, so this object can be passed wherever a
     * (NavActionBuilder) -> Unit block is expected.
     */
    override fun invoke(action: NavActionBuilder) = configureDestination5(action)
}
