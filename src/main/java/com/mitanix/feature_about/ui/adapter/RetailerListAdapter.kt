/*
 * Adapter for a list of places in which every position but the last shows a retailer row and the
 * last uses the extra layout, with layout resource ids doubling as view types in the same way as
 * the guide list. Each row shows the place's category names and its name, plus either its first
 * image's thumbnail or, lacking one, its icon. DiffCallback matches places by id and then by
 * equality.
 */
package com.mitanix.feature_about.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil

import com.mitanix.base.ui.extension.setInvisible
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.baseapp.ui.adapter.BaseSwpDiffListAdapter
import com.mitanix.baseapp.ui.adapter.BaseViewHolder
import com.mitanix.component_about.domain.entity.Place
import com.mitanix.feature_about.R

class RetailerListAdapter : BaseSwpDiffListAdapter<Place>(DiffCallback) {

    override fun getItemViewType(position: Int): Int {
        return if (itemCount == position + 1) R.layout.list_item_view_extra else R.layout.retailer_list_item_view
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Place> {
        return when (viewType) {
            R.layout.retailer_list_item_view -> RetailerViewHolder(inflateLayout(parent, viewType))
            R.layout.list_item_view_extra -> ExtraBottomProgressViewHolder(inflateLayout(parent, viewType))
            else -> throw Throwable("unknown viewType")
        }
    }

    override var sharedElementsIds: List<Int>? = listOf(R.id.txtType, R.id.txtTitle, R.id.imgPhoto)

    class RetailerViewHolder(view: View) : BaseViewHolder<Place>(view) {

        private val typeText: TextView = view.findViewById(R.id.txtType)
        private val titleText: TextView = view.findViewById(R.id.txtTitle)
        private val photoImage: ImageView = view.findViewById(R.id.imgPhoto)
        private val iconImage: ImageView = view.findViewById(R.id.imgIcon)

        override fun bind(data: Place) {
          // Only the first image is used; when images is null or empty, or the first image has no
          // thumbnailPattern, the run branch shows the icon in place of the photo.
          data.images?.firstOrNull()?.thumbnailPattern?.let {
              photoImage.loadImage(
                  thumbnailPattern = it,
                  widthDiv = 2f,
                  heightDiv = 16f /4.5f
              )
            iconImage.setInvisible()
              photoImage.setVisible()
            } ?: run {
                data.icon.iconResId?.let { iconImage.setImageResource(it) }
                iconImage.setVisible()
                photoImage.setInvisible()
            }

            // joinToString uses its default separator, so categories named Food and Wine give
            // "Food, Wine", and an empty list gives an empty string.
            typeText.text = data.categories.joinToString { it.name }
            titleText.text = data.name
        }

    }

    object DiffCallback : DiffUtil.ItemCallback<Place>() {

        override fun areItemsTheSame(oldItem: Place, newItem: Place): Boolean = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Place, newItem: Place): Boolean = oldItem == newItem
    }
}
