/*
 * Binds the onboarding widget as a horizontal pager of guide pages with a worm dots indicator. The
 * paging is inherited from BaseViewPagerWidgetViewHolder, which receives the shared scroll-state
 * map. This class supplies the pager, adapter and indicator through overrides and adds only the
 * header. Its bind calls the base bind first and then sets the header.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.os.Parcelable
import java.io.Serializable
import com.mitanix.feature_dashboard.ui.adapter.BaseWidgetPagerAdapter
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.mitanix.baseapp.ui.view.view.dotsindicator.SwpWormDotsIndicator
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.ui.adapter.GuideWidgetPagerAdapter
import com.mitanix.feature_dashboard.ui.adapter.WidgetAdapter

class OnboardingWidgetViewHolder(
    item: View,
    onActionClickListener: WidgetAdapter.OnWidgetActionClickListener,
    outerRecycledViewPool: RecyclerView.RecycledViewPool,
    widgetScrollStates: MutableMap<String, Parcelable>,
) : BaseViewPagerWidgetViewHolder<WidgetContent.OnboardingItem>(item, widgetScrollStates) {
    private val headerText = item.findViewById<TextView>(R.id.txtWidgetHeader)
    private val guidePager = item.findViewById<ViewPager2>(R.id.viewPagerGuides)
    private val dotsIndicator = item.findViewById<SwpWormDotsIndicator>(R.id.wormDotsIndicator)

    override val widgetType: WidgetTypeJson = WidgetTypeJson.ONBOARDING
    override val viewPager get() = guidePager
    /**
     * Created once per holder. widgetType must stay declared above this line, because initializers
     * run in declaration order; moving it below would hand the adapter a null type. The outer
     * recycled view pool is passed on to the guide adapter.
     */
    override val pagerAdapter: BaseWidgetPagerAdapter<Serializable, *> = GuideWidgetPagerAdapter(widgetType, outerRecycledViewPool, onActionClickListener)
    override val wormDotsIndicator get() = dotsIndicator

    override fun bind(widget: Widget, data: List<WidgetContent.OnboardingItem>, onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit) {
        super.bind(widget, data, onHeaderClickListener)
        // With no name resource, the header keeps whatever text and listener it already had. The
        // click is wired only when the name is marked clickable, and it reports the name with a
        // null id.
        widget.name.nameResId?.let {
            headerText.setText(it)
            if (widget.name.isHeaderClickable) {
                headerText.setOnClickListener { onHeaderClickListener(widget.name, null) }
            }
        }
    }
}
