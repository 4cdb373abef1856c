/*
 * Binds the lunch-menu dashboard widget by supplying the base pager holder with its ViewPager2,
 * dots indicator and a canteen page adapter; bind is not overridden, so all binding comes from
 * BaseViewPagerWidgetViewHolder.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.mitanix.baseapp.ui.view.view.dotsindicator.SwpWormDotsIndicator
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.ui.adapter.CanteenWidgetPagerAdapter
import com.mitanix.feature_dashboard.ui.adapter.WidgetAdapter

class LunchMenuWidgetViewHolder(
    item: View,
    onActionClickListener: WidgetAdapter.OnWidgetActionClickListener,
    outerRecycledViewPool: RecyclerView.RecycledViewPool,
    widgetScrollStates: MutableMap<String, Parcelable>
) : BaseViewPagerWidgetViewHolder<WidgetContent.LunchMenuItem>(item, widgetScrollStates) {

    override val widgetType = WidgetTypeJson.LUNCHMENU
    override val viewPager = item.findViewById<ViewPager2>(R.id.viewPagerLunchMenu)
    override val wormDotsIndicator = item.findViewById<SwpWormDotsIndicator>(R.id.wormDotsIndicator)
    /**
     * The pool given by the caller is passed straight to the page adapter, and this holder keeps
     * no reference of its own to it.
     */
    override val pagerAdapter = CanteenWidgetPagerAdapter(outerRecycledViewPool, onActionClickListener)
}
