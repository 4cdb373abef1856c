/*
 * Configures a navigation argument to hold a parcelable DashboardType, falling back to
 * DashboardType.MAINBOARD when no value is supplied.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import com.mitanix.baseapp.domain.entity.DashboardType
import kotlin.jvm.internal.Lambda

internal class SwpGraphLambda1 : Lambda<Unit>(1), (NavArgumentBuilder) -> Unit {
    fun configureDashboardTypeArgument(argument: NavArgumentBuilder) {
        argument.apply {
            type = NavType.ParcelableType(DashboardType::class.java)
            defaultValue = DashboardType.MAINBOARD
        }
    }

    /**
     * Forwards to the named method, so the shared instance can be passed wherever a
     * NavArgumentBuilder block is expected.
     */
    override fun invoke(p1: NavArgumentBuilder) = configureDashboardTypeArgument(p1)

    companion object {
        val instance = SwpGraphLambda1()
    }
}
