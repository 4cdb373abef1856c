/*
 * Shows a list of Image entries as small cards, each with a thumbnail, a click handler, an
 * optional delete button and an upload spinner. The spinner appears only for images whose uri is
 * in uploadingImageUri. That list is fixed when the adapter is built. Setting selectedItemPosition
 * rebinds every row so that onBindViewHolder can dim the unselected cards. DiffCallback tells the
 * base list adapter which items are the same, by imageId, and which have changed, by equality.
 */
package com.mitanix.component_gallery.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.base.ui.view.BaseDiffListAdapter
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.component_gallery.R
import com.mitanix.baseapp.domain.utils.SHORT_ANIM_DURATION

class SmallGalleryAdapter(
    private val uploadingImageUri: List<String> = emptyList(),
    private val onItemClick: (Image) -> Unit,
    private val onDeleteItemClick: ((Image) -> Unit)? = null
) :
    BaseDiffListAdapter<Image, SmallGalleryAdapter.ViewHolder>(DiffCallback) {

    /**
     * Null means no selection, and onBindViewHolder then leaves alpha untouched. The setter
     * rebinds all rows because every row's alpha depends on this value, not only the old and new
     * rows.
     */
    var selectedItemPosition: Int? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * ViewHolder for gallery item. A [RecyclerView.ViewHolder] describes an item view and metadata
     * about its place within the RecyclerView.
     */
    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val img: ImageView = view.findViewById(R.id.imageGalleryItem)
        val progressBarUploading: ProgressBar = view.findViewById(R.id.progressBarUploading)
        val cardView: MaterialCardView = view.findViewById(R.id.cardView)
        val imgDeleteButton: ImageView = view.findViewById(R.id.imgDeleteButton)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val adapterLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.gallery_item_small, parent, false)
        return ViewHolder(adapterLayout)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val image = getItem(position)
        // The spinner shows only when image.uri equals one of the strings in uploadingImageUri.
        holder.progressBarUploading.setVisibleOrGone(uploadingImageUri.contains(image.uri))
        // The thumbnail source falls back in order: thumbnailPattern, then uri, then url. For
        // example, with no thumbnailPattern and a null uri, url is loaded.
        holder.img.loadImage(
            thumbnailPattern = image.thumbnailPattern ?: (image.uri ?: image.url),
            widthDiv = 2f,
            heightDiv = 3.5555556f
        )
        holder.cardView.setOnClickListener { onItemClick(image) }
        // Without a delete callback the button is hidden, and its listener does nothing because of
        // the safe call.
        holder.imgDeleteButton.setVisibleOrGone(onDeleteItemClick != null)
        holder.imgDeleteButton.setOnClickListener { onDeleteItemClick?.invoke(image) }
        // Dim every item except the selected one, which fades in.
        selectedItemPosition?.let {
            // Example: with selectedItemPosition = 2, rows 0, 1 and 3 get alpha 0.5, and row 2
            // gets alpha 1 and fades in from 0.3.
            if (position != it) holder.itemView.alpha = .5f
            else {
                holder.itemView.alpha = 1f
                holder.itemView.startAnimation(AlphaAnimation(.3f, 1f).apply { duration = SHORT_ANIM_DURATION })
            }
        }
    }

    // Compares gallery images by id and by content.
    object DiffCallback : DiffUtil.ItemCallback<Image>() {
        /**
         * Identity is imageId alone, so an image with a changed url but the same id is treated as
         * an updated item rather than a new one.
         */
        override fun areItemsTheSame(oldItem: Image, newItem: Image): Boolean {
            return oldItem.imageId == newItem.imageId
        }

        override fun areContentsTheSame(oldItem: Image, newItem: Image): Boolean {
            return oldItem == newItem
        }
    }
}
