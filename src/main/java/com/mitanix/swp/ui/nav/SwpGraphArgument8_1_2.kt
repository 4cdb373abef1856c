/*
 * Declares a navigation argument as a String that may be null, so null is an accepted value, and
 * it sets no default value.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object SwpGraphArgument8_1_2 : (NavArgumentBuilder) -> Unit {
    fun configureNullableStringArgument(argument: NavArgumentBuilder) {
        argument.type = NavType.StringType
        argument.nullable = true
    }

    override fun invoke(argument: NavArgumentBuilder) = configureNullableStringArgument(argument)
}
