package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R

object Destination12ActionAlt : (NavActionBuilder) -> Unit {
    override fun invoke(p1: NavActionBuilder) {
        configureAction(p1)
    }

    /**
     * Sets only the destination 12; applyNavOptions is never called here.
     */
    private fun configureAction(action: NavActionBuilder) {
        action.destinationId = Dest.signUp
    }
}
