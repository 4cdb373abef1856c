/*
 * Sets the action's destination to R.id.navAboutSwp, exactly the target SwpGraphLambda2 sets,
 * despite the different method name used here.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R
import kotlin.jvm.internal.Lambda

internal class SwpGraphLambda20 : Lambda<Unit>(1), (NavActionBuilder) -> Unit {
    fun configureActionToAboutSwpFromDestination20(action: NavActionBuilder) {
        action.destinationId = R.id.navAboutSwp
    }

    override fun invoke(p1: NavActionBuilder) = configureActionToAboutSwpFromDestination20(p1)

    companion object {
        val instance = SwpGraphLambda20()
    }
}
