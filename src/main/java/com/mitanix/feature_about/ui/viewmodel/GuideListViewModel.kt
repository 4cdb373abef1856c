/*
 * Drives the guide list screen: paging and refresh come from the base list class over an injected
 * guides repository, and tapping a card sends a CardTap analytics event with the guide id before
 * navigating to that guide's detail.
 */
package com.mitanix.feature_about.ui.viewmodel

import androidx.navigation.fragment.FragmentNavigator
import com.mitanix.baseapp.ui.viewmodel.BaseSwpListFragmentViewModel
import com.mitanix.component_about.data.repository.GuidesRepository
import com.mitanix.component_about.domain.entity.Guide
import com.mitanix.feature_about.domain.nav.AboutNavigator
import org.koin.core.component.inject

internal class GuideListViewModel : BaseSwpListFragmentViewModel<GuidesRepository>() {
    override val analyticsEventName = "ContentEvents"
    override val analyticsContext = "guides"
    override val actionNameRefreshSwiped = "RefreshSwiped"
    override val actionNameLoadMore = "MoreLoad"

    /**
     * Resolved on first use, so the navigator is looked up only when a card is tapped.
     */
    private val navigatorLazy = inject<AboutNavigator>()
    private val navigator get() = navigatorLazy.value

    private val listRepositoryLazy = inject<GuidesRepository>()
    override val listRepository get() = listRepositoryLazy.value

    fun onClickGuideItem(
        guide: Guide,
        listName: String?,
        position: Int,
        extras: FragmentNavigator.Extras?
    ) {
        // Analytics is sent before navigation, tagged with the guide id as a string.
        sendAnalytics(
            actionName = "CardTap",
            itemId = guide.id.toString(),
            actionContextName = "guide"
        )
        navigator.actionFromGuideListToGuideDetail(
            guideId = guide.id,
            listName = listName,
            position = position,
            extras = extras
        )
    }
}
