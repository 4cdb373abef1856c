/*
 * Backs a ViewPager2 with a list of drawable ids through ListAdapter, so submitList diffs the old
 * and new lists. Each page is an ImageView created in code with no layout file and filled on bind.
 */
package com.mitanix.component_access.ui.view

import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Pages of the card issuing tutorial: one full-page picture per drawable in the list.
 */
class IssueCardTipPagerAdapter :
    ListAdapter<Int, IssueCardTipPagerAdapter.IssueCardTipViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IssueCardTipViewHolder =
        IssueCardTipViewHolder(
            ImageView(parent.context).apply {
                // ViewPager2 pages must fill the pager.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // FIT_CENTER keeps the whole picture visible with its aspect ratio, letterboxing
                // it inside the page.
                scaleType = ImageView.ScaleType.FIT_CENTER
                // Accessibility services skip the pictures, so the pages announce nothing.
                importantForAccessibility = ImageView.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
        )

    /**
     * currentList is the list last committed by submitList, so position stays in range while
     * RecyclerView binds.
     */
    override fun onBindViewHolder(holder: IssueCardTipViewHolder, position: Int) =
        holder.bind(currentList[position])

    class IssueCardTipViewHolder(private val imageView: ImageView) : RecyclerView.ViewHolder(imageView) {
        fun bind(@DrawableRes drawableResId: Int) {
            imageView.setImageResource(drawableResId)
        }
    }

    /**
     * Pages are the drawables themselves; the same drawable may show on several pages.
     */
    private object DiffCallback : DiffUtil.ItemCallback<Int>() {
        /**
         * Identity and content are the same test, because an Int has nothing beyond its value; a
         * changed id counts as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean = oldItem == newItem
    }
}
