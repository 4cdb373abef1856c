/*
 * Provides a reusable action block that sets the destination to R.id.navAboutSwp; invoke forwards
 * to the named method, so either call works.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R
import kotlin.jvm.internal.Lambda

internal class SwpGraphLambda2 : Lambda<Unit>(1), (NavActionBuilder) -> Unit {
    fun configureActionToAboutSwp(action: NavActionBuilder) {
        action.destinationId = R.id.navAboutSwp
    }

    override fun invoke(p1: NavActionBuilder) = configureActionToAboutSwp(p1)

    companion object {
        val instance = SwpGraphLambda2()
    }
}
