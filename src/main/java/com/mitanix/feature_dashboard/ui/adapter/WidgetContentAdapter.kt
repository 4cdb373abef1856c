/*
 * Shows the items of one dashboard widget in a RecyclerView and sends their clicks to navigation
 * or to the widget action listener. submitList may add a synthetic MoreItem at the end.
 * getItemViewType turns that item into ITEM_MORE and every other item into its widget type's
 * ordinal, and onCreateViewHolder turns those view types back into a view holder. onBindViewHolder
 * first resizes the item's card to suit the widget's layout, then binds that single item. The
 * navigator comes from Koin and is resolved lazily the first time a click needs it.
 */
package com.mitanix.feature_dashboard.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.DiffUtil
import com.google.android.material.card.MaterialCardView
import com.mitanix.base.data.extension.safeLet
import com.mitanix.base.ui.view.BaseDiffListAdapter
import com.mitanix.component_reservation.data.mapper.ReservationFrameJsonMapper
import com.mitanix.component_reservation.data.mapper.ReservationFrameMapper
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetLayoutJson
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.domain.nav.DashboardNavigator
import com.mitanix.feature_dashboard.ui.viewholder.AboutAppViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.AboutBuildingViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.BaseWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.CompanyWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.ContactViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.ContentBlockWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.DocumentViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.EmptyWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.EventWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.ForumWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.InvitationViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.MetricsWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.MoreWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.ProductReservationWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.ReservationWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.RestaurantWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.RetailerWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.WhatNowWidgetViewHolder
import org.jetbrains.anko.dimen
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Displays the contents of the given widget, whose layout, name and isLast flag control sizing and
 * the "more" item. onHeaderClickListener is called for MoreItem clicks, always with a null alert
 * id. onActionClickListener handles the item kinds that are not sent straight to the navigator,
 * and is also passed to the "about" view holders.
 */
class WidgetContentAdapter(
    val widget: Widget,
    val onHeaderClickListener: (widgetType: WidgetTypeJson, alertId: Long?) -> Unit,
    val onActionClickListener: WidgetAdapter.OnWidgetActionClickListener
) : BaseDiffListAdapter<WidgetContent, BaseWidgetViewHolder<*>>(DiffCallback),
    KoinComponent {

    /**
     * Two items are the same row when their ids match, and that row is redrawn only when
     * WidgetContent's equals reports a difference; the lint suppression silences the warning about
     * using equals here.
     */
    object DiffCallback : DiffUtil.ItemCallback<WidgetContent>() {

        override fun areItemsTheSame(oldItem: WidgetContent, newItem: WidgetContent): Boolean {
            return oldItem.id == newItem.id
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: WidgetContent, newItem: WidgetContent): Boolean {
            return oldItem == newItem
        }

    }

    companion object {
        /**
         * Int.MIN_VALUE cannot collide with an enum ordinal, since ordinals are zero or positive,
         * so the "more" view type never clashes with a widget type.
         */
        private const val ITEM_MORE = Int.MIN_VALUE
    }

    /**
     * Resolved through Koin on first access, which happens only inside the click lambda below.
     */
    private val navigator by inject<DashboardNavigator>()

    /**
     * Passed to every navigation and action call and to ContentBlockWidgetViewHolder, together
     * with the clicked position.
     */
    override var listName: String? = widget.name.name

    /**
     * View ids offered for shared-element transitions; these are handed to
     * ContentBlockWidgetViewHolder along with the click lambda.
     */
    override var sharedElementsIds: List<Int>? = listOf(
        R.id.txtType,
        R.id.txtTitle,
        R.id.imgPhoto,
        R.id.txtSubtitle
    )

    /**
     * A MoreItem opens the header target for the widget type it carries. Every other item is
     * dispatched on its widgetType and then cast to the matching WidgetContent subclass, so
     * widgetType and subclass must agree or the cast throws ClassCastException.
     */
    override var onItemTranslateClickListener: ((value: WidgetContent, listName: String?, position: Int, extras: FragmentNavigator.Extras?) -> Unit)? =
        { value, listName, position, extras ->
            when (value) {
                is WidgetContent.MoreItem -> {
                    onHeaderClickListener.invoke(
                        value.moreItemWidgetType,
                        null
                    )
                }
                else -> when (value.widgetType) {

                    /** Community */
                    WidgetTypeJson.NEWS,
                    WidgetTypeJson.MARKET,
                    WidgetTypeJson.COMMUNITY,
                    WidgetTypeJson.SPECIAL_OFFERS,
                    WidgetTypeJson.FORUM -> {
                        // forumItem can be null; when it is, the click does nothing, and otherwise
                        // itemType and itemId go through safeLet before the navigator is called.
                        val value = (value as WidgetContent.ForumItem).value.forumItem

                        if (value != null) safeLet(
                            value.itemType,
                            value.itemId
                        ) { itemType, itemId ->
                            navigator.actionFromDashboardToForumDetail(
                                forumItemType = itemType,
                                forumItemId = itemId,
                                listName = listName,
                                position = position,
                                extras = extras
                            )
                        }

                    }

                    /** Events */
                    WidgetTypeJson.EVENTS -> {
                        val value = (value as WidgetContent.EventItem).value
                        navigator.actionFromDashboardToEventDetail(
                            eventItemId = value.id,
                            listName = listName,
                            position = position,
                            extras = extras
                        )
                    }

                    /** Reservations Active */
                    WidgetTypeJson.RESERVATIONS_ACTIVE -> {
                        val value = (value as WidgetContent.ReservationItem).value
                        // Each reservation frame is mapped by ReservationFrameMapper.toJson and
                        // then by ReservationFrameJsonMapper.toJson, and the results are collected
                        // into an array for the navigation arguments.
                        val frames = value.reservationsFrames.map {
                            ReservationFrameMapper.toJson(it)
                        }.map {
                            ReservationFrameJsonMapper.toJson(it)
                        }.toTypedArray()
                        // A reservation without a reservationsProduct is sent with
                        // productReservationId 0L.
                        navigator.actionFromDashboardToEditReservation(
                            productReservationId = value.reservationsProduct?.id ?: 0L,
                            reservationId = value.id,
                            reservationFramesJsons = frames,
                            listName = listName,
                            position = position,
                            extras = extras
                        )
                    }

                    /** Reservation Products */
                    WidgetTypeJson.RESERVATION_PRODUCTS -> {
                        val value = (value as WidgetContent.ReservationProductItem).value
                        navigator.actionFromDashboardToProductDetail(
                            productId = value.id,
                            listName = listName,
                            position = position,
                            extras = extras
                        )
                    }

                    /** Metrics */
                    WidgetTypeJson.METRICS -> {
                        // Metrics, like events and reservation products, go straight to the
                        // navigator, passing the same listName, position and transition extras.
                        val value = (value as WidgetContent.MetricsItem).value
                        navigator.actionFromDashboardToMetricsDetail(
                            metricsId = value.id,
                            listName = listName,
                            position = position,
                            extras = extras
                        )
                    }

                    /** Companies */
                    WidgetTypeJson.COMPANIES -> {
                        val value = (value as WidgetContent.CompanyItem).value
                        // Companies, restaurants, retailers, invitations and content blocks are
                        // handled by onActionClickListener, not the navigator, and receive the
                        // position and transition extras. What-now items receive only their value.
                        onActionClickListener.onCompanyItemClicked(
                            value.id,
                            listName = listName,
                            position = position,
                            extras = extras
                        )
                    }

                    /** What Now */
                    WidgetTypeJson.WHAT_NOW -> {
                        val value = (value as WidgetContent.WhatNowItem).value
                        onActionClickListener.onWhatNowClicked(value)
                    }

                    /** Restaurants */
                    WidgetTypeJson.RESTAURANTS -> {
                        val value = (value as WidgetContent.CanteenItem).value
                        onActionClickListener.onCanteenClicked(
                            value.id,
                            listName = listName,
                            position = position,
                            extras = extras
                        )
                    }

                    WidgetTypeJson.NEIGHBORHOOD_RETAILERS -> {
                        val value = (value as WidgetContent.PlaceItem).value
                        onActionClickListener.onRetailerClicked(
                            value.id,
                            listName = listName,
                            position = position,
                            extras = extras
                        )
                    }

                    WidgetTypeJson.INVITATIONS -> {
                        val value = (value as WidgetContent.InvitationItem).value
                        onActionClickListener.onMyInvitationClicked(
                            invitation = value,
                            listName = listName,
                            position = position,
                            extras = extras
                        )
                    }

                    WidgetTypeJson.CONTENT_BLOCK -> {
                        val value = (value as WidgetContent.ContentBlockItem).value
                        onActionClickListener.onContentBlockClicked(
                            value,
                            listName = listName,
                            position = position,
                            extras = extras
                        )
                    }

                    else -> TODO("Not implemented")
                }
            }
        }

    /**
     * A MoreItem at any position returns ITEM_MORE. Every other item returns its widget type's
     * ordinal, which onCreateViewHolder uses to look the enum back up.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is WidgetContent.MoreItem -> ITEM_MORE
            else -> getItem(position).widgetType.ordinal
        }
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself; parent is still
     * passed so the layout's root parameters are resolved against it.
     */
    private fun inflateLayout(@LayoutRes layoutResId: Int, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
    }

    /**
     * Inflating through DataBindingUtil creates the binding for layouts that declare data binding.
     * Only the root view is returned, because the view holders take a View.
     */
    private fun inflateDataBindingLayout(@LayoutRes layoutResId: Int, parent: ViewGroup): View {
        val inflater =
            parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutResId, parent, false)
            .root
    }

    /**
     * The list is copied so that appending MoreItem never changes the caller's list; a null list
     * is passed through as null. Only the first item's widget type is examined.
     */
    override fun submitList(list: List<WidgetContent>?) {

        val mutableContentList = list?.toMutableList()

        // An empty list has no first item, so it is submitted unchanged.
        mutableContentList?.firstOrNull()?.let { widgetContent ->

            val showMore = widgetContent.widgetType.hasMoreItem && !widget.isLast

            // A grouped widget with a single item gets no "more" tile. For example, grouped with 1
            // item stays at 1, while grouped with 3 items becomes 4 when the other conditions
            // hold.
            val half = widget.layout == WidgetLayoutJson.GROUPED
                    && mutableContentList.size <= 1

            val full = widget.layout == WidgetLayoutJson.VERTICAL_FULL

            // The "more" item is added only when the type supports it, the widget is not last, the
            // layout is not VERTICAL_FULL, and the grouped single-item case does not apply.
            if (showMore && !full && !half)
                mutableContentList.add(WidgetContent.MoreItem(widgetContent.widgetType))
        }

        super.submitList(mutableContentList)
    }

    /**
     * The base binding runs first. Sizing applies only when the row contains a MaterialCardView
     * with id cardView; otherwise this step is skipped and the item is bound at its inflated size.
     */
    override fun onBindViewHolder(holder: BaseWidgetViewHolder<*>, position: Int) {
        super.onBindViewHolder(holder, position)
        ((holder.itemView.findViewById<View>(R.id.cardView)) as? MaterialCardView)?.let {

            // Assumes the card's parent gives it MarginLayoutParams; any other type would throw
            // here.
            val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams

            when (holder) {
                is MoreWidgetViewHolder -> {

                    // The "more" tile copies the other items' dimensions: height from the widget
                    // name's preferredHeight when grouped, width from the dimen resources when
                    // horizontal. Every other layout leaves it unchanged.
                    when (widget.layout) {
                        WidgetLayoutJson.GROUPED -> {
                            layoutParams.height =
                                holder.itemView.context.dimen(widget.name.preferredHeight)
                        }
                        WidgetLayoutJson.HORIZONTAL -> {
                            layoutParams.width = holder.itemView.context.dimen(
                                R.dimen.dashboard_item_default_width
                            )
                        }
                        WidgetLayoutJson.HORIZONTAL_SMALL -> {
                            layoutParams.width = holder.itemView.context.dimen(
                                R.dimen.dashboard_item_small_width
                            )
                        }
                        else -> Unit
                    }
                }
                else -> {
                    // itemCount includes an appended MoreItem, so one real item plus "more" counts
                    // as 2 and gets the fixed width. A truly single item keeps the width set in
                    // its layout.
                    if (itemCount != 1)
                        when (widget.layout) {
                            WidgetLayoutJson.HORIZONTAL -> {
                                layoutParams.width = holder.itemView.context.dimen(
                                    R.dimen.dashboard_item_default_width
                                )
                            }
                            WidgetLayoutJson.HORIZONTAL_SMALL -> {
                                layoutParams.width = holder.itemView.context.dimen(
                                    R.dimen.dashboard_item_small_width
                                )
                            }
                            else -> Unit
                        }
                }
            }

            // Assigning layoutParams back requests a new layout pass, so the changed width or
            // height is applied.
            it.layoutParams = layoutParams
        }

        (holder as BaseWidgetViewHolder<WidgetContent>).bind(
            widget = widget,
            data = listOf(
                getItem(position)
            ),
            onHeaderClickListener = onHeaderClickListener
        )
    }

    /**
     * ITEM_MORE always produces MoreWidgetViewHolder. Any other view type is an ordinal taken from
     * getItemViewType. Forum, community, news, market and special offers share one holder. The
     * "about" holders receive onActionClickListener. A type with no branch gets
     * EmptyWidgetViewHolder wrapping a bare View.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseWidgetViewHolder<*> {

        return when (viewType) {
            ITEM_MORE -> {
                MoreWidgetViewHolder(inflateLayout(R.layout.item_more, parent))
            }
            else -> {
                // Indexing values() with the view type reverses ordinal, so this works only with
                // view types produced by getItemViewType.
                when (WidgetTypeJson.values()[viewType]) {

                    /** Community */
                    WidgetTypeJson.COMMUNITY,
                    WidgetTypeJson.FORUM,
                    WidgetTypeJson.NEWS,
                    WidgetTypeJson.MARKET,
                    WidgetTypeJson.SPECIAL_OFFERS -> {
                        ForumWidgetViewHolder(inflateLayout(R.layout.item_forum, parent))
                    }

                    /** Events */
                    WidgetTypeJson.EVENTS -> {
                        EventWidgetViewHolder(inflateLayout(R.layout.item_event, parent))
                    }

                    /** Reservations */
                    WidgetTypeJson.RESERVATIONS_ACTIVE -> {
                        ReservationWidgetViewHolder(inflateLayout(R.layout.item_reservation, parent))
                    }

                    /** Reservation Products */
                    WidgetTypeJson.RESERVATION_PRODUCTS -> {
                        ProductReservationWidgetViewHolder(
                            inflateLayout(
                                R.layout.item_product_reservation,
                                parent
                            )
                        )
                    }

                    /** Companies */
                    WidgetTypeJson.COMPANIES -> {
                        CompanyWidgetViewHolder(inflateLayout(R.layout.item_neighbour, parent))
                    }

                    /** Metrics */
                    WidgetTypeJson.METRICS -> {
                        MetricsWidgetViewHolder(inflateLayout(R.layout.item_metrics, parent))
                    }

                    // Contacts and buildings use plain inflation, while the app and documents
                    // holders use the data-binding inflater; each of these receives the action
                    // listener.
                    WidgetTypeJson.ABOUT_CONTACTS -> {
                        ContactViewHolder(
                            inflateLayout(
                                R.layout.about_contacts_list_item_view,
                                parent
                            ), onActionClickListener
                        )
                    }

                    WidgetTypeJson.ABOUT_APP -> {
                        AboutAppViewHolder(
                            inflateDataBindingLayout(
                                R.layout.about_app_list_item_view,
                                parent
                            ), onActionClickListener
                        )
                    }

                    WidgetTypeJson.ABOUT_DOCUMENTS -> {
                        DocumentViewHolder(
                            inflateDataBindingLayout(
                                R.layout.about_documents_list_item_view, parent
                            ), onActionClickListener
                        )
                    }

                    /** What Now */
                    WidgetTypeJson.WHAT_NOW -> {
                        WhatNowWidgetViewHolder(inflateLayout(R.layout.item_what_now, parent))
                    }

                    /** Restaurants */
                    WidgetTypeJson.RESTAURANTS -> {
                        RestaurantWidgetViewHolder(inflateLayout(R.layout.item_restaurant, parent))
                    }

                    WidgetTypeJson.NEIGHBORHOOD_RETAILERS -> {
                        RetailerWidgetViewHolder(inflateLayout(R.layout.item_retailer, parent))
                    }

                    WidgetTypeJson.INVITATIONS -> {
                        InvitationViewHolder(inflateLayout(R.layout.item_invitation, parent))
                    }

                    WidgetTypeJson.ABOUT_BUILDINGS -> {
                        AboutBuildingViewHolder(
                            inflateLayout(
                                R.layout.about_building_list_item_view,
                                parent
                            ), onActionClickListener
                        )
                    }

                    // Content blocks get the click lambda, listName and sharedElementsIds, so that
                    // holder can start the same click routing and shared-element transition
                    // itself.
                    WidgetTypeJson.CONTENT_BLOCK -> {
                        ContentBlockWidgetViewHolder(
                            inflateLayout(R.layout.item_content_block, parent),
                            onItemTranslateClickListener,
                            listName,
                            sharedElementsIds
                        )
                    }

                    else -> EmptyWidgetViewHolder(View(parent.context))
                }
            }
        }
    }
}
