/*
 * Sets up a navigation action whose only setting is the menu destination's resource id, shared as
 * one function object for the action DSL.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R

internal class NavigateToMenuAction private constructor() : Function1<NavActionBuilder, Unit> {
  private fun navigateToMenu(action: NavActionBuilder) {
    // Unlike the dashboard actions, this one makes no addActionArgument call, so only the
    // destination is set.
    action.destinationId = R.id.navMenu
  }

  public override fun invoke(p1: NavActionBuilder) {
    navigateToMenu(p1)
  }

  public companion object {
    public val instance: Function1<NavActionBuilder, Unit> = NavigateToMenuAction()
  }
}
