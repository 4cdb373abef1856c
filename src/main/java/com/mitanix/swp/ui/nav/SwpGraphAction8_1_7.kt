/*
 * Points a navigation action at the R.id.navMenu destination, with invoke forwarding so the object
 * stands in for an action builder lambda.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R

internal object SwpGraphAction8_1_7 : (NavActionBuilder) -> Unit {
    fun configureMenu(action: NavActionBuilder) {
        action.destinationId = R.id.navMenu
    }

    override fun invoke(action: NavActionBuilder) = configureMenu(action)
}
