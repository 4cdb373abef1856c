/*
 * Declares a Long navigation argument whose value is 0 when the caller supplies none.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object SwpGraph11Argument1 : (NavArgumentBuilder) -> Unit {
    override fun invoke(argument: NavArgumentBuilder) {
        argument.type = NavType.LongType
        argument.defaultValue = 0L
    }
}
