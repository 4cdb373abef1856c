/*
 * Sets a navigation action's destination to id 20 and configures nothing else.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

object SwpGraph12Action11 : (NavActionBuilder) -> Unit {
    override fun invoke(action: NavActionBuilder) {
        action.destinationId = 20
    }
}
