/*
 * Sends a navigation action to the navMenu resource id, with no setPopUpTo call or arguments.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R

object SwpGraphAction35 : (NavActionBuilder) -> Unit {
    override fun invoke(action: NavActionBuilder) {
        action.destinationId = R.id.navMenu
    }
}
