/*
 * Configures a navigation argument as a string that may be null, and leaves its default value
 * unset.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

private object NullableStringArgumentConfigurer : (NavArgumentBuilder) -> Unit {
    override fun invoke(argument: NavArgumentBuilder) {
        argument.type = NavType.StringType
        argument.nullable = true
    }
}
