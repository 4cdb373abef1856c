package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R

object Destination22ActionWithOptions : (NavActionBuilder) -> Unit {
    override fun invoke(p1: NavActionBuilder) {
        configureAction(p1)
    }

    /**
     * Targets 22 and passes 21 to applyNavOptions; the destination is set first.
     */
    private fun configureAction(action: NavActionBuilder) {
        action.destinationId = Dest.createReportSuccess
        action.applyNavOptions(Dest.createReport)
    }
}
