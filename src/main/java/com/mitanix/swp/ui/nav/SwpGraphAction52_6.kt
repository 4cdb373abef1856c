/*
 * Sets a navigation action's destination to the fixed id 16, with invoke forwarding so the object
 * serves as a builder block.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

internal object SwpGraphAction52_6 : (NavActionBuilder) -> Unit {
    fun configureDestination16(action: NavActionBuilder) {
        action.destinationId = 16
    }

    override fun invoke(action: NavActionBuilder) = configureDestination16(action)
}
