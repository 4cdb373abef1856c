package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R

/**
 * Navigation action to 10, then applies applyNavOptions with no argument.
 */
object Destination10Action : (NavActionBuilder) -> Unit {
    override fun invoke(p1: NavActionBuilder) {
        configureAction(p1)
    }

    private fun configureAction(action: NavActionBuilder) {
        action.destinationId = Dest.codeVerification
        action.applyNavOptions()
    }
}
