/*
 * Binds the access-card dashboard widget. It supplies BaseViewPagerWidgetViewHolder with an
 * access-card page adapter, a ViewPager2 and a worm dots indicator, and passes the shared
 * scroll-state map to it. bind hands the page data to the base class first, then sets the header
 * text, and for a clickable header it routes taps to the caller's listener.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.mitanix.baseapp.ui.view.view.dotsindicator.SwpWormDotsIndicator
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.ui.adapter.AccessCardWidgetPagerAdapter
import com.mitanix.feature_dashboard.ui.adapter.WidgetAdapter

class LicensePlateViewHolder(
    item: View,
    onActionClickListener: WidgetAdapter.OnWidgetActionClickListener,
    widgetScrollStates: MutableMap<String, Parcelable>
) : BaseViewPagerWidgetViewHolder<AccessCard>(item, widgetScrollStates) {

    private val headerText = item.findViewById<TextView>(R.id.txtWidgetHeader)

    override val widgetType = WidgetTypeJson.ACCESS
    override val viewPager = item.findViewById<ViewPager2>(R.id.viewPagerCards)
    override val wormDotsIndicator = item.findViewById<SwpWormDotsIndicator>(R.id.wormDotsIndicator)
    override val pagerAdapter = AccessCardWidgetPagerAdapter(widgetType, onActionClickListener)

    override fun bind(widget: Widget, data: List<AccessCard>, onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit) {
        super.bind(widget, data, onHeaderClickListener)

        // The header is touched only when a string resource is present; a null nameResId leaves
        // the header text as it was.
        widget.name.nameResId?.let {
            headerText.setText(it)
            if (widget.name.isHeaderClickable) {
                headerText.setOnClickListener { view ->
                    onHeaderClick(onHeaderClickListener, widget, view)
                }
            }
        }
    }

    companion object {
        private fun onHeaderClick(
            onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit,
            widget: Widget,
            view: View
        ) {
            // Passes the widget's name as the type and null as the id, so header taps from this
            // widget never carry an item id.
            onHeaderClickListener.invoke(widget.name, null)
        }
    }
}
