/*
 * Renders the guides widget as a horizontal pager with a worm dots indicator and a header. The
 * base class receives the shared scroll-state map and reads the overridden pager, indicator,
 * widget type and adapter. bind runs the base bind first, then fills the header.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.os.Parcelable
import java.io.Serializable
import com.mitanix.feature_dashboard.ui.adapter.BaseWidgetPagerAdapter
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.mitanix.baseapp.ui.view.view.dotsindicator.SwpWormDotsIndicator
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.ui.adapter.GuideWidgetPagerAdapter
import com.mitanix.feature_dashboard.ui.adapter.WidgetAdapter

class GuideWidgetViewHolder(
        item: View,
        onActionClickListener: WidgetAdapter.OnWidgetActionClickListener,
        outerRecycledViewPool: RecyclerView.RecycledViewPool,
        widgetScrollStates: MutableMap<String, Parcelable>
): BaseViewPagerWidgetViewHolder<WidgetContent.GuideItem>(item, widgetScrollStates) {

    private val headerText: TextView = item.findViewById(R.id.txtWidgetHeader)
    override val viewPager: ViewPager2 = item.findViewById(R.id.viewPagerGuides)
    override val wormDotsIndicator: SwpWormDotsIndicator = item.findViewById(R.id.wormDotsIndicator)

    /**
     * Fixed to ABOUT_GUIDES for every instance, whatever widget is later bound.
     */
    override val widgetType: WidgetTypeJson = WidgetTypeJson.ABOUT_GUIDES

    /**
     * This must stay below widgetType, because initializers run in declaration order and moving it
     * up would hand the adapter an unset widgetType. One adapter is built per holder, and it
     * shares the outer recycled view pool.
     */
    override val pagerAdapter: BaseWidgetPagerAdapter<Serializable, *> = GuideWidgetPagerAdapter(widgetType, outerRecycledViewPool, onActionClickListener)

    private fun onHeaderClicked(onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit,
                                widget: Widget, view: View) {
        // A header tap reports the widget name with a null id.
        onHeaderClickListener.invoke(widget.name, null)
    }

    override fun bind(widget: Widget, data: List<WidgetContent.GuideItem>, onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit) {
        super.bind(widget, data, onHeaderClickListener)

        // The header text is set only when the widget name has a string resource. The click
        // handler is attached only when that header is also clickable.
        widget.name.nameResId?.let { nameResId ->
            headerText.setText(nameResId)
            if (widget.name.isHeaderClickable)
                headerText.setOnClickListener { view ->
                    onHeaderClicked(onHeaderClickListener, widget, view)
                }
        }
    }
}
