/*
 * Directs a navigation action to destination id 5 with no pop-up configuration.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import kotlin.jvm.internal.Lambda

internal class NavigateToDestination5_34_2 : Lambda<Unit>(1),
    Function1<NavActionBuilder, Unit> {
    override fun invoke(action: NavActionBuilder) {
        action.destinationId = 5
    }

    public companion object {
        /**
         * A single stateless instance shared by all callers.
         */
        public val INSTANCE: NavigateToDestination5_34_2 = NavigateToDestination5_34_2()
    }
}
