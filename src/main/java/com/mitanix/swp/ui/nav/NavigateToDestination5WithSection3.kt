/*
 * Sets up a navigation action aimed at the literal destination id 5, then passes the builder and
 * the value 3 to addActionArgument.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

internal class NavigateToDestination5WithSection3 private constructor() :
    Function1<NavActionBuilder, Unit> {
  private fun navigateToDestination5WithSection3(action: NavActionBuilder) {
    // This is a raw id rather than an R.id resource, so it must match a destination in the graph
    // when the action is used.
    action.destinationId = 5
    addActionArgument(action, 3)
  }

  public override fun invoke(p1: NavActionBuilder) {
    navigateToDestination5WithSection3(p1)
  }

  public companion object {
    public val instance: Function1<NavActionBuilder, Unit> = NavigateToDestination5WithSection3()
  }
}
