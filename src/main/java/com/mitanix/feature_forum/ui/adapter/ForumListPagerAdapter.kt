/*
 * Shows one forum list page for each ForumListType in a pager, creating each page's fragment the
 * first time it is asked for and caching it beside its type. submitList has to run first, because
 * until then the pager has zero pages.
 */
package com.mitanix.feature_forum.ui.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.mitanix.component_forum.domain.entity.ForumListType
import com.mitanix.feature_forum.ui.view.ForumListFragment

class ForumListPagerAdapter(private val context: Context?, fm: FragmentManager, private val newForumItemCreated: Boolean) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var listItems: MutableList<Pair<ForumListType, ForumListFragment?>> = mutableListOf()

    /**
     * On the first request for a position this creates a fragment from that position's type and
     * the adapter-wide newForumItemCreated flag, then stores it so later calls reuse it.
     */
    override fun getItem(position: Int): Fragment =
        listItems[position].second ?: ForumListFragment.createInstance(
            listItems[position].first,
            newForumItemCreated
        ).also {
            listItems[position] = Pair(listItems[position].first, it)
        }

    override fun getCount(): Int = listItems.size

    /**
     * Returns null when there is no context or when the type has no title resource.
     */
    override fun getPageTitle(position: Int): CharSequence? { return context?.getString(listItems[position].first.typeNameResId ?: return null) }

    fun submitList(forumListTypes: List<ForumListType>) {
        // Pairs each type with no fragment yet, so every page is built again on demand.
        listItems = forumListTypes.map {
            Pair(it, null)
        }.toMutableList()
        notifyDataSetChanged()
    }

}
