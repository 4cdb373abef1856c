/*
 * Declares a navigation argument as a String that is not nullable and has no default value, with
 * invoke forwarding to configureStringArgument.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object SwpGraphArgument8_2_1 : (NavArgumentBuilder) -> Unit {
    fun configureStringArgument(argument: NavArgumentBuilder) {
        argument.type = NavType.StringType
    }

    override fun invoke(argument: NavArgumentBuilder) = configureStringArgument(argument)
}
