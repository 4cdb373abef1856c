/*
 * Configures a navigation argument as a Boolean that defaults to true, and exposes it as one
 * shared function object for use as an argument block.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal class BoolArgumentDefaultTrue private constructor() : Function1<NavArgumentBuilder, Unit> {
  private fun setBoolArgumentDefaultTrue(argument: NavArgumentBuilder) {
    argument.type = NavType.BoolType
    argument.defaultValue = true
  }

  public override fun invoke(p1: NavArgumentBuilder) {
    setBoolArgumentDefaultTrue(p1)
  }

  public companion object {
    /**
     * The private constructor makes this the only instance; callers pass it wherever a
     * NavArgumentBuilder lambda is expected.
     */
    public val instance: Function1<NavArgumentBuilder, Unit> = BoolArgumentDefaultTrue()
  }
}
