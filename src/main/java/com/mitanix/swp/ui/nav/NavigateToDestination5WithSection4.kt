/*
 * Sets up a navigation action aimed at the literal destination id 5, then passes the builder and
 * the value 4 to addActionArgument.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

internal class NavigateToDestination5WithSection4 private constructor() :
    Function1<NavActionBuilder, Unit> {
  private fun navigateToDestination5WithSection4(action: NavActionBuilder) {
    // This is a raw id rather than an R.id resource, so it must match a destination in the graph
    // when the action is used.
    action.destinationId = 5
    addActionArgument(action, 4)
  }

  public override fun invoke(p1: NavActionBuilder) {
    navigateToDestination5WithSection4(p1)
  }

  public companion object {
    public val instance: Function1<NavActionBuilder, Unit> = NavigateToDestination5WithSection4()
  }
}
