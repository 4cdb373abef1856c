/*
 * Configures a navigation action as a Function1 over NavActionBuilder: invoke sets destination id
 * 27, then calls popUpTo with inclusive false.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

internal object SwpNavGraphAction39_1 : Function1<NavActionBuilder, Unit> {
    override fun invoke(p1: NavActionBuilder): Unit = p1.configureAction()

    @JvmName(name = "configureAction")
    private fun NavActionBuilder.configureAction() {
        // destinationId
        this.destinationId = 27
        // popUpToInclusive
        this.popUpTo(inclusive = false)
    }
}
