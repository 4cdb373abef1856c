/*
 * Supplies the dashboard pages: one MainboardFragment for each DashboardType, in list order. Each
 * fragment gets its type and showToolbar set to false. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
 * only the current page's fragment is resumed.
 */
package com.mitanix.feature_dashboard.ui.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.feature_dashboard.ui.view.MainboardFragment
import org.jetbrains.anko.support.v4.withArguments

class DashboardPagerAdapter(
    val context: Context,
    fm: FragmentManager,
    private val dashboardFragmentMap: List<DashboardType>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int = dashboardFragmentMap.size

    /**
     * A new fragment is built on each call, and its arguments carry the dashboard type and
     * showToolbar.
     */
    override fun getItem(position: Int): Fragment = MainboardFragment().withArguments(
        "dashboardType" to dashboardFragmentMap[position],
        "showToolbar" to false
    )

    /**
     * In the isSlGreenAppFamily family the title is read from the slgTitleRes string resource;
     * otherwise swpTitleRes is returned as it is.
     */
    override fun getPageTitle(position: Int): CharSequence =
        if (BuildingConfig.isSlGreenAppFamily()) context.getString(dashboardFragmentMap[position].slgTitleRes)
        else dashboardFragmentMap[position].swpTitleRes
}
