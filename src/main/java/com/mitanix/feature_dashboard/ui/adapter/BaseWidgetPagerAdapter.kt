/*
 * Base pager adapter that holds a replaceable item list and turns clicks on item views into
 * item-level callbacks. onBindViewHolder stores each position in the item view's tag and installs
 * the common click listener. onItemViewClicked reads that tag back to find the item, then calls
 * the plain listener and the translate listener. onViewRecycled clears the click listener, and
 * subclasses get helpers that pair observeForever with a list of removals.
 */
package com.mitanix.feature_dashboard.ui.adapter

import android.view.View
import androidx.annotation.CallSuper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.base.ui.view.BaseDiffListAdapter
import java.io.Serializable
import org.koin.core.component.KoinComponent

abstract class BaseWidgetPagerAdapter<DATA : Serializable, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>(),
    KoinComponent {

    var data: List<DATA>? = null
        set(value) {
            field = value
            // Every assignment redraws the whole list with no diffing, even when the same list is
            // set again.
            notifyDataSetChanged()
        }

    var onPageChangeListenerMap: MutableMap<Int, () -> Unit> = mutableMapOf()
    open var onItemClickListener: ((DATA) -> Unit)? = null
    open var onItemTranslateClickListener: ((DATA, String?, Int, FragmentNavigator.Extras?) -> Unit)? = null
    open var sharedElementsIds: List<Int>? = null
    open var listName: String? = null

    open var onCommonItemClickListener: View.OnClickListener? = View.OnClickListener { view -> onItemViewClicked(view) }

    // The item view's tag holds its adapter position, set in onBindViewHolder
    private fun onItemViewClicked(view: View) {
        // Errors are caught and printed, not thrown; for example, with three items a tag of 5
        // makes get throw, and the click is dropped.
        try {
            val position = view.tag as Int
            data?.get(position)?.let { item ->
                onItemClickListener?.invoke(item)

                onItemTranslateClickListener?.also { clickListener ->
                    val extras = sharedElementsIds?.let { BaseDiffListAdapter.getFragmentNavigatorExtras(it, view) }
                    clickListener.invoke(item, listName, position, extras)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.itemView.apply {
            tag = position
            // Each shared view is named from listName and position, the same inputs used to build
            // the navigator extras; ids not found in the item are skipped.
            sharedElementsIds?.forEach { viewId ->
                findViewById<View?>(viewId)?.also { view -> BaseDiffListAdapter.setTransitionNameForViewByPosition(view, listName, position) }
            }
            onCommonItemClickListener?.also { setOnClickListener(it) }
        }
    }

    /**
     * observeForever has no lifecycle owner, so its removal is kept in the holder's list, which
     * removeObservers runs on the holder's next bind or when its page is recycled.
     */
    protected fun <T> LiveData<T>.observeForever(removals: MutableList<() -> Unit>, observer: Observer<in T>) {
        observeForever(observer)
        // The removal captures this same observer instance, so removeObserver detaches exactly the
        // observer that was added.
        removals += { removeObserver(observer) }
    }

    protected fun removeObservers(removals: MutableList<() -> Unit>) {
        removals.forEach { it() }
        // Clearing the list stops a later call from removing the same observers again.
        removals.clear()
    }

    @CallSuper
    override fun onViewRecycled(holder: VH) {
        super.onViewRecycled(holder)

        // Subclasses must call this through @CallSuper, so a recycled view never keeps the click
        // listener from its earlier bind.
        holder.itemView.setOnClickListener(null)
    }
}
