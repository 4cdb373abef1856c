/*
 * Directs a navigation action to destination id 27, then calls applyPopUpTo with 26 on the same
 * builder.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import kotlin.jvm.internal.Lambda

internal class NavigateToDestination27WithPopUp_35_2 : Lambda<Unit>(1),
    Function1<NavActionBuilder, Unit> {
    override fun invoke(action: NavActionBuilder) {
        action.destinationId = 27
        // Here the pop-up id, 26, is a different id from the destination 27.
        action.applyPopUpTo(26)
    }

    public companion object {
        public val INSTANCE: NavigateToDestination27WithPopUp_35_2 =
                NavigateToDestination27WithPopUp_35_2()
    }
}
