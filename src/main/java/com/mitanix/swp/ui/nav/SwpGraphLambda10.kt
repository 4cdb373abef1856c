/*
 * Provides one shared action block that points any NavActionBuilder it receives at R.id.navEvent,
 * and returns nothing.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R
import kotlin.jvm.internal.Lambda

internal class SwpGraphLambda10 : Lambda<Unit>(1), (NavActionBuilder) -> Unit {
    fun configureActionToEvent(action: NavActionBuilder) {
        action.destinationId = R.id.navEvent
    }

    override fun invoke(p1: NavActionBuilder) = configureActionToEvent(p1)

    companion object {
        val instance = SwpGraphLambda10()
    }
}
