/*
 * Provides a shared NavActionBuilder block that assigns the literal destination id 15 and changes
 * nothing else on the action.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import kotlin.jvm.internal.Lambda

internal class SwpGraphLambda18 : Lambda<Unit>(1), (NavActionBuilder) -> Unit {
    fun configureActionToDestination15(action: NavActionBuilder) {
        action.destinationId = 15
    }

    override fun invoke(p1: NavActionBuilder) = configureActionToDestination15(p1)

    companion object {
        val instance = SwpGraphLambda18()
    }
}
