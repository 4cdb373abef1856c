/*
 * Supplies a NavActionBuilder configuration as a Function1; invoking it only sets the action's
 * destination id to 5.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

internal object SwpNavGraphAction48_4 : Function1<NavActionBuilder, Unit> {
    override fun invoke(p1: NavActionBuilder): Unit = p1.configureAction()

    @JvmName(name = "configureAction")
    private fun NavActionBuilder.configureAction() {
        // destinationId
        this.destinationId = 5
    }
}
