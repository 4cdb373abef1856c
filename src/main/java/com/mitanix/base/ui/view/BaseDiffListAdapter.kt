/*
 * Builds on ListAdapter, which computes diffs with the item callback. Every bound row gets its
 * holder as tag, transition names on its shared views and one common click listener. A tap reads
 * the holder back, looks up the current item and calls the plain listener, the translate listener
 * or both. The translate path renames the row's shared views for its current position and gathers
 * shared-element extras for the navigation. Subclasses that override onBindViewHolder or
 * onViewRecycled must call super, or rows lose their tag and listener.
 */
package com.mitanix.base.ui.view

import android.view.View
import androidx.annotation.CallSuper
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter that diffs submitted lists and forwards row clicks, optionally with the row's
 * shared elements for a transition to a detail screen.
 */
abstract class BaseDiffListAdapter<T, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, VH>(diffCallback) {

    /**
     * Ids of the views in a row that become shared elements; each gets a transition name made of
     * the list name, the view id and the row position.
     */
    open var sharedElementsIds: List<Int>? = null
    open var listName: String? = null

    open var onItemClickListener: ((T) -> Unit)? = null
    /**
     * Called in addition to onItemClickListener, not instead of it, when both are set.
     */
    open var onItemTranslateClickListener: ((T, String?, Int, FragmentNavigator.Extras?) -> Unit)? = null

    /**
     * Set this to null before rows are bound to stop the adapter from installing any click
     * listener. A new value reaches only rows bound after the change.
     */
    open var onCommonItemClickListener: View.OnClickListener? = View.OnClickListener { view -> onItemViewClicked(view) }

    /**
     * The listener gets the item, this list's name, the position and the shared-element extras.
     */
    @JvmName("setOnItemTranslateClick")
    fun setOnItemTranslateClickListener(listener: ((T, String?, Int, FragmentNavigator.Extras?) -> Unit)?) {
        onItemTranslateClickListener = listener
    }

    // The item view's tag holds its view holder, set in onBindViewHolder; the row's position is the
    // holder's at the time of the tap, as a diff moves rows without binding them again
    private fun onItemViewClicked(view: View) {
        // NO_POSITION is -1, which getOrNull turns into null, so a tap on a row being removed does
        // nothing.
        val position = (view.tag as? RecyclerView.ViewHolder)?.bindingAdapterPosition ?: return
        currentList.getOrNull(position)?.let { item ->
            onItemClickListener?.invoke(item)
            onItemTranslateClickListener?.also { clickListener ->
                setTransitionNames(view, position)
                // With no shared ids configured, the extras are null and the listener gets no
                // transition.
                val extras = sharedElementsIds?.let { getFragmentNavigatorExtras(it, view) }
                clickListener.invoke(item, listName, position, extras)
            }
        }
    }

    @CallSuper
    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.itemView.apply {
            // The click handler reads this tag back for the row's position.
            tag = holder
            // Uses the position at bind time; the tap handler renames the views if the row has
            // moved since.
            setTransitionNames(this, position)
            onCommonItemClickListener?.also { setOnClickListener(it) }
        }
    }

    private fun setTransitionNames(itemView: View, position: Int) {
        sharedElementsIds?.forEach { viewId ->
            itemView.findViewById<View?>(viewId)?.also { view -> setTransitionNameForViewByPosition(view, listName, position) }
        }
    }

    @CallSuper
    override fun onViewRecycled(holder: VH) {
        super.onViewRecycled(holder)
        // The listener is installed again in onBindViewHolder when the holder is reused.
        holder.itemView.setOnClickListener(null)
    }

    companion object {

        /**
         * The name a detail screen without a list position gives its shared view.
         */
        fun setTransitionNameForView(view: View) {
            // The name is the view id alone; for example, an id of 7 gives "7".
            view.transitionName = "${view.id}"
        }

        /**
         * The name a row's shared view gets, and the same one the detail screen gives its view when
         * it knows the list name and position.
         */
        fun setTransitionNameForViewByPosition(view: View, listName: String?, position: Int) {
            // A null list name still yields a name, such as null_7_2. Both screens must pass the
            // same list name for the names to match.
            view.transitionName = "${listName}_${view.id}_$position"
        }

        /**
         * Pairs every view of [view] (or [view] itself) that has one of the ids with its transition
         * name; views without a name are left out.
         */
        @JvmName("getFragmentNavigatorExtrasOf")
        fun getFragmentNavigatorExtras(sharedElementsIds: List<Int>, view: View): FragmentNavigator.Extras {
            // Ids not found under the view, and views with a null name, are dropped, so the extras
            // can be empty.
            val sharedElements = sharedElementsIds
                .mapNotNull { id -> view.findViewById<View?>(id) }
                .mapNotNull { sharedView -> sharedView.transitionName?.let { sharedView to it } }
            return FragmentNavigatorExtras(*sharedElements.toTypedArray())
        }

        fun List<Int>.getFragmentNavigatorExtras(view: View): FragmentNavigator.Extras =
            getFragmentNavigatorExtras(this, view)
    }
}
