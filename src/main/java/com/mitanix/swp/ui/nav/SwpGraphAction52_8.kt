/*
 * Sets a navigation action's destination to the fixed id 21, with invoke forwarding so the object
 * serves as a builder block.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

internal object SwpGraphAction52_8 : (NavActionBuilder) -> Unit {
    fun configureDestination21(action: NavActionBuilder) {
        action.destinationId = 21
    }

    override fun invoke(action: NavActionBuilder) = configureDestination21(action)
}
