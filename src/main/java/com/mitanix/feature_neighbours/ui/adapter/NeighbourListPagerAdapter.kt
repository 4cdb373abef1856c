/*
 * Builds one NeighbourListFragment page per (location id, title) pair in data and uses the pair's
 * second value as the page title. Only the visible page's fragment is resumed.
 */
package com.mitanix.feature_neighbours.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.mitanix.feature_neighbours.ui.view.NeighbourListFragment
import org.jetbrains.anko.support.v4.withArguments

class NeighbourListPagerAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Setting a new list, or null for no pages, makes the pager recount and rebuild its pages.
     */
    var data: List<Pair<Long, String>>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount(): Int {
        return data?.size ?: 0
    }

    override fun getItem(position: Int): Fragment {
        // The pair's location id is passed to the new page as the "locationId" argument.
        return NeighbourListFragment().withArguments(
            "locationId" to data?.get(position)?.first
        )
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return data?.get(position)?.second
    }
}
