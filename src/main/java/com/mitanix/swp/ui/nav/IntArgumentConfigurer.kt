/*
 * Configures a navigation argument as an integer that reads -1 when the caller passes no value.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

private object IntArgumentConfigurer : (NavArgumentBuilder) -> Unit {
    override fun invoke(argument: NavArgumentBuilder) {
        argument.type = NavType.IntType
        argument.defaultValue = -1
    }
}
