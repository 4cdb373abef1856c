/*
 * Defines a string navigation argument that is allowed to hold null; unlike PlainStringArgument,
 * it sets nullable and still gives no default value.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object NullableStringArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(p1: NavArgumentBuilder) {
        configureArgument(p1)
    }

    private fun configureArgument(argument: NavArgumentBuilder) {
        argument.type = NavType.StringType
        argument.nullable = true
    }
}
