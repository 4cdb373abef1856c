/*
 * Sets up a navigation action aimed at the literal destination id 13, then passes the builder and
 * the value 12 to addActionArgument.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

internal class NavigateToDestination13WithSection12 private constructor() :
    Function1<NavActionBuilder, Unit> {
  private fun navigateToDestination13WithSection12(action: NavActionBuilder) {
    action.destinationId = 13
    // The 12 here goes to addActionArgument and is separate from the destination id set above.
    addActionArgument(action, 12)
  }

  public override fun invoke(p1: NavActionBuilder) {
    navigateToDestination13WithSection12(p1)
  }

  public companion object {
    public val instance: Function1<NavActionBuilder, Unit> = NavigateToDestination13WithSection12()
  }
}
