/*
 * Points a navigation action at the R.id.navForum destination, with invoke forwarding so the
 * object stands in for an action builder lambda.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R

internal object SwpGraphAction52_3 : (NavActionBuilder) -> Unit {
    fun configureForum(action: NavActionBuilder) {
        action.destinationId = R.id.navForum
    }

    override fun invoke(action: NavActionBuilder) = configureForum(action)
}
