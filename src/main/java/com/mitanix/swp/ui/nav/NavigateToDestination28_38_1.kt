/*
 * Points a navigation action at destination id 28 and applies no pop-up settings.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import kotlin.jvm.internal.Lambda

internal class NavigateToDestination28_38_1 : Lambda<Unit>(1),
    Function1<NavActionBuilder, Unit> {
    override fun invoke(action: NavActionBuilder) {
        action.destinationId = 28
    }

    public companion object {
        /**
         * One shared instance, as the class carries no state.
         */
        public val INSTANCE: NavigateToDestination28_38_1 = NavigateToDestination28_38_1()
    }
}
