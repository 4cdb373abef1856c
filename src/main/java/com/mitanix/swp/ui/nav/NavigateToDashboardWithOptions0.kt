/*
 * Sets up a navigation action that targets the dashboard destination, then hands the builder to
 * addActionArgument with no extra value.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R

internal class NavigateToDashboardWithOptions0 private constructor() :
    Function1<NavActionBuilder, Unit> {
  private fun navigateToDashboardWithOptions0(action: NavActionBuilder) {
    action.destinationId = R.id.navDashboard
    // This is the same call NavigateToDashboardWithOptionsZero makes, so both instances configure
    // their action identically.
    addActionArgument(action)
  }

  public override fun invoke(p1: NavActionBuilder) {
    navigateToDashboardWithOptions0(p1)
  }

  public companion object {
    public val instance: Function1<NavActionBuilder, Unit> = NavigateToDashboardWithOptions0()
  }
}
