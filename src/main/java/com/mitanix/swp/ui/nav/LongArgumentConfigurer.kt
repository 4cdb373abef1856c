/*
 * Configures a navigation argument as a long that reads 0 when absent, so absence and an id of 0
 * look alike.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object LongArgumentConfigurer : (NavArgumentBuilder) -> Unit {
    override fun invoke(argument: NavArgumentBuilder) {
        argument.type = NavType.LongType
        argument.defaultValue = 0L
    }
}
