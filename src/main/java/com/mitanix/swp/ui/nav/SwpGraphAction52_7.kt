/*
 * Sets a navigation action's destination to the fixed id 25, with invoke forwarding so the object
 * serves as a builder block.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

internal object SwpGraphAction52_7 : (NavActionBuilder) -> Unit {
    fun configureDestination25(action: NavActionBuilder) {
        action.destinationId = 25
    }

    override fun invoke(action: NavActionBuilder) = configureDestination25(action)
}
