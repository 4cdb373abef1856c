package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R

/**
 * Navigation action to R.id.navDashboard, then applies applyNavOptions with no argument.
 */
object DashboardActionNoArgs : (NavActionBuilder) -> Unit {
    override fun invoke(p1: NavActionBuilder) {
        configureAction(p1)
    }

    private fun configureAction(action: NavActionBuilder) {
        action.destinationId = R.id.navDashboard
        action.applyNavOptions()
    }
}
