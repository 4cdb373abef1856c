/*
 * Shows one forum list, chosen by a ForumListType, inside the shared list-and-toolbar base
 * fragment, with a forum offline screen. createInstance puts the list type, as a string, and a
 * created-item flag into the arguments, where the view model can read them. The view model's
 * singlePage flag decides whether the toolbar shows. When singlePage is false, the list gets a top
 * padding instead. The adapter tags clicks with the list type's name and passes them on to the
 * view model.
 */
package com.mitanix.feature_forum.ui.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.baseapp.ui.view.fragment.BaseSwpListToolbarFragment
import com.mitanix.baseapp.ui.view.view.OfflineScreenModuleType
import com.mitanix.baseapp.ui.view.view.OfflineScreenView
import com.mitanix.component_forum.domain.entity.ForumListItem
import com.mitanix.component_forum.domain.entity.ForumListType
import com.mitanix.feature_forum.R
import com.mitanix.feature_forum.databinding.ForumListFragmentBinding
import com.mitanix.feature_forum.ui.adapter.ForumListAdapter
import com.mitanix.feature_forum.ui.viewmodel.ForumListViewModel
import org.jetbrains.anko.dimen
import org.jetbrains.anko.support.v4.withArguments

class ForumListFragment :
        BaseSwpListToolbarFragment<ForumListFragmentBinding, ForumListViewModel, ForumListItem>(
                ForumListViewModel::class,
                R.layout.forum_list_fragment) {

    companion object {
        /**
         * The type is stored by toString, so reading it back must parse that same string form.
         */
        fun createInstance(forumListType: ForumListType, newForumItemCreated: Boolean): ForumListFragment {
            return ForumListFragment().withArguments(
                    "forumListType" to forumListType.toString(),
                    "forumItemCreated" to newForumItemCreated)
        }
    }

    override val analyticsScreenName: String? = null

    override val showOfflineScreenBottomPadding: Boolean = true

    override var offlineScreenType: OfflineScreenView.ScreenType? =
            OfflineScreenView.ScreenType.ONLY_OFFLINE_SCREEN

    override var offlineScreenModuleType: OfflineScreenModuleType? =
            OfflineScreenModuleType.FORUM

    /**
     * Lazy, so viewModel is read only on first access and not at construction.
     */
    override val showToolbar: Boolean by lazy { viewModel.singlePage }

    override val toolbarTitleResId by lazy {
        // Types without their own name resource fall back to the "all" label.
        viewModel.forumListType.typeNameResId ?: R.string.forum_label_all
    }

    override val listAdapter: ForumListAdapter by lazy {
        ForumListAdapter(viewModel.forumListType.name) { item, listName, position, extras ->
            viewModel.onItemClick(item, listName, position, extras)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!viewModel.singlePage) {
            // Adds top padding to the list when it is not shown as a single page
            (this.view?.findViewById<View>(R.id.recyclerView) as RecyclerView).run {
                // Only the top padding changes; left, right and bottom keep their current values.
                setPadding(paddingLeft, requireActivity().dimen(R.dimen.dimen_16), paddingRight, paddingBottom)
            }
        }
    }
}
