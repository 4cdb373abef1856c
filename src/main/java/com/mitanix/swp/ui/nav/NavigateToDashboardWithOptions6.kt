/*
 * Sets up a navigation action that targets the dashboard destination, then passes the builder and
 * the value 6 to addActionArgument.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R

internal class NavigateToDashboardWithOptions6 private constructor() :
    Function1<NavActionBuilder, Unit> {
  private fun navigateToDashboardWithOptions6(action: NavActionBuilder) {
    action.destinationId = R.id.navDashboard
    addActionArgument(action, 6)
  }

  public override fun invoke(p1: NavActionBuilder) {
    navigateToDashboardWithOptions6(p1)
  }

  public companion object {
    /**
     * The single shared instance, created once with the companion object and handed to the action
     * DSL.
     */
    public val instance: Function1<NavActionBuilder, Unit> = NavigateToDashboardWithOptions6()
  }
}
