/*
 * Exposes the forum and event graph resource ids as compile-time constants.
 */
package com.mitanix.swp.ui.nav

import com.mitanix.swp.R

object Navigation {
    const val community = R.id.navForum
    const val event = R.id.navEvent
}
