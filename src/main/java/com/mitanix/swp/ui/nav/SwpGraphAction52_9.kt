/*
 * Points a navigation action at the R.id.navAboutSwp destination, with invoke forwarding so the
 * object stands in for an action builder lambda.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R

internal object SwpGraphAction52_9 : (NavActionBuilder) -> Unit {
    fun configureAboutSwp(action: NavActionBuilder) {
        action.destinationId = R.id.navAboutSwp
    }

    override fun invoke(action: NavActionBuilder) = configureAboutSwp(action)
}
