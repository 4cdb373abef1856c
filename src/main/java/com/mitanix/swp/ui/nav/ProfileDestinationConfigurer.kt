/*
 * Points a navigation action at the profile destination and changes nothing else about it.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder

internal object ProfileDestinationConfigurer : (NavActionBuilder) -> Unit {
    override fun invoke(navAction: NavActionBuilder) {
        navAction.destinationId = Dest.profile
    }
}
