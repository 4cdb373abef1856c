/*
 * Shows the forum lists as tabs in a view pager and adds a create action to the options menu that
 * appears only when allowed. setupObservers sends the view model's forumListTypes to the pager
 * adapter and sends appState to onAppStateChanged. onAppStateChanged reports an analytics screen
 * name for the auth state. For verified or signed-in users with forum permission, it also sets
 * canCreateForumItem and invalidates the menu, so that onPrepareOptionsMenu recomputes the item's
 * visibility.
 */
package com.mitanix.feature_forum.ui.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.databinding.BaseListsFragmentBinding
import com.mitanix.baseapp.domain.entity.AppState
import com.mitanix.baseapp.domain.entity.AuthState
import com.mitanix.baseapp.ui.view.fragment.BaseSwpViewPagerFragment
import com.mitanix.baseapp.ui.view.view.OfflineScreenModuleType
import com.mitanix.baseapp.ui.view.view.OfflineScreenView
import com.mitanix.component_forum.domain.entity.ForumListType
import com.mitanix.feature_forum.R
import com.mitanix.feature_forum.ui.adapter.ForumListPagerAdapter
import com.mitanix.feature_forum.ui.viewmodel.ForumListsViewModel

class ForumListsFragment :
    BaseSwpViewPagerFragment<BaseListsFragmentBinding, ForumListsViewModel>(
        ForumListsViewModel::class,
        R.layout.base_lists_fragment
    ) {

    override val toolbarTitleResId: Int = R.string.forum_label_header

    override val tabLayout: TabLayout
        get() = binding.tabLayout

    override val viewPager: ViewPager
        get() = binding.viewPager

    /**
     * Lazy, so requireContext and childFragmentManager are read only on first use, once the
     * fragment is attached; the adapter also receives the view model's newForumItemCreated.
     */
    override val pagerAdapter: ForumListPagerAdapter by lazy {
        ForumListPagerAdapter(
            requireContext(),
            childFragmentManager,
            viewModel.newForumItemCreated
        )
    }

    override var offscreenPageAmount: Int = 4

    /**
     * Starts false and is only ever set to true in onAppStateChanged; nothing here resets it, so
     * once permission is seen it stays true for this fragment instance.
     */
    private var canCreateForumItem: Boolean = false

    override var offlineScreenType: OfflineScreenView.ScreenType? =
        OfflineScreenView.ScreenType.ALL_TYPE_OF_SCREENS

    override var offlineScreenModuleType: OfflineScreenModuleType? = OfflineScreenModuleType.FORUM

    override val onLoginClickedCallback: () -> Unit = {
        viewModel.onClickLogInNow()
    }

    override val onRequestVerificationClickedCallback: () -> Unit = {
        viewModel.onClickRequestVerification()
    }

    override val analyticsScreenName: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, the menu callbacks below are never invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun setupObservers() {
        with(viewModel) {
            forumListTypes.observe(viewLifecycleOwner) { updateForumListTabs(it) }
            appState.observe(viewLifecycleOwner) { onAppStateChanged(it) }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.forum_list_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_forum_list_create -> {
                viewModel.onClickCreateForumItem()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The Elvis operator binds tighter than &&, so a null settings value counts as disabled;
        // the item shows only when both flags are true.
        menu.findItem(R.id.menu_forum_list_create)?.isVisible =
            canCreateForumItem && viewModel.settings.value?.forumsAndMarketEnabled ?: false
    }

    private fun updateForumListTabs(list: List<ForumListType>) {
        (viewPager.adapter as ForumListPagerAdapter).submitList(list)
        // With zero or one list type the tab strip is hidden.
        binding.tabLayout.setVisibleOrGone(list.size > 1)

        // Select the tab matching the requested forum item type once, then clear the request
        viewModel.forumItemType?.let {
            // Tabs are matched by name, so if the requested type equals the third tab's name, the
            // pager moves to index 2.
            viewPager.currentItem = list.indexOf(list.firstOrNull { tab -> tab.name == it.name })
            // Clearing the request keeps later list updates from jumping back to this tab.
            viewModel.forumItemType = null
        }
    }

    private fun onAppStateChanged(state: AppState?) {
        // A null state falls through to the else branch and reports "Forum_NotLoggedIn".
        firebaseAnalytics.setCurrentScreen(
            requireActivity(),
            when (state?.authState) {
                AuthState.VERIFIED,
                AuthState.SIGNED_IN -> {
                    // Both conditions are needed: the auth state must be verified or signed in,
                    // and userForumPermission must be true. invalidateOptionsMenu then makes
                    // onPrepareOptionsMenu run again with the new flag.
                    if (viewModel.userForumPermission) {
                        canCreateForumItem = true
                        activity?.invalidateOptionsMenu()
                    }
                    "Forum_Create"
                }
                AuthState.MANUAL_VERIFICATION_WAITING,
                AuthState.MANUAL_VERIFICATION_REQUIRED,
                AuthState.NOT_VERIFIED -> {
                    "Forum_NotVerified"
                }
                else -> {
                    "Forum_NotLoggedIn"
                }
            },
            null
        )
    }
}
