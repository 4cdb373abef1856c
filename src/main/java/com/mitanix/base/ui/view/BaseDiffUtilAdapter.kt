/*
 * A mixin for adapters that keep their own list. autoNotify runs DiffUtil between two snapshots
 * and dispatches inserts, removes, moves and changes instead of a full refresh.
 */
package com.mitanix.base.ui.view

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * For adapters that keep their own list: [autoNotify] diffs the old list against the new one and
 * dispatches only the changes.
 */
interface BaseDiffUtilAdapter {

    /**
     * [compare] decides whether two entries are the same item; an item found the same is still
     * redrawn when it is not equal.
     */
    fun <T> RecyclerView.Adapter<*>.autoNotify(old: List<T>, new: List<T>, compare: (T, T) -> Boolean) {
        // calculateDiff runs on the calling thread and detects moves by default. Neither list may
        // change during the call.
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size

            override fun getNewListSize() = new.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                compare(old[oldItemPosition], new[newItemPosition])

            // Uses equals, so for data classes any changed property triggers a rebind.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                old[oldItemPosition] == new[newItemPosition]
        })
        // The adapter must already report the new list's size and items when the updates are
        // dispatched.
        diff.dispatchUpdatesTo(this)
    }
}
