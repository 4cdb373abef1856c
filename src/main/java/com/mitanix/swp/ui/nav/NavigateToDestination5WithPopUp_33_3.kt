/*
 * Sends a navigation action to destination id 5, then calls applyPopUpTo with no argument on that
 * builder.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import kotlin.jvm.internal.Lambda

internal class NavigateToDestination5WithPopUp_33_3 : Lambda<Unit>(1),
    Function1<NavActionBuilder, Unit> {
    override fun invoke(action: NavActionBuilder) {
        action.destinationId = 5
        // Runs only once the destination id is in place.
        action.applyPopUpTo()
    }

    public companion object {
        public val INSTANCE: NavigateToDestination5WithPopUp_33_3 =
                NavigateToDestination5WithPopUp_33_3()
    }
}
