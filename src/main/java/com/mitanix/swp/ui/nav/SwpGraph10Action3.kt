/*
 * Sets a navigation action's destination to id 23 and configures nothing else.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

object SwpGraph10Action3 : (NavActionBuilder) -> Unit {
    override fun invoke(action: NavActionBuilder) {
        action.destinationId = 23
    }
}
