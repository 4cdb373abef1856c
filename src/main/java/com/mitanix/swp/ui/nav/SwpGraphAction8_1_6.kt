/*
 * Sets a navigation action's destination to the fixed id 12, with invoke forwarding so the object
 * serves as a builder block.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

internal object SwpGraphAction8_1_6 : (NavActionBuilder) -> Unit {
    fun configureDestination12(action: NavActionBuilder) {
        action.destinationId = 12
    }

    override fun invoke(action: NavActionBuilder) = configureDestination12(action)
}
