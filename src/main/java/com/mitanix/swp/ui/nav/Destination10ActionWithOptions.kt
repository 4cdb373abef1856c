package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R

object Destination10ActionWithOptions : (NavActionBuilder) -> Unit {
    override fun invoke(p1: NavActionBuilder) {
        configureAction(p1)
    }

    /**
     * Targets 10 and passes 8 to applyNavOptions; the destination is set first.
     */
    private fun configureAction(action: NavActionBuilder) {
        action.destinationId = Dest.codeVerification
        action.applyNavOptions(Dest.buildingClarification)
    }
}
