/*
 * Points a navigation action at R.id.navDashboard and then calls popUpTo, so the object can be
 * used as a (NavActionBuilder) -> Unit block.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R

internal object SwpGraphAction52_2 : (NavActionBuilder) -> Unit {
    fun configureDashboard(action: NavActionBuilder) {
        action.destinationId = R.id.navDashboard
        action.popUpTo()
    }

    override fun invoke(action: NavActionBuilder) = configureDashboard(action)
}
