/*
 * Sets up a navigation action aimed at the literal destination id 5, then passes the builder and
 * the value 5 to addActionArgument.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

internal class NavigateToDestination5WithSection5 private constructor() :
    Function1<NavActionBuilder, Unit> {
  private fun navigateToDestination5WithSection5(action: NavActionBuilder) {
    action.destinationId = 5
    // This second 5 goes to addActionArgument, independent of the destination id assigned just
    // above.
    addActionArgument(action, 5)
  }

  public override fun invoke(p1: NavActionBuilder) {
    navigateToDestination5WithSection5(p1)
  }

  public companion object {
    public val instance: Function1<NavActionBuilder, Unit> = NavigateToDestination5WithSection5()
  }
}
