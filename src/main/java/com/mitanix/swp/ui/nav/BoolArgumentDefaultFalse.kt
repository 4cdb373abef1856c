/*
 * Configures a navigation argument as a Boolean that defaults to false, and exposes it as one
 * shared function object for the Navigation Kotlin DSL.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal class BoolArgumentDefaultFalse private constructor() : Function1<NavArgumentBuilder, Unit> {
  private fun setBoolArgumentDefaultFalse(argument: NavArgumentBuilder) {
    argument.defaultValue = false
    argument.type = NavType.BoolType
  }

  public override fun invoke(p1: NavArgumentBuilder) {
    setBoolArgumentDefaultFalse(p1)
  }

  public companion object {
    /**
     * The private constructor makes this the only instance; callers pass it wherever a
     * NavArgumentBuilder block is expected.
     */
    public val instance: Function1<NavArgumentBuilder, Unit> = BoolArgumentDefaultFalse()
  }
}
