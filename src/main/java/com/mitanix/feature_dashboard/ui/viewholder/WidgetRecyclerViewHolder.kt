/*
 * Binds one dashboard widget: a header with an optional counter, an optional add icon, a "more"
 * icon and a nested list of the widget's content items. bind sets up the header and icons from the
 * widget type, the dashboard type and the forum view model's settings and sign-in state. It then
 * hands non-empty data to bindRecyclerContent. That method attaches the view pool the caller
 * supplied, picks a layout manager from widget.layout and installs a fresh WidgetContentAdapter.
 * It also restores and saves scroll position in the caller's scrollStates map, keyed by the widget
 * type's enum name, so the position outlives this holder's rebinds. recycle detaches the adapter.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.baseapp.ui.view.view.FocusLayoutManager
import com.mitanix.component_forum.data.repository.ForumWidgetViewModel
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetLayoutJson
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.ui.adapter.WidgetAdapter
import com.mitanix.feature_dashboard.ui.adapter.WidgetContentAdapter
import org.koin.core.component.inject

class WidgetRecyclerViewHolder(
    item: View,
    onActionClickListener: WidgetAdapter.OnWidgetActionClickListener,
    outerRecycledViewPool: RecycledViewPool,
    widgetScrollStates: MutableMap<String, Parcelable>,
    dashboardType: DashboardType
) : BaseWidgetViewHolder<WidgetContent>(item) {

    private val actionListener = onActionClickListener
    private val recycledViewPool = outerRecycledViewPool
    private val scrollStates: MutableMap<String, Parcelable> = widgetScrollStates
    private val dashboardType: DashboardType = dashboardType
    private val headerText: TextView = item.findViewById(R.id.txtWidgetHeader)
    private val counterText: TextView = item.findViewById(R.id.txtCounter)
    private val actionImage: ImageView = item.findViewById(R.id.imgAction)
    private val moreImage: ImageView = item.findViewById(R.id.imgMoreView)
    private val recyclerView: RecyclerView = item.findViewById(R.id.widgetRecyclerView)
    private val emptyPlaceholder: FrameLayout = item.findViewById(R.id.emptyLayoutPlaceholder)
    private val layoutManager = FocusLayoutManager.Builder()
        .normalViewGap(item.context.resources.getDimension(R.dimen.dimen_4))
        .isAutoSelect(true)
        .maxLayerCount(1)
        .build()

    override fun bind(
            widget: Widget,
            data: List<WidgetContent>,
            onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit
    ) {
        val forumViewModel: ForumWidgetViewModel by inject()
        // The header shows only when the widget type carries a string resource; everything that
        // depends on the header keys off this flag.
        val headerVisible = widget.name.nameResId != null
        // The counter needs all three conditions: a visible header, an INVITATIONS or
        // RESERVATIONS_ACTIVE widget, and the PROFILE dashboard.
        val isUserShowWithCounter = headerVisible &&
                listOf(
                    WidgetTypeJson.INVITATIONS,
                    WidgetTypeJson.RESERVATIONS_ACTIVE
                ).contains(widget.name) &&
                dashboardType == DashboardType.PROFILE

        // Configure header
        headerText.text = widget.name.nameResId?.let {
            itemView.context.getString(it)
        }

        headerText.isClickable = widget.name.isHeaderClickable
        // The click reports the first content item's id, or null when data is empty.
        if (widget.name.isHeaderClickable) headerText.setOnClickListener {
            onHeaderClickListener(
                widget.name,
                data.firstOrNull()?.id
            )
        }
        headerText.setVisibleOrGone(headerVisible)
        // Only the left padding changes, to dimen_64 while the counter shows and dimen_16
        // otherwise; the other three paddings are read back from the view.
        headerText.setPadding(
            /* left = */
            headerText.context.resources.getDimension(
                if (isUserShowWithCounter) {
                    R.dimen.dimen_64
                } else {
                    R.dimen.dimen_16
                }
            ).toInt(),
            headerText.paddingTop,
            headerText.paddingEnd,
            headerText.paddingBottom
        )

        // Configure Counter
        counterText.setVisibleOrGone(isUserShowWithCounter)
        // The counter is the item count, so three items give "3" and an empty list gives "0",
        // visible only when the counter is.
        counterText.text = data.size.toString()

        // Configure action image
        val actionImageVisible = listOf(
            WidgetTypeJson.COMMUNITY,
            WidgetTypeJson.FORUM
        ).contains(widget.name).and(forumViewModel.settings.value?.forumsAndMarketEnabled == true)
            .and(forumViewModel.isUserSignedIn())

        // This is non-null exactly when actionImageVisible is true, because that flag already
        // requires forumsAndMarketEnabled.
        val actionImageParams: Pair<Int, () -> Unit>? = if (
            (forumViewModel.settings.value?.forumsAndMarketEnabled == true)
                .and(actionImageVisible)
        ) {
            Pair(R.drawable.ic_plus, actionListener::onAddForumItemClicked)
        } else {
            null
        }

        // apply returns the ImageView, which is never null, so the elvis branch hides the image
        // only when there are no params.
        actionImageParams?.let { (drawableResId, onClickEvent) ->
            actionImage.apply {
                setImageResource(drawableResId)
                setOnClickListener { onClickEvent() }
                setVisible()
            }
        } ?: actionImage.setGone()

        moreImage.apply {
            if (widget.name.hasMoreItem) {
                setOnClickListener {
                    // The "more" icon reuses the header callback but always passes 0L instead of
                    // an item id.
                    onHeaderClickListener(widget.name, 0L)
                }
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        // Configure content based on widget type
        if (data.isNotEmpty()) {
            recyclerView.setVisible()
            bindRecyclerContent(widget, data, onHeaderClickListener)
        } else {
            recyclerView.setGone()
        }
    }

    override fun recycle() {
        // The next bind always installs a new adapter, so nothing from this one carries over.
        recyclerView.adapter = null
    }

    private fun bindRecyclerContent(
            widget: Widget,
            data: List<WidgetContent>,
            onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit
    ) {
        with(recyclerView) {
            // The pool is attached before the adapter, so the nested item views can be reused
            // between widgets that share it.
            setRecycledViewPool(recycledViewPool)

            // Setup layout manager based on widget layout
            val layoutManager = when (widget.layout) {
                WidgetLayoutJson.VERTICAL_FULL -> LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                WidgetLayoutJson.HORIZONTAL -> LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                WidgetLayoutJson.HORIZONTAL_FULL -> LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                WidgetLayoutJson.HORIZONTAL_SMALL -> LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // A grouped widget gets two columns when it has more than one item: one item gives
                // one full-width column, and five items give two columns over three rows.
                WidgetLayoutJson.GROUPED -> GridLayoutManager(context, if (data.size > 1) 2 else 1)
                WidgetLayoutJson.CUSTOM -> LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                else -> LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }
            this.layoutManager = layoutManager
            // Takes off the scroll listeners of earlier binds: this holder's own and those of
            // their snap helpers.
            clearOnScrollListeners()

            if (listOf(
                    WidgetLayoutJson.HORIZONTAL,
                    WidgetLayoutJson.HORIZONTAL_FULL,
                    WidgetLayoutJson.HORIZONTAL_SMALL
                ).contains(widget.layout)
            ) {
                // Snapping is limited to these three layouts; CUSTOM and unlisted layouts scroll
                // horizontally without it.
                GravitySnapHelper(Gravity.START).attachToRecyclerView(recyclerView)
            }

            val contentAdapter = WidgetContentAdapter(widget, onHeaderClickListener, actionListener)
            // The list is submitted before the adapter is set, so the state restore below acts on
            // a RecyclerView that already has its adapter.
            contentAdapter.submitList(data)
            adapter = contentAdapter

            // restore previous scroll position
            scrollStates[widget.name.name]?.let {
                // There is one saved position per widget type name, so two widgets of the same
                // type would share it.
                layoutManager.onRestoreInstanceState(it)
            }

            // A new listener is added on every bind; those of earlier binds were cleared above.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // State is saved on every scroll callback. GridLayoutManager extends
                // LinearLayoutManager, so the cast covers grouped widgets too, and a null saved
                // state leaves the earlier entry in place.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    ((this@WidgetRecyclerViewHolder.recyclerView.layoutManager as? FocusLayoutManager)
                        ?: (this@WidgetRecyclerViewHolder.recyclerView.layoutManager as? LinearLayoutManager))?.let {
                        val state = it.onSaveInstanceState()
                        if (state != null) {
                            scrollStates[widget.name.name] = state
                        }
                    }
                }
            })
        }
    }
}
