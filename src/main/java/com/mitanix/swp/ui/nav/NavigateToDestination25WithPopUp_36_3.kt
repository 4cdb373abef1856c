/*
 * Targets destination id 25 and passes 27 to applyPopUpTo, both on the one action builder given to
 * invoke.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import kotlin.jvm.internal.Lambda

internal class NavigateToDestination25WithPopUp_36_3 : Lambda<Unit>(1),
    Function1<NavActionBuilder, Unit> {
    override fun invoke(action: NavActionBuilder) {
        action.destinationId = 25
        // The id passed here, 27, is separate from the destination 25 set above.
        action.applyPopUpTo(27)
    }

    public companion object {
        public val INSTANCE: NavigateToDestination25WithPopUp_36_3 =
                NavigateToDestination25WithPopUp_36_3()
    }
}
