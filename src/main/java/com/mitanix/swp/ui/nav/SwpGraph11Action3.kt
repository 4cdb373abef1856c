/*
 * Sends a navigation action to the navForum destination and passes 33 to setPopUpTo.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R

object SwpGraph11Action3 : (NavActionBuilder) -> Unit {
    override fun invoke(action: NavActionBuilder) {
        action.destinationId = R.id.navForum
        action.setPopUpTo(33)
    }
}
