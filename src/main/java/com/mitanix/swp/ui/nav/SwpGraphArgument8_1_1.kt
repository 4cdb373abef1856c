/*
 * Makes a navigation argument a Boolean with a default of false, so the argument is optional and
 * reads false when no value is given.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object SwpGraphArgument8_1_1 : (NavArgumentBuilder) -> Unit {
    fun configureBooleanArgument(argument: NavArgumentBuilder) {
        argument.type = NavType.BoolType
        argument.defaultValue = false
    }

    override fun invoke(argument: NavArgumentBuilder) = configureBooleanArgument(argument)
}
