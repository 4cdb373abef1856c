package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R

object Destination5ActionWithOptions : (NavActionBuilder) -> Unit {
    override fun invoke(p1: NavActionBuilder) {
        configureAction(p1)
    }

    /**
     * Targets R.id.nav5 and passes R.id.nav9 to applyNavOptions; the destination is set first.
     */
    private fun configureAction(action: NavActionBuilder) {
        action.destinationId = R.id.nav5
        action.applyNavOptions(R.id.nav9)
    }
}
