/*
 * Supplies a swipeable poll widget to the shared pager base class: the ViewPager2, its worm dots
 * indicator, a widget type and a poll pager adapter. The base class receives the
 * widgetScrollStates map, which maps strings to Parcelable states.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.os.Parcelable
import java.io.Serializable
import com.mitanix.feature_dashboard.ui.adapter.BaseWidgetPagerAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.mitanix.baseapp.ui.view.view.dotsindicator.SwpWormDotsIndicator
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.ui.adapter.PollWidgetPagerAdapter
import com.mitanix.feature_dashboard.ui.adapter.WidgetAdapter

class PollWidgetViewHolder(
    item: View,
    onActionClickListener: WidgetAdapter.OnWidgetActionClickListener,
    outerRecycledViewPool: RecyclerView.RecycledViewPool,
    widgetScrollStates: MutableMap<String, Parcelable>
) : BaseViewPagerWidgetViewHolder<WidgetContent.PollItem>(item, widgetScrollStates) {

    override val viewPager: ViewPager2 = item.findViewById(R.id.viewPagerPolls)
    override val wormDotsIndicator: SwpWormDotsIndicator =
        item.findViewById(R.id.wormDotsIndicator)

    /**
     * Reports LUNCHMENU as the widget type handed to the base class.
     */
    override val widgetType: WidgetTypeJson = WidgetTypeJson.LUNCHMENU

    /**
     * The adapter gets the outer RecycledViewPool, so nested item views can be reused across
     * holders, and forwards poll actions to onActionClickListener.
     */
    override val pagerAdapter: BaseWidgetPagerAdapter<Serializable, *> = PollWidgetPagerAdapter(outerRecycledViewPool, onActionClickListener)
}
