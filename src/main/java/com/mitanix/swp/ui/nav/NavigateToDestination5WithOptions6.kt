/*
 * Sets up a navigation action aimed at the literal destination id 5, then passes the builder and
 * the value 6 to addActionArgument.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

internal class NavigateToDestination5WithOptions6 private constructor() :
    Function1<NavActionBuilder, Unit> {
  private fun navigateToDestination5WithOptions6(action: NavActionBuilder) {
    // This is a raw id rather than an R.id resource, so it must match a destination in the graph
    // when the action is used.
    action.destinationId = 5
    addActionArgument(action, 6)
  }

  public override fun invoke(p1: NavActionBuilder) {
    navigateToDestination5WithOptions6(p1)
  }

  public companion object {
    public val instance: Function1<NavActionBuilder, Unit> = NavigateToDestination5WithOptions6()
  }
}
