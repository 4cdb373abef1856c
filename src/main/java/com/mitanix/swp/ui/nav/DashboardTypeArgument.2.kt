/*
 * Declares a navigation argument typed as a parcelable DashboardType, with ABOUT as its default
 * value.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import com.mitanix.baseapp.domain.entity.DashboardType

object DashboardTypeArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(p1: NavArgumentBuilder) {
        configureArgument(p1)
    }

    private fun configureArgument(argument: NavArgumentBuilder) {
        argument.type = NavType.ParcelableType(DashboardType::class.java)
        // ABOUT has to be a DashboardType value to fit the type set on the line above.
        argument.defaultValue = DashboardType.ABOUT
    }
}
