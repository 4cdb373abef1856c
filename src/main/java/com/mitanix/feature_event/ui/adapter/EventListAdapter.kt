/*
 * Shows events in a diffing list adapter whose final row always uses the extra layout rather than
 * an event layout. Each event row shows the place name, title, humanized date, an author icon and
 * a thumbnail. Item clicks are passed on with the list name, position and transition extras to the
 * callback given to the constructor.
 */
package com.mitanix.feature_event.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.DiffUtil
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.baseapp.ui.adapter.BaseSwpDiffListAdapter
import com.mitanix.baseapp.ui.adapter.BaseViewHolder
import com.mitanix.component_event.domain.entity.Event
import com.mitanix.feature_event.R

class EventListAdapter(listName: String?, onItemClickListener: (item: Event, listName: String?, position: Int, extras: FragmentNavigator.Extras?) -> Unit) :
    BaseSwpDiffListAdapter<Event>(DiffCallback) {

    override var listName: String? = listName
    /**
     * These are the ids of the type, title, photo and subtitle views, each of which
     * EventViewHolder binds.
     */
    override var sharedElementsIds: List<Int>? = listOf(R.id.txtType, R.id.txtTitle, R.id.imgPhoto, R.id.txtSubtitle)

    init {
        setOnItemTranslateClickListener(onItemClickListener)
    }

    /**
     * The last position always gets the extra layout. With 5 items, positions 0 to 3 are events
     * and position 4 is the extra row; an adapter holding a single item shows only the extra row.
     */
    override fun getItemViewType(position: Int): Int =
        when {
            itemCount == position + 1 -> R.layout.list_item_view_extra
            else -> R.layout.event_list_item_view
        }

    /**
     * Any view type other than the two that getItemViewType returns throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Event> =
        when (viewType) {
            R.layout.event_list_item_view -> EventViewHolder(parent.inflateLayout(viewType))
            R.layout.list_item_view_extra -> ExtraBottomProgressViewHolder(parent.inflateLayout(viewType))
            else -> throw Throwable("unknown viewType")
        }

    inner class EventViewHolder(
        view: View
    ) : BaseViewHolder<Event>(view) {

        private val typeView: TextView = view.findViewById(R.id.txtType)
        private val titleView: TextView = view.findViewById(R.id.txtTitle)
        private val subtitleView: TextView = view.findViewById(R.id.txtSubtitle)
        private val photoView: ImageView = view.findViewById(R.id.imgPhoto)
        private val authorView: ImageView = view.findViewById(R.id.imgEventAuthor)
        private val placeholderView: ImageView = view.findViewById(R.id.imgPhotoPlaceholder)

        override fun bind(data: Event) {
            typeView.text = data.placeName
            titleView.text = data.name
            subtitleView.text = data.dateHumanized

            // An event whose source has no icon resource falls back to the building's about logo,
            // loaded as a circle.
            when (val iconResId = data.source.iconDrawableResId) {
                null -> authorView.loadImage(
                    BuildingConfig.getBuildingImageUrl(BuildingConfig.BuildingImageType.BUILDING_LOGO_ABOUT),
                    circleShape = true)
                else -> authorView.setImageResource(iconResId)
            }

            // Only the first image's thumbnail is shown; with no images a null URL is passed, and
            // the placeholder view is handed over together with the event placeholder type.
            photoView.loadImage(data.images?.firstOrNull()?.thumbnailPattern, heightDiv = 1.7777778f, placeholder = (ImagePlaceholderType.EVENT to placeholderView))

        }
    }

    /**
     * Rows are matched by event id, and a matched row is rebound only when the two events are not
     * equal.
     */
    object DiffCallback : DiffUtil.ItemCallback<Event>() {
        override fun areItemsTheSame(oldItem: Event, newItem: Event) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Event, newItem: Event) =
            oldItem == newItem
    }
}
