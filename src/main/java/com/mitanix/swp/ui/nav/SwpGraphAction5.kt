/*
 * Sends a navigation action to destination id 5 and calls setPopUpTo with no arguments.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

object SwpGraphAction5 : (NavActionBuilder) -> Unit {
    override fun invoke(action: NavActionBuilder) {
        action.destinationId = 5
        action.setPopUpTo()
    }
}
