package com.mitanix.swp.ui.nav

import androidx.navigation.NavActionBuilder
import com.mitanix.swp.R

/**
 * Targets the forum graph and pops back to the nested forum detail destination, keeping it because
 * inclusive stays at its default.
 */
internal object ForumNavigationConfigurer : (NavActionBuilder) -> Unit {
    override fun invoke(navAction: NavActionBuilder) {
        navAction.destinationId = R.id.navForum
        navAction.popUpTo(Dest.nestedForumDetail)
    }
}
