/*
 * Function1 configuring a NavArgumentBuilder: invoke declares the argument as NavType.BoolType
 * with default false, so navigation without a value reads false.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object SwpNavGraphArgument48_1 : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(p1: NavArgumentBuilder): Unit = p1.configureArgument()

    @JvmName(name = "configureArgument")
    private fun NavArgumentBuilder.configureArgument() {
        // type
        this.type = NavType.BoolType
        // defaultValue
        this.defaultValue = false
    }
}
