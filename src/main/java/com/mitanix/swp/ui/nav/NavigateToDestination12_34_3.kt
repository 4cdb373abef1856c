/*
 * Sets a navigation action's destination to the raw id 12, with no pop-up settings applied.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import kotlin.jvm.internal.Lambda

internal class NavigateToDestination12_34_3 : Lambda<Unit>(1),
    Function1<NavActionBuilder, Unit> {
    override fun invoke(action: NavActionBuilder) {
        action.destinationId = 12
    }

    public companion object {
        /**
         * Shared single instance; the class keeps no state.
         */
        public val INSTANCE: NavigateToDestination12_34_3 = NavigateToDestination12_34_3()
    }
}
