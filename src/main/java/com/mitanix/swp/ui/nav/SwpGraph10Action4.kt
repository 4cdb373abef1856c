/*
 * Sends a navigation action to the navForum destination and passes 32 to setPopUpTo.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R

object SwpGraph10Action4 : (NavActionBuilder) -> Unit {
    override fun invoke(action: NavActionBuilder) {
        action.destinationId = R.id.navForum
        action.setPopUpTo(32)
    }
}
