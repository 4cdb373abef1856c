/*
 * Shared binding for widgets shown as a ViewPager2 carousel with a worm dots indicator, where
 * subclasses supply the pager, indicator, adapter and widget type. bind gives the first content
 * item's value to the adapter and restores the saved page once the pager is laid out. It then
 * listens for page changes, which write the position back into widgetScrollStates so a rebound
 * widget reopens on that page. recycle undoes what bind attaches.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.mitanix.base.device.extension.delayWork
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.ui.view.view.dotsindicator.SwpWormDotsIndicator
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.ui.adapter.BaseWidgetPagerAdapter
import java.io.Serializable

@Suppress("UNCHECKED_CAST")
abstract class BaseViewPagerWidgetViewHolder<WIDGET_CONTENT: WidgetContent.WidgetContentList>(
    item: View,
    private val widgetScrollStates: MutableMap<String, Parcelable>
) : BaseWidgetViewHolder<WIDGET_CONTENT>(item) {

    open val setupOffscreenPageLimit: Boolean = false
    abstract val pagerAdapter: BaseWidgetPagerAdapter<Serializable, *>
    abstract val viewPager: ViewPager2
    abstract val wormDotsIndicator: SwpWormDotsIndicator
    abstract val widgetType: WidgetTypeJson

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            // Remember the selected page so it can be restored when the widget is bound again
            widgetScrollStates[widgetType.name] = bundleOf(widgetType.name to position)

            // After a delay, runs the adapter's listener for this position if one is registered.
            delayWork(350L) {
                (pagerAdapter.onPageChangeListenerMap[position])?.invoke()
            }
        }
    }

    override fun bind(widget: Widget, data: List<WIDGET_CONTENT>, onHeaderClickListener: (location: WidgetTypeJson, pageId: Long?) -> Unit) {
        if (setupOffscreenPageLimit) {
            // takeIf skips zero and negative sizes, which ViewPager2 rejects as an offscreen
            // limit.
            data.firstOrNull()?.listSize?.takeIf { it > 0 }?.let { viewPager.offscreenPageLimit = it }
        }

        pagerAdapter.data = data.firstOrNull()?.value

        viewPager.adapter = pagerAdapter

        // Jumps to the saved page before registering the callback, so the restore isn't written
        // back as a new selection. The stored value must be a Bundle holding an Int, or the casts
        // throw.
        val restoredViewPagerState = {
            widgetScrollStates[widget.name.name]?.let {
                viewPager.setCurrentItem((it as Bundle).get(widget.name.name) as Int)
            }

            viewPager.registerOnPageChangeCallback(pageChangeCallback)
        }

        // Otherwise a one-shot layout listener removes itself and restores on the next layout
        // pass.
        if (ViewCompat.isLaidOut(viewPager) && !viewPager.isLayoutRequested) {
            restoredViewPagerState()
        } else {
            viewPager.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    view.removeOnLayoutChangeListener(this)
                    restoredViewPagerState()
                }
            })
        }

        // Position 0 gives scaleY 1.0, 0.5 gives 0.875 and ±1 gives 0.75.
        viewPager.setPageTransformer { page, position -> applyPageTransform(page, position) }

        (viewPager.children.find { it is RecyclerView } as? RecyclerView)?.apply {
            isNestedScrollingEnabled = false
        }

        wormDotsIndicator.setViewPager2(viewPager)
        // Shown only for more than one page; empty data counts as zero.
        wormDotsIndicator.setVisibleOrGone((data.firstOrNull()?.listSize ?: 0) > 1)
    }

    /**
     * Stops a recycled holder from writing positions into the shared map; the next bind attaches
     * both again.
     */
    override fun recycle() {
        viewPager.adapter = null
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    // Shrinks pages vertically the further they are from the centre
    private fun applyPageTransform(page: View, position: Float) {
        page.run {
            val normalizedPosition = Math.abs(position)
            scaleY = 0.75f + (1 - normalizedPosition) * 0.25f
        }
    }
}
