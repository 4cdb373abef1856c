package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R

object DashboardAction5 : (NavActionBuilder) -> Unit {
    override fun invoke(p1: NavActionBuilder) {
        configureAction(p1)
    }

    /**
     * Targets R.id.navDashboard and passes 5 to applyNavOptions; the destination is
     * set first.
     */
    private fun configureAction(action: NavActionBuilder) {
        action.destinationId = R.id.navDashboard
        action.applyNavOptions(Dest.signIn)
    }
}
