/*
 * Shows companies in a list. Each row binds one Company's category, name, location, annotation and
 * thumbnail, and the final adapter position gets a separate extra layout. Rows are diffed by id
 * and then by content through DiffCallback. The listed view ids are handed to the base adapter for
 * shared-element transitions.
 */
package com.mitanix.feature_neighbours.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.mitanix.baseapp.domain.entity.Company
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.baseapp.ui.adapter.BaseSwpDiffListAdapter
import com.mitanix.baseapp.ui.adapter.BaseViewHolder
import com.mitanix.feature_neighbours.R

class NeighbourListAdapter(listName: String?) :
    BaseSwpDiffListAdapter<Company>(DiffCallback) {

    override var listName: String? = listName

    /**
     * These are the same five ids, in the same order, as the views NeighbourDetailFragment returns
     * from sharedElementViewList.
     */
    override var sharedElementsIds: List<Int>? = listOf(
        R.id.txtTitle,
        R.id.txtType,
        R.id.txtSubtitle,
        R.id.txtAnnotation,
        R.id.imgPhoto
    )

    /**
     * Only the last position gets the extra layout. With itemCount 5, position 4 yields
     * list_item_view_extra and positions 0 to 3 yield the neighbour row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (itemCount == position + 1) R.layout.list_item_view_extra
        else R.layout.neighbour_list_item_view
    }

    /**
     * The layout id doubles as the view type, so it is inflated directly; any other type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (viewType) {
            R.layout.neighbour_list_item_view -> NeighbourViewHolder(
                inflateLayout(parent, viewType)
            )
            R.layout.list_item_view_extra -> ExtraBottomProgressViewHolder(
                inflateLayout(parent, viewType)
            )
            else -> throw Throwable("unknown viewType")
        }

    inner class NeighbourViewHolder(view: View) : BaseViewHolder<Company>(view) {
        private val typeText: TextView = view.findViewById(R.id.txtType)
        private val titleText: TextView = view.findViewById(R.id.txtTitle)
        private val subtitleText: TextView = view.findViewById(R.id.txtSubtitle)
        private val annotationText: TextView = view.findViewById(R.id.txtAnnotation)
        private val photoImage: ImageView = view.findViewById(R.id.imgPhoto)

        override fun bind(data: Company) {
            typeText.text = data.category
            titleText.text = data.name
            subtitleText.text = data.location
            annotationText.text = data.annotation
            // The image is requested from the optional thumbnail pattern with a 16/9 ratio value,
            // about 1.78.
            photoImage.loadImage(
                thumbnailPattern = data.image?.thumbnailPattern,
                heightDiv = 16f / 9f
            )
        }
    }

    object DiffCallback : DiffUtil.ItemCallback<Company>() {
        /**
         * Two items count as the same company when their ids match, even if other fields changed.
         */
        override fun areItemsTheSame(oldItem: Company, newItem: Company): Boolean =
            oldItem.id == newItem.id

        /**
         * Contents are compared with equals, so a change in any compared field rebinds that row.
         */
        override fun areContentsTheSame(oldItem: Company, newItem: Company): Boolean =
            oldItem == newItem
    }
}
