/*
 * Configures a navigation argument as a Parcelable DashboardType that defaults to AMENITIES, so
 * destinations using it can be reached without supplying the value.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import com.mitanix.baseapp.domain.entity.DashboardType

internal class DashboardTypeArgument private constructor() : Function1<NavArgumentBuilder, Unit> {
  private fun setDashboardTypeArgument(argument: NavArgumentBuilder) {
    // ParcelableType needs DashboardType to be a Parcelable class, and the default set below must
    // be of that type.
    argument.type = NavType.ParcelableType(DashboardType::class.java)
    argument.defaultValue = DashboardType.AMENITIES
  }

  public override fun invoke(p1: NavArgumentBuilder) {
    setDashboardTypeArgument(p1)
  }

  public companion object {
    public val instance: Function1<NavArgumentBuilder, Unit> = DashboardTypeArgument()
  }
}
