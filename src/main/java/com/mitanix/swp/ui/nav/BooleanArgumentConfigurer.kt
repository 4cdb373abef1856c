/*
 * Configures a navigation argument as a boolean that reads false whenever the caller passes no
 * value.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object BooleanArgumentConfigurer : (NavArgumentBuilder) -> Unit {
    override fun invoke(argument: NavArgumentBuilder) {
        argument.type = NavType.BoolType
        argument.defaultValue = false
    }
}
