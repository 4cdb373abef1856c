/*
 * Sets up a navigation action for the dashboard destination, then passes the builder and the value
 * 5 to addActionArgument.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R

internal class NavigateToDashboardWithSection5 private constructor() :
    Function1<NavActionBuilder, Unit> {
  private fun navigateToDashboardWithSection5(action: NavActionBuilder) {
    action.destinationId = R.id.navDashboard
    addActionArgument(action, 5)
  }

  public override fun invoke(p1: NavActionBuilder) {
    navigateToDashboardWithSection5(p1)
  }

  public companion object {
    /**
     * A shared instance that is handed to the action DSL as a NavActionBuilder block.
     */
    public val instance: Function1<NavActionBuilder, Unit> = NavigateToDashboardWithSection5()
  }
}
