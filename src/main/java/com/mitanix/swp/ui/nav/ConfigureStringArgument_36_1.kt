/*
 * Gives a navigation argument the string type and touches nothing else on the builder.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import kotlin.jvm.internal.Lambda

internal class ConfigureStringArgument_36_1 : Lambda<Unit>(1),
    Function1<NavArgumentBuilder, Unit> {
    override fun invoke(argument: NavArgumentBuilder) {
        argument.type = NavType.StringType
    }

    public companion object {
        /**
         * A single instance reused wherever this configuration is needed.
         */
        public val INSTANCE: ConfigureStringArgument_36_1 = ConfigureStringArgument_36_1()
    }
}
