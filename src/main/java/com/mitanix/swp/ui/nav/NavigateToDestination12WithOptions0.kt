/*
 * Sets up a navigation action aimed at the literal destination id 12, then calls addActionArgument
 * with just the builder.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

internal class NavigateToDestination12WithOptions0 private constructor() :
    Function1<NavActionBuilder, Unit> {
  private fun navigateToDestination12WithOptions0(action: NavActionBuilder) {
    // This is a raw id rather than an R.id resource, so it must match a destination in the graph
    // when the action is used.
    action.destinationId = 12
    addActionArgument(action)
  }

  public override fun invoke(p1: NavActionBuilder) {
    navigateToDestination12WithOptions0(p1)
  }

  public companion object {
    public val instance: Function1<NavActionBuilder, Unit> = NavigateToDestination12WithOptions0()
  }
}
