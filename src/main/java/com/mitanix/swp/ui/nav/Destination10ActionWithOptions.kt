package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R

object Destination10ActionWithOptions : (NavActionBuilder) -> Unit {
    override fun invoke(p1: NavActionBuilder) {
        configureAction(p1)
    }

    /**
     * Targets R.id.nav10 and passes R.id.nav8 to applyNavOptions; the destination is set first.
     */
    private fun configureAction(action: NavActionBuilder) {
        action.destinationId = R.id.nav10
        action.applyNavOptions(R.id.nav8)
    }
}
