/*
 * Binds forum list entries to one of two card layouts: one when the item has images or an image
 * upload is running for it, the other when it has neither. The last position is a bottom progress
 * row. Each bound card registers an observer on the shared uploadInProgress LiveData to show or
 * hide its upload spinner. Observers are kept in a map keyed by ProgressBar, and each rebind of a
 * bar replaces its earlier observer. DiffCallback treats rows with the same id and type as the
 * same entry.
 */
package com.mitanix.feature_forum.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.DiffUtil
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setInvisible
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.baseapp.ui.adapter.BaseSwpDiffListAdapter
import com.mitanix.baseapp.ui.adapter.BaseViewHolder
import com.mitanix.component_forum.data.utils.UploadForumItemImagesUtil
import com.mitanix.component_forum.domain.entity.ForumItem
import com.mitanix.component_forum.domain.entity.ForumListItem
import com.mitanix.feature_forum.R

/**
 * The click listener is registered with the base adapter during construction, so row clicks are
 * delivered from the first bind.
 */
class ForumListAdapter(
    override var listName: String?,
    onItemClickListener: (ForumListItem, String?, Int, FragmentNavigator.Extras?) -> Unit
) : BaseSwpDiffListAdapter<ForumListItem>(DiffCallback) {

    init {
        setOnItemTranslateClickListener(onItemClickListener)
    }

    /**
     * Ids of row views exposed to the base adapter through its overridable property.
     */
    override var sharedElementsIds: List<Int>? = listOf(
        R.id.txtTitle,
        R.id.txtType,
        R.id.txtSubtitle,
        R.id.imgPhoto,
        R.id.txtSpecialMessage
    )

    /**
     * The checks run in order. With itemCount 5, position 4 is the extra row and getItem is never
     * called for it. Positions 0 to 3 choose between the image and no-image layouts.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            // The last position is the bottom progress item
            itemCount == position + 1 -> R.layout.list_item_view_extra

            // A pending upload counts as having an image, so a new item shows the photo layout
            // before its images reach the server. A null itemId skips the upload check.
            getItem(position).forumItem?.images?.isNotEmpty() == true ||
                getItem(position).itemId?.let { UploadForumItemImagesUtil.isInProgress(it) } == true -> R.layout.forum_list_item_view_with_image

            else -> R.layout.forum_list_item_view_without_image
        }
    }

    /**
     * Each view type inflates the layout of the same id. Any other value throws, so
     * getItemViewType and this mapping must stay in step.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ForumListItem> {
        return when (viewType) {
            R.layout.forum_list_item_view_without_image -> ViewHolderWithoutImage(parent.inflateLayout(viewType))
            R.layout.forum_list_item_view_with_image -> ViewHolderWithImage(parent.inflateLayout(viewType))
            R.layout.list_item_view_extra -> ExtraBottomProgressViewHolder(parent.inflateLayout(viewType))
            else -> throw Throwable("unknown viewType")
        }
    }

    inner class ViewHolderWithoutImage(
        val view: View
    ) : BaseViewHolder<ForumListItem>(view) {
        private val typeText = view.findViewById<TextView>(R.id.txtType)
        private val typeImage = view.findViewById<ImageView>(R.id.imgType)
        private val titleText = view.findViewById<TextView>(R.id.txtTitle)
        private val subtitleText = view.findViewById<TextView>(R.id.txtSubtitle)
        private val specialMessageText = view.findViewById<TextView>(R.id.txtSpecialMessage)
        private val uploadProgressBar = view.findViewById<ProgressBar>(R.id.progressBarUploadingImage)

        /**
         * A missing itemType leaves the type text null and shows the placeholder icon.
         */
        override fun bind(data: ForumListItem) {
            typeText.text = data.itemType?.typeNameResId?.let { itemView.context.getString(it) }
            typeImage.setImageResource(data.itemType?.iconDrawableResId ?: R.drawable.ic_placeholder_forum)
            titleText.text = data.forumItem?.title
            subtitleText.text = data.getSubtitle(view.context)

            updateStatusLabels(data, subtitleText, specialMessageText)

            // Only items with an id track upload progress.
            data.itemId?.let { observeUploadProgress(uploadProgressBar, it) }
        }
    }

    inner class ViewHolderWithImage(
        val view: View
    ) : BaseViewHolder<ForumListItem>(view) {
        private val typeText = view.findViewById<TextView>(R.id.txtType)
        private val titleText = view.findViewById<TextView>(R.id.txtTitle)
        private val subtitleText = view.findViewById<TextView>(R.id.txtSubtitle)
        private val specialMessageText = view.findViewById<TextView>(R.id.txtSpecialMessage)
        private val photoImage = view.findViewById<ImageView>(R.id.imgPhoto)
        private val uploadProgressBar = view.findViewById<ProgressBar>(R.id.progressBarUploadingImage)

        override fun bind(data: ForumListItem) {

            typeText.text = data.itemType?.typeNameResId?.let { itemView.context.getString(it) }
            titleText.text = data.forumItem?.title
            subtitleText.text = data.getSubtitle(itemView.context)

            updateStatusLabels(data, subtitleText, specialMessageText)

            data.itemId?.let { observeUploadProgress(uploadProgressBar, it) }

            // The first server thumbnail is preferred. Otherwise the uri of the first image still
            // uploading for this id is used. When neither exists, no load is started.
            val image = data.forumItem
                ?.images
                ?.firstOrNull()
                ?.image
                ?.thumbnailPattern
                ?: UploadForumItemImagesUtil.getUploadingImagesByItemId(data.itemId)?.firstOrNull()?.uri

            if (image != null) {
                photoImage.loadImage(image, heightDiv = 16f / 9f)
            }
        }
    }

    /**
     * Ended is checked before used, so an item that is both shows the ended label. The subtitle is
     * made invisible rather than gone, so it keeps its space while the label shows.
     */
    private fun updateStatusLabels(
        data: ForumListItem,
        subtitleText: TextView,
        specialMessageText: TextView
    ) {
        if (data.forumItem?.isEnded == true) {
            subtitleText.setInvisible()
            specialMessageText.setVisible()
            specialMessageText.setText(R.string.forum_market_label_ended)
        } else if (data.forumItem?.isUsed == true) {
            subtitleText.setInvisible()
            specialMessageText.setVisible()
            specialMessageText.setText(R.string.forum_offer_label_used)
        } else {
            subtitleText.setVisible()
            specialMessageText.setGone()
        }
    }

    /**
     * Keyed by ProgressBar instance because holders are recycled. Each bar holds at most one live
     * observer, the one for the item it last bound.
     */
    private val uploadObservers =
        mutableMapOf<ProgressBar, Observer<Map<Long, List<com.mitanix.baseapp.domain.entity.Image>>>>()

    /**
     * observeForever is not tied to a lifecycle, so the previous observer for this bar must be
     * removed here. Otherwise a recycled bar would also react to uploads of its earlier item.
     */
    private fun observeUploadProgress(uploadProgressBar: ProgressBar, itemId: Long) {
        uploadObservers.remove(uploadProgressBar)?.let {
            UploadForumItemImagesUtil.uploadInProgress.removeObserver(it)
        }
        val observer = Observer<Map<Long, List<com.mitanix.baseapp.domain.entity.Image>>> {
            updateUploadProgressBar(itemId, uploadProgressBar, it)
        }
        uploadObservers[uploadProgressBar] = observer
        UploadForumItemImagesUtil.uploadInProgress.observeForever(observer)
    }

    private fun updateUploadProgressBar(
        itemId: Long,
        progressBar: ProgressBar,
        uploadInProgress: Map<Long, List<com.mitanix.baseapp.domain.entity.Image>>
    ) {
        // The map passed in is not read. Visibility comes from isInProgress for this item id.
        progressBar.setVisibleOrGone(UploadForumItemImagesUtil.isInProgress(itemId))
    }

    object DiffCallback : DiffUtil.ItemCallback<ForumListItem>() {
        /**
         * Rows count as the same entry only when both id and type match, so the same id under
         * another type is a different row.
         */
        override fun areItemsTheSame(oldItem: ForumListItem, newItem: ForumListItem): Boolean {
            return oldItem.itemId == newItem.itemId &&
                oldItem.itemType == newItem.itemType
        }

        override fun areContentsTheSame(oldItem: ForumListItem, newItem: ForumListItem): Boolean {
            // Content changes are detected with ==, so any differing field rebinds the row.
            return oldItem == newItem
        }
    }
}
