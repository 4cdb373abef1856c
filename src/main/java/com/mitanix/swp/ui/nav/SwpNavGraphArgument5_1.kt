/*
 * Differs from SwpNavGraphArgument4_1 only in its default: invoke types the argument as
 * NavType.ParcelableType for DashboardType and defaults it to DashboardType.NEIGHBOURHOOD when no
 * value arrives.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import com.mitanix.baseapp.domain.entity.DashboardType

internal object SwpNavGraphArgument5_1 : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(p1: NavArgumentBuilder): Unit = p1.configureArgument()

    @JvmName(name = "configureArgument")
    private fun NavArgumentBuilder.configureArgument() {
        // type
        this.type = NavType.ParcelableType(DashboardType::class.java)
        // defaultValue
        this.defaultValue = DashboardType.NEIGHBOURHOOD
    }
}
