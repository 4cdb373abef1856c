/*
 * Backs a forum list screen. The Bundle's "forumListType" string selects both the ForumListType
 * enum, which supplies the analytics context, and the Koin-named ForumListRepository the base list
 * class loads from. Card taps log a "CardTap" event and then open the item's detail screen.
 */
package com.mitanix.feature_forum.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.FragmentNavigator
import com.mitanix.baseapp.ui.viewmodel.BaseSwpListFragmentViewModel
import com.mitanix.component_forum.data.repository.ForumListRepository
import com.mitanix.component_forum.domain.entity.ForumListItem
import com.mitanix.component_forum.domain.entity.ForumListType
import com.mitanix.feature_forum.ui.ForumNavigator
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class ForumListViewModel(override val arguments: Bundle?) :
    BaseSwpListFragmentViewModel<ForumListRepository>() {

    /**
     * Resolved on first read. A null Bundle or missing key throws, and valueOf throws for a string
     * that matches no constant.
     */
    private val lazyForumListType = lazy { arguments?.getString("forumListType")?.let { ForumListType.valueOf(it) } ?: throw Exception() }
    private val lazySinglePage = lazy { arguments?.getBoolean("singlePage") ?: false }
    /**
     * Starts false and is overwritten in init from the Bundle, so it is null only when there is no
     * Bundle. Each pause resets it to false.
     */
    private var forumItemCreated: Boolean? = false

    override val analyticsEventName: String = "ContentEvents"
    private val lazyAnalyticsContext = lazy { forumListType.analyticsContext }
    override val analyticsContext: String?
        get() = lazyAnalyticsContext.value
    override val actionNameRefreshSwiped = "RefreshSwiped"
    override val actionNameLoadMore = "MoreLoad"

    private val navigator: ForumNavigator by inject()

    // The repository is bound in Koin under the name of the list type
    private val lazyListRepository: Lazy<ForumListRepository> =
        inject(named(arguments?.getString("forumListType")!!))
    /**
     * The name string is read and null-checked while the view model is built, so a missing key
     * fails at construction rather than on first use; only the lookup itself is deferred.
     */
    override val listRepository: ForumListRepository get() = lazyListRepository.value

    init {
        forumItemCreated = arguments?.getBoolean("forumItemCreated")
    }

    val forumListType get() = lazyForumListType.value
    val singlePage get() = lazySinglePage.value

    fun onItemClick(
        forumListItem: ForumListItem,
        listName: String?,
        position: Int,
        extras: FragmentNavigator.Extras?
    ) {
        // The event is sent before the !! checks below, so an item with a null type or id is still
        // logged before navigation throws.
        this.sendAnalytics(
            itemId = forumListItem.itemId?.toString(),
            actionName = "CardTap",
            actionContextName = analyticsContext
        )

        navigator.actionFromForumListToForumDetail(
            forumItemType = forumListItem.itemType!!,
            forumItemId = forumListItem.itemId!!,
            listName = listName,
            position = position,
            extras = extras
        )
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        forumItemCreated = false
    }
}
