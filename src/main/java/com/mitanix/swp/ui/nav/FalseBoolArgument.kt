/*
 * Defines a boolean navigation argument whose value is false whenever the caller leaves it out;
 * invoke only forwards the builder to configureArgument.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object FalseBoolArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(p1: NavArgumentBuilder) {
        configureArgument(p1)
    }

    private fun configureArgument(argument: NavArgumentBuilder) {
        argument.type = NavType.BoolType
        argument.defaultValue = false
    }
}
