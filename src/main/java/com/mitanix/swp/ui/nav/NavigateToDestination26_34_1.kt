/*
 * Sets destination id 26 on a navigation action and leaves every other option untouched.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import kotlin.jvm.internal.Lambda

internal class NavigateToDestination26_34_1 : Lambda<Unit>(1),
    Function1<NavActionBuilder, Unit> {
    override fun invoke(action: NavActionBuilder) {
        action.destinationId = 26
    }

    public companion object {
        /**
         * A single stateless instance reused across callers.
         */
        public val INSTANCE: NavigateToDestination26_34_1 = NavigateToDestination26_34_1()
    }
}
