/*
 * Sets a navigation action's destination to id 24, the same target as SwpGraphAction7.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

object SwpGraphAction6 : (NavActionBuilder) -> Unit {
    override fun invoke(action: NavActionBuilder) {
        action.destinationId = 24
    }
}
