/*
 * Marks a navigation argument as a string array that accepts null, leaving its default value
 * unset.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import kotlin.jvm.internal.Lambda

internal class ConfigureNullableStringArrayArgument_37_1 : Lambda<Unit>(1),
    Function1<NavArgumentBuilder, Unit> {
    override fun invoke(argument: NavArgumentBuilder) {
        argument.type = NavType.StringArrayType
        argument.nullable = true
    }

    public companion object {
        /**
         * One shared instance serves every caller, as the class keeps no state of its own.
         */
        public val INSTANCE: ConfigureNullableStringArrayArgument_37_1 =
                ConfigureNullableStringArrayArgument_37_1()
    }
}
