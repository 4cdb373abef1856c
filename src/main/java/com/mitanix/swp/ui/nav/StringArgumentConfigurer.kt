/*
 * Configures a navigation argument as a string, setting neither nullability nor a default value.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object StringArgumentConfigurer : (NavArgumentBuilder) -> Unit {
    override fun invoke(argument: NavArgumentBuilder) {
        argument.type = NavType.StringType
    }
}
