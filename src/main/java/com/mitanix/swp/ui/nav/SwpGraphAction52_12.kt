/*
 * Sets a navigation action's destination to the fixed id 47, with invoke forwarding so the object
 * serves as a builder block.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

internal object SwpGraphAction52_12 : (NavActionBuilder) -> Unit {
    fun configureDestination47(action: NavActionBuilder) {
        action.destinationId = 47
    }

    override fun invoke(action: NavActionBuilder) = configureDestination47(action)
}
