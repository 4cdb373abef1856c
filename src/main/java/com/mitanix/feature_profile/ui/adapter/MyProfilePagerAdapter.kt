/*
 * Feeds a pager from an ordered map of tab titles to fragment classes. Only the visible page's
 * fragment is resumed, as BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT sets.
 */
package com.mitanix.feature_profile.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import kotlin.reflect.KClass

/**
 * One page per map entry, in the map's order: the key is the tab title and the value the class of
 * the page's fragment, created new for each page.
 */
class MyProfilePagerAdapter(
    fm: FragmentManager,
    private val pages: LinkedHashMap<String, KClass<out Fragment>>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = pages.size

    override fun getItem(position: Int): Fragment =
        pages.values.elementAt(position).java.newInstance()

    override fun getPageTitle(position: Int): CharSequence = pages.keys.elementAt(position)
}
