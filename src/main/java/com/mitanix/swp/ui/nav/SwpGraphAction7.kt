/*
 * Sets a navigation action's destination to id 24, the same target as SwpGraphAction6.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

object SwpGraphAction7 : (NavActionBuilder) -> Unit {
    override fun invoke(action: NavActionBuilder) {
        action.destinationId = 24
    }
}
