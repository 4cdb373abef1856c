/*
 * Defines a boolean navigation argument that defaults to true, so leaving it out when navigating
 * yields true.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object TrueBoolArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(p1: NavArgumentBuilder) {
        configureArgument(p1)
    }

    private fun configureArgument(argument: NavArgumentBuilder) {
        argument.type = NavType.BoolType
        argument.defaultValue = true
    }
}
