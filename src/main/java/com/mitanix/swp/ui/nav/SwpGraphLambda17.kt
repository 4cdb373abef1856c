/*
 * Sets any given navigation action's destination id to the fixed number 14 through a single shared
 * function instance.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import kotlin.jvm.internal.Lambda

internal class SwpGraphLambda17 : Lambda<Unit>(1), (NavActionBuilder) -> Unit {
    fun configureActionToDestination14(action: NavActionBuilder) {
        action.destinationId = 14
    }

    override fun invoke(p1: NavActionBuilder) = configureActionToDestination14(p1)

    companion object {
        val instance = SwpGraphLambda17()
    }
}
