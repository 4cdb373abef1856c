/*
 * Sets up a navigation action that targets the dashboard destination and calls addActionArgument
 * with only the builder, exactly as NavigateToDashboardWithOptions0 does.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R

internal class NavigateToDashboardWithOptionsZero private constructor() :
    Function1<NavActionBuilder, Unit> {
  private fun navigateToDashboardWithOptionsZero(action: NavActionBuilder) {
    action.destinationId = R.id.navDashboard
    addActionArgument(action)
  }

  public override fun invoke(p1: NavActionBuilder) {
    navigateToDashboardWithOptionsZero(p1)
  }

  public companion object {
    /**
     * The private constructor makes this the only instance, so callers share one object.
     */
    public val instance: Function1<NavActionBuilder, Unit> = NavigateToDashboardWithOptionsZero()
  }
}
