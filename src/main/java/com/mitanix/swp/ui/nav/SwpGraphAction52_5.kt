/*
 * Sets a navigation action's destination to the fixed id 14, with invoke forwarding so the object
 * serves as a builder block.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

internal object SwpGraphAction52_5 : (NavActionBuilder) -> Unit {
    fun configureDestination14(action: NavActionBuilder) {
        action.destinationId = 14
    }

    override fun invoke(action: NavActionBuilder) = configureDestination14(action)
}
