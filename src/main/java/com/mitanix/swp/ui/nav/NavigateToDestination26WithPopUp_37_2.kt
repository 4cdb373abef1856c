/*
 * Aims a navigation action at destination id 26 and then calls applyPopUpTo with 28 on that
 * builder.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import kotlin.jvm.internal.Lambda

internal class NavigateToDestination26WithPopUp_37_2 : Lambda<Unit>(1),
    Function1<NavActionBuilder, Unit> {
    override fun invoke(action: NavActionBuilder) {
        action.destinationId = 26
        // The pop-up id, 28, differs from the destination 26 assigned just before.
        action.applyPopUpTo(28)
    }

    public companion object {
        public val INSTANCE: NavigateToDestination26WithPopUp_37_2 =
                NavigateToDestination26WithPopUp_37_2()
    }
}
