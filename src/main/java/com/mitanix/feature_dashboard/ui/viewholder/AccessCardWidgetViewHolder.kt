/*
 * Shows access cards in a horizontal pager inside a dashboard widget. The base pager holder
 * supplies the adapter, the dots indicator and the scroll state saved in the shared map. Bind
 * first runs the base binding, then sets the header text, padding and optional click. On the
 * profile dashboard it also shows a counter with the list size. The carousel look, a page
 * transformer plus a single spacing decoration, is added only when there is more than one card.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.graphics.Rect
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.baseapp.ui.view.view.dotsindicator.SwpWormDotsIndicator
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.ui.adapter.AccessCardWidgetPagerAdapter
import com.mitanix.feature_dashboard.ui.adapter.WidgetAdapter
import kotlin.math.abs

class AccessCardWidgetViewHolder(
    private val item: View,
    onActionClickListener: WidgetAdapter.OnWidgetActionClickListener,
    widgetScrollStates: MutableMap<String, Parcelable>,
    private val dashboardType: DashboardType
) : BaseViewPagerWidgetViewHolder<WidgetContent.AccessItem>(item, widgetScrollStates) {

    private val headerText: TextView = item.findViewById(R.id.txtWidgetHeader)
    private val counterText: TextView = item.findViewById(R.id.txtCounter)
    override val viewPager: ViewPager2 = item.findViewById(R.id.viewPagerCards)
    override val wormDotsIndicator: SwpWormDotsIndicator = item.findViewById(R.id.wormDotsIndicator)

    override val widgetType = WidgetTypeJson.ACCESS
    override val pagerAdapter = AccessCardWidgetPagerAdapter(widgetType, onActionClickListener)

    private var hasSpacingDecoration = false

    /**
     * Reports the widget's type with a null id as the header click.
     */
    private val onHeaderClick = { onHeaderClickListener: ((WidgetTypeJson, Long?) -> Unit),
                                  widget: Widget, view: View ->
        onHeaderClickListener.invoke(widget.name, null)
    }

    private fun setupViewPager() {
        viewPager.apply {
            // Keeps one page on each side laid out, so the neighbouring cards that the transformer
            // pulls inward stay visible.
            offscreenPageLimit = 1
            // Pull neighbouring cards inward and shrink/fade them with distance from the centre
            setPageTransformer { page: View, position: Float ->
                page.translationX = -item.context.resources.getDimension(R.dimen.dimen_48) * position
                // Height shrinks by 15% per page of distance, so a card at position 1 gets a
                // scaleY of 0.85.
                val scaleOffset = 0.15f
                page.scaleY = 1 - (scaleOffset * abs(position))
                val alphaOffset = 0.5f
                // With the 0.5 offset, a card at position 1 gets alpha 0.5 and a card at position
                // 0.5 gets alpha 1.
                page.alpha = 1 - (abs(position) - alphaOffset)
            }
            // The spacing decoration is added only once per holder, so rebinding does not
            // stack more spacing.
            if (!hasSpacingDecoration) addItemDecoration(object : RecyclerView.ItemDecoration() {
                private val spacing = item.context.resources.getDimension(R.dimen.dimen_12).toInt()
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    outRect.left = spacing
                    outRect.right = spacing
                }
            })
            hasSpacingDecoration = true
        }
    }

    override fun bind(
        widget: Widget,
        data: List<WidgetContent.AccessItem>,
        onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit
    ) {
        super.bind(widget, data, onHeaderClickListener)

        // The header block runs only for widget types with a name resource. Otherwise the header
        // text, padding and counter keep their earlier state.
        widget.name.nameResId?.let { resId ->
            headerText.setText(resId)
            if (widget.name.isHeaderClickable) {
                headerText.setOnClickListener { view -> onHeaderClick(onHeaderClickListener, widget, view) }
            }

            val isProfile = dashboardType == DashboardType.PROFILE
            // Profile dashboards get a start inset of dimen_64 instead of dimen_16. The other
            // paddings keep their values, with the end padding applied on the right.
            headerText.setPadding(headerText.context.resources.getDimension(
                if (isProfile) R.dimen.dimen_64 else R.dimen.dimen_16
            ).toInt(), headerText.paddingTop, headerText.paddingEnd, headerText.paddingBottom)

            counterText.setVisibleOrGone(isProfile)
            // The counter reads listSize from the first item, not the number of entries in data.
            counterText.text = (data.firstOrNull() as WidgetContent.AccessItem?)?.listSize?.toString()
        }

        // A single card or an empty list skips the carousel setup, so the pager keeps its default
        // paging.
        if (((data.firstOrNull() as WidgetContent.AccessItem?)?.listSize ?: 0) > 1) {
            setupViewPager()
        }
    }
}
