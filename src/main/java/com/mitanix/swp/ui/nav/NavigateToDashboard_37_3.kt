/*
 * Aims a navigation action at the dashboard destination, followed by an applyPopUpTo call that
 * takes no argument.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R
import kotlin.jvm.internal.Lambda

internal class NavigateToDashboard_37_3 : Lambda<Unit>(1),
    Function1<NavActionBuilder, Unit> {
    override fun invoke(action: NavActionBuilder) {
        action.destinationId = R.id.navDashboard
        action.applyPopUpTo()
    }

    public companion object {
        /**
         * Shared single instance, since the class keeps no state.
         */
        public val INSTANCE: NavigateToDashboard_37_3 = NavigateToDashboard_37_3()
    }
}
