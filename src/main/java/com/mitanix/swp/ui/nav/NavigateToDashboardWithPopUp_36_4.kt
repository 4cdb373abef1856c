/*
 * Sends a navigation action to the dashboard destination, then calls applyPopUpTo with no argument
 * on the same builder.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R
import kotlin.jvm.internal.Lambda

internal class NavigateToDashboardWithPopUp_36_4 : Lambda<Unit>(1),
    Function1<NavActionBuilder, Unit> {
    override fun invoke(action: NavActionBuilder) {
        action.destinationId = R.id.navDashboard
        // Called only after the destination id has been assigned.
        action.applyPopUpTo()
    }

    public companion object {
        public val INSTANCE: NavigateToDashboardWithPopUp_36_4 =
                NavigateToDashboardWithPopUp_36_4()
    }
}
