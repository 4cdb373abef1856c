/*
 * Points a navigation action at R.id.navMenu through one shared instance that can stand in for a
 * NavActionBuilder block.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R
import kotlin.jvm.internal.Lambda

internal class SwpGraphLambda19 : Lambda<Unit>(1), (NavActionBuilder) -> Unit {
    fun configureActionToMenu(action: NavActionBuilder) {
        action.destinationId = R.id.navMenu
    }

    override fun invoke(p1: NavActionBuilder) = configureActionToMenu(p1)

    companion object {
        val instance = SwpGraphLambda19()
    }
}
