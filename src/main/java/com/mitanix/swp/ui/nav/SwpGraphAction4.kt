/*
 * Sends a navigation action to destination id 4 and calls setPopUpTo with no arguments.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

object SwpGraphAction4 : (NavActionBuilder) -> Unit {
    override fun invoke(action: NavActionBuilder) {
        action.destinationId = 4
        action.setPopUpTo()
    }
}
