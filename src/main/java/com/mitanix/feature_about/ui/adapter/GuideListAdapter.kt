/*
 * Adapter for a list of guides in which every position but the last shows a guide card, and the
 * last uses the extra layout handled by ExtraBottomProgressViewHolder. Layout resource ids serve
 * as view types, so onCreateViewHolder inflates the view type directly and picks the holder from
 * it. DiffCallback compares guides by id and then by equality.
 */
package com.mitanix.feature_about.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil

import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.baseapp.ui.adapter.BaseSwpDiffListAdapter
import com.mitanix.baseapp.ui.adapter.BaseViewHolder
import com.mitanix.component_about.domain.entity.Guide
import com.mitanix.feature_about.R

class GuideListAdapter : BaseSwpDiffListAdapter<Guide>(DiffCallback) {

    override fun getItemViewType(position: Int): Int {
        // Only the final position gets the extra layout: with itemCount 5, position 4 gives 4 + 1
        // == 5, while positions 0 to 3 get the guide card.
        return if (itemCount == position + 1) R.layout.list_item_view_extra else R.layout.guide_list_item_view
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Guide> {
        return when (viewType) {
            R.layout.guide_list_item_view -> GuideViewHolder(inflateLayout(parent, viewType))
            R.layout.list_item_view_extra -> ExtraBottomProgressViewHolder(inflateLayout(parent, viewType))
            else -> throw Throwable("unknown viewType")
        }
    }

    /**
     * Ids of the type, title and photo views found in each GuideViewHolder.
     */
    override var sharedElementsIds: List<Int>? = listOf(R.id.txtType, R.id.txtTitle, R.id.imgPhoto)

    class GuideViewHolder(view: View) : BaseViewHolder<Guide>(view) {

        private val typeText: TextView = view.findViewById(R.id.txtType)
        private val titleText: TextView = view.findViewById(R.id.txtTitle)
        // The safe cast leaves this null when the inflated layout has no TextView with that id,
        // and bind then skips the company text.
        private val companyText: TextView? = view.findViewById<View>(R.id.txtCompany) as? TextView
        private val photoImage: ImageView = view.findViewById(R.id.imgPhoto)
        private val placeholderImage: ImageView = view.findViewById(R.id.imgPhotoPlaceholder)

        override fun bind(data: Guide) {
            typeText.text = data.subtitle
            titleText.text = data.name
            companyText?.text = data.company

            photoImage.loadImage(
                placeholder = ImagePlaceholderType.GUIDE to placeholderImage,
                thumbnailPattern = data.coverImage?.thumbnailPattern,
                heightDiv = 16f / 9f
            )
        }

    }

    object DiffCallback : DiffUtil.ItemCallback<Guide>() {

        override fun areItemsTheSame(oldItem: Guide, newItem: Guide): Boolean = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Guide, newItem: Guide): Boolean = oldItem == newItem
    }
}
