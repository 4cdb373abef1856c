/*
 * Defines a string navigation argument with no default and no nullable flag; invoke just forwards
 * the builder to configureArgument.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object PlainStringArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(p1: NavArgumentBuilder) {
        configureArgument(p1)
    }

    private fun configureArgument(argument: NavArgumentBuilder) {
        argument.type = NavType.StringType
    }
}
