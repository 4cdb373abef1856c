/*
 * Sets a navigation action's destination to the fixed id 49, with invoke forwarding so the object
 * serves as a builder block.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

internal object SwpGraphAction53_1 : (NavActionBuilder) -> Unit {
    fun configureDestination49(action: NavActionBuilder) {
        action.destinationId = 49
    }

    override fun invoke(action: NavActionBuilder) = configureDestination49(action)
}
