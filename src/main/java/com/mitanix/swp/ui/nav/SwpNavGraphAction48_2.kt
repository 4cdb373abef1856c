/*
 * Function1 configuring a NavActionBuilder: invoke sets destination id 44, then calls popUpTo(42),
 * so the pop-up bound and the target differ.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

internal object SwpNavGraphAction48_2 : Function1<NavActionBuilder, Unit> {
    override fun invoke(p1: NavActionBuilder): Unit = p1.configureAction()

    @JvmName(name = "configureAction")
    private fun NavActionBuilder.configureAction() {
        // destinationId
        this.destinationId = 44
        // popUpToInclusive
        this.popUpTo(42)
    }
}
