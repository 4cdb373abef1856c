/*
 * Sets the popUpTo inclusive flag, deciding whether the target destination itself is removed.
 */
package com.mitanix.swp.ui.nav

import androidx.navigation.PopUpToBuilder

private class PopUpToConfigurer(private val inclusive: Boolean) : (PopUpToBuilder) -> Unit {
    override fun invoke(b: PopUpToBuilder) {
        b.inclusive = inclusive
    }
}
