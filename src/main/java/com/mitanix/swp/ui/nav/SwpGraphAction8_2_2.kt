/*
 * Sets a navigation action's destination to the fixed id 33, as SwpGraphAction8_1_4 also does,
 * with invoke forwarding to the configure method.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

internal object SwpGraphAction8_2_2 : (NavActionBuilder) -> Unit {
    fun configureDestination33(action: NavActionBuilder) {
        action.destinationId = 33
    }

    override fun invoke(action: NavActionBuilder) = configureDestination33(action)
}
