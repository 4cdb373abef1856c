/*
 * Sets a navigation action's destination to id 33 and configures nothing else.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

object SwpGraph10Action2 : (NavActionBuilder) -> Unit {
    override fun invoke(action: NavActionBuilder) {
        action.destinationId = 33
    }
}
