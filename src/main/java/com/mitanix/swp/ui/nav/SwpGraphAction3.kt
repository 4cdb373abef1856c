/*
 * Sends a navigation action to destination id 3 and calls setPopUpTo with no arguments.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

object SwpGraphAction3 : (NavActionBuilder) -> Unit {
    override fun invoke(action: NavActionBuilder) {
        action.destinationId = 3
        action.setPopUpTo()
    }
}
