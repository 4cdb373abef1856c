/*
 * Function1 configuring a NavActionBuilder: invoke targets the generated R.id.navDashboard
 * resource id rather than a literal, then calls popUpTo with no arguments.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R

internal object SwpNavGraphAction49_1 : Function1<NavActionBuilder, Unit> {
    override fun invoke(p1: NavActionBuilder): Unit = p1.configureAction()

    @JvmName(name = "configureAction")
    private fun NavActionBuilder.configureAction() {
        // destinationId
        this.destinationId = R.id.navDashboard
        // popUpToInclusive
        this.popUpTo()
    }
}
