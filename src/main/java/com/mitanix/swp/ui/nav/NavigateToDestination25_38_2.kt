/*
 * Points a navigation action at destination id 25 without any pop-up configuration.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import kotlin.jvm.internal.Lambda

internal class NavigateToDestination25_38_2 : Lambda<Unit>(1),
    Function1<NavActionBuilder, Unit> {
    override fun invoke(action: NavActionBuilder) {
        action.destinationId = 25
    }

    public companion object {
        /**
         * The class holds no fields, so one instance is shared.
         */
        public val INSTANCE: NavigateToDestination25_38_2 = NavigateToDestination25_38_2()
    }
}
