/*
 * Types a navigation argument as DashboardType through NavType.ParcelableType, whose constructor
 * throws IllegalArgumentException unless that class is Parcelable or Serializable, and invoke
 * applies this setting.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import com.mitanix.baseapp.domain.entity.DashboardType

internal object SwpGraphArgument7_1 : (NavArgumentBuilder) -> Unit {
    fun configureDashboardTypeArgument(argument: NavArgumentBuilder) {
        argument.type = NavType.ParcelableType(DashboardType::class.java)
    }

    override fun invoke(argument: NavArgumentBuilder) = configureDashboardTypeArgument(argument)
}
