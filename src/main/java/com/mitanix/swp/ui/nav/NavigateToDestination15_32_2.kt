/*
 * Sends a navigation action to destination id 15 and sets nothing else on the builder.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import kotlin.jvm.internal.Lambda

internal class NavigateToDestination15_32_2 : Lambda<Unit>(1),
    Function1<NavActionBuilder, Unit> {
    override fun invoke(action: NavActionBuilder) {
        action.destinationId = 15
    }

    public companion object {
        /**
         * One stateless instance reused by every caller.
         */
        public val INSTANCE: NavigateToDestination15_32_2 = NavigateToDestination15_32_2()
    }
}
