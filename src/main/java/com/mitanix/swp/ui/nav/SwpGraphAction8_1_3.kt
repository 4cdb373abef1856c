/*
 * Sets a navigation action's destination to the fixed id 32, with invoke forwarding so the object
 * serves as a builder block.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

internal object SwpGraphAction8_1_3 : (NavActionBuilder) -> Unit {
    fun configureDestination32(action: NavActionBuilder) {
        action.destinationId = 32
    }

    override fun invoke(action: NavActionBuilder) = configureDestination32(action)
}
