/*
 * Function1 configuring a NavActionBuilder: invoke sets destination id 40 and calls popUpTo(40),
 * making one id both target and pop-up bound.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

internal object SwpNavGraphAction47_1 : Function1<NavActionBuilder, Unit> {
    override fun invoke(p1: NavActionBuilder): Unit = p1.configureAction()

    @JvmName(name = "configureAction")
    private fun NavActionBuilder.configureAction() {
        // destinationId
        this.destinationId = 40
        // popUpToInclusive
        this.popUpTo(40)
    }
}
