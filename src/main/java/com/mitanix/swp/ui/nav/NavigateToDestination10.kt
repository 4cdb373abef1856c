/*
 * Sets up a navigation action whose target is the literal id 10, with nothing else configured on
 * the builder.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

internal class NavigateToDestination10 private constructor() : Function1<NavActionBuilder, Unit> {
  private fun navigateToDestination10(action: NavActionBuilder) {
    // This is a raw number, not an R.id resource, so it has to equal the id of a destination in
    // the graph.
    action.destinationId = 10
  }

  public override fun invoke(p1: NavActionBuilder) {
    navigateToDestination10(p1)
  }

  public companion object {
    public val instance: Function1<NavActionBuilder, Unit> = NavigateToDestination10()
  }
}
