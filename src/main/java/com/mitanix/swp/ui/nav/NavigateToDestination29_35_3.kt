/*
 * Sets a navigation action's destination to id 29 and changes nothing else.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import kotlin.jvm.internal.Lambda

internal class NavigateToDestination29_35_3 : Lambda<Unit>(1),
    Function1<NavActionBuilder, Unit> {
    override fun invoke(action: NavActionBuilder) {
        action.destinationId = 29
    }

    public companion object {
        /**
         * The class has no fields, so callers share this instance.
         */
        public val INSTANCE: NavigateToDestination29_35_3 = NavigateToDestination29_35_3()
    }
}
