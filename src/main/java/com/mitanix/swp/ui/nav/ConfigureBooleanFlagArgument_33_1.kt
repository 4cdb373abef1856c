/*
 * Sets up a navigation argument as a Boolean whose value is false whenever the route leaves it
 * out.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import kotlin.jvm.internal.Lambda

internal class ConfigureBooleanFlagArgument_33_1 : Lambda<Unit>(1),
    Function1<NavArgumentBuilder, Unit> {
    override fun invoke(argument: NavArgumentBuilder) {
        argument.type = NavType.BoolType
        argument.defaultValue = false
    }

    public companion object {
        /**
         * The class keeps no state, so this one instance is shared by every use.
         */
        public val INSTANCE: ConfigureBooleanFlagArgument_33_1 = ConfigureBooleanFlagArgument_33_1()
    }
}
