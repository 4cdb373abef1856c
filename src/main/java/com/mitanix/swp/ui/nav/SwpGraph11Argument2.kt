/*
 * Declares a String navigation argument that may be null; no default value is set.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object SwpGraph11Argument2 : (NavArgumentBuilder) -> Unit {
    override fun invoke(argument: NavArgumentBuilder) {
        argument.type = NavType.StringType
        argument.nullable = true
    }
}
