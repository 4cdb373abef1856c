/*
 * Provides one reusable NavActionBuilder block that assigns the literal destination id 39 and
 * leaves everything else unchanged.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import kotlin.jvm.internal.Lambda

internal class SwpGraphLambda25 : Lambda<Unit>(1), (NavActionBuilder) -> Unit {
    fun configureActionToDestination39(action: NavActionBuilder) {
        action.destinationId = 39
    }

    override fun invoke(p1: NavActionBuilder) = configureActionToDestination39(p1)

    companion object {
        val instance = SwpGraphLambda25()
    }
}
