/*
 * Points a navigation action at the R.id.navEvent destination, with invoke forwarding so the
 * object stands in for an action builder lambda.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R

internal object SwpGraphAction52_4 : (NavActionBuilder) -> Unit {
    fun configureEvent(action: NavActionBuilder) {
        action.destinationId = R.id.navEvent
    }

    override fun invoke(action: NavActionBuilder) = configureEvent(action)
}
