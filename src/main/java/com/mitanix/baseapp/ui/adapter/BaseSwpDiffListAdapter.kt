package com.mitanix.baseapp.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.base.ui.view.BaseDiffListAdapter
import com.mitanix.baseapp.R

/**
 * A list adapter of the app's lists: the items, then one extra row at the end that shows a
 * progress bar while more items are being fetched. Adapters without that row override
 * getItemCount with the list size.
 */
abstract class BaseSwpDiffListAdapter<T>(
    diffCallback: DiffUtil.ItemCallback<T>
) : BaseDiffListAdapter<T, BaseViewHolder<T>>(diffCallback) {

    private var progressVisible: Boolean = false

    /**
     * Shows or hides the progress bar of the extra row.
     */
    fun setProgress(visible: Boolean) {
        if (progressVisible != visible) {
            progressVisible = visible
            notifyItemChanged(currentList.size)
        }
    }

    override fun getItemCount(): Int = currentList.size + 1

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is ExtraBottomProgressViewHolder) holder.bindProgress(progressVisible)
        else if (position < currentList.size) holder.bind(getItem(position))
    }

    fun inflateLayout(parent: ViewGroup, @LayoutRes layoutResId: Int): View =
        LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)

    @JvmName("inflateLayoutInto")
    fun ViewGroup.inflateLayout(@LayoutRes layoutResId: Int): View = inflateLayout(this, layoutResId)

    /**
     * The extra last row; it has no item of its own.
     */
    inner class ExtraBottomProgressViewHolder(view: View) : BaseViewHolder<T>(view) {
        private val progressBar: ProgressBar? = view.findViewById(R.id.progressBar)

        fun bindProgress(visible: Boolean) {
            progressBar?.setVisibleOrGone(visible)
        }

        override fun bind(data: T) = bindProgress(progressVisible)
    }
}
