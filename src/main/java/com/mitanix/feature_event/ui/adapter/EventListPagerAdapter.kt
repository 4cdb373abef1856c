/*
 * Pages through event lists with one EventListFragment per list type. Each fragment is created the
 * first time its position is requested and is cached beside its type. Page titles come from the
 * type's string resource, or are null when the type has no resource or the context is null.
 */
package com.mitanix.feature_event.ui.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.mitanix.component_event.domain.entity.EventListType
import com.mitanix.feature_event.ui.view.EventListFragment

class EventListPagerAdapter(
    private val context: Context?,
    fm: FragmentManager
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var listTypeFragments: MutableList<Pair<EventListType, EventListFragment?>> = mutableListOf()

    override fun getCount(): Int = listTypeFragments.size

    override fun getItem(position: Int): Fragment {
        var fragment: EventListFragment? = listTypeFragments[position].second

        if (fragment === null) {
            fragment = EventListFragment.createInstance(listTypeFragments[position].first)

            // Storing the fragment makes later calls for this position return the same instance.
            listTypeFragments[position] = listTypeFragments[position].first to fragment
        }
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence? = listTypeFragments[position].first.typeNameResId?.let {
         context?.getString(it)
    }

    /**
     * Reporting every page as gone makes the pager rebuild all pages after notifyDataSetChanged.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    /**
     * Replacing the list drops every cached fragment, so fresh ones are created per type.
     */
    fun submitList(forumListTypes: List<EventListType>) {
        listTypeFragments = forumListTypes
            .map { filterType ->
                filterType to null
            }
            .toMutableList()

        notifyDataSetChanged()
    }
}
