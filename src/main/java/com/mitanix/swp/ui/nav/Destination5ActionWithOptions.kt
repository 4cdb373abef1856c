package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R

object Destination5ActionWithOptions : (NavActionBuilder) -> Unit {
    override fun invoke(p1: NavActionBuilder) {
        configureAction(p1)
    }

    /**
     * Targets 5 and passes 9 to applyNavOptions; the destination is set first.
     */
    private fun configureAction(action: NavActionBuilder) {
        action.destinationId = Dest.signIn
        action.applyNavOptions(Dest.privacyPolicy)
    }
}
