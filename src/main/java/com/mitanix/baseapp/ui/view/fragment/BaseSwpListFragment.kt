/*
 * Drives a swipe-to-refresh RecyclerView screen from the list repository that its view model
 * exposes. Subclasses supply the adapter. onViewCreated attaches the adapter and spacing
 * decoration, then observes the repository's LiveData against the view lifecycle. These observers
 * submit lists, toggle a skeleton placeholder, swap in a zero-state layout and drive the refresh
 * and paging spinners. Pull-to-refresh and the offline retry action call pullToRefresh, and
 * scrolling near the end calls getMore. The skeleton screen is built on first request and cleared
 * in onDestroyView.
 */
package com.mitanix.baseapp.ui.view.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.doOnPreDraw
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.mitanix.base.data.repository.BaseLazyFetchMemoryListRepository
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.R
import com.mitanix.baseapp.domain.utils.setupRefresh
import com.mitanix.baseapp.ui.adapter.BaseSwpDiffListAdapter
import com.mitanix.baseapp.ui.view.decoration.SpacingItemDecoration
import com.mitanix.baseapp.ui.viewmodel.BaseSwpListFragmentViewModel
import kotlin.reflect.KClass

abstract class BaseSwpListFragment<DATA_BINDING: ViewDataBinding, VIEW_MODEL : BaseSwpListFragmentViewModel<*>, ADAPTER_ITEM_TYPE : Any>
(
    classType: KClass<VIEW_MODEL>,
    @LayoutRes layoutId: Int
) : BaseSwpFragment<DATA_BINDING, VIEW_MODEL>(classType, layoutId) {
    abstract val listAdapter: BaseSwpDiffListAdapter<ADAPTER_ITEM_TYPE>

    /**
     * Records that hide() has already run, so repeated false values do not hide the skeleton
     * again.
     */
    private var isSkeletonHidden = false
    /**
     * Read from the view model on first use and then kept for the fragment's whole life, not per
     * view.
     */
    private val listRepository: BaseLazyFetchMemoryListRepository<*, *> by lazy {
        viewModel.listRepository
    }

    private var skeletonScreen: RecyclerViewSkeletonScreen? = null

    /**
     * The skeleton is built and shown on first access, so it must not be touched before the view
     * exists, or the cast fails on a null view. It is dropped with the view, so a view made anew
     * gets one bound to its own list.
     */
    open val skeletonView: RecyclerViewSkeletonScreen
        get() = skeletonScreen ?: run {
            val recyclerView = view?.findViewById<View>(R.id.recyclerView) as RecyclerView
            Skeleton.bind(recyclerView)
                .adapter(listAdapter)
                .load(R.layout.list_item_skeleton)
                .color(R.color.color_skeleton)
                .count(5)
                .show()
        }.also { skeletonScreen = it }

    /**
     * Only an explicit false hides the skeleton, while true or null shows it and resets the flag.
     * For the sequence true, false, false, null, it shows, hides once, does nothing, then shows
     * again.
     */
    private fun updateSkeletonVisibility(skeletonVisible: Boolean?) {
        if (skeletonVisible == false) {
            if (!isSkeletonHidden) {
                skeletonView.hide()
                isSkeletonHidden = true
            }
        } else {
            isSkeletonHidden = false
            skeletonView.show()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun onListUpdated(list: List<*>?) {
        // Offline mode follows whether the list is null. The retry action clears that mode before
        // asking the view model for a refresh.
        updateOfflineState(list == null) {
            updateOfflineState(false)
            viewModel.pullToRefresh()
        }
        if (list != null)
            // The repository's element type is star-projected, so this cast relies on it holding
            // ADAPTER_ITEM_TYPE items.
            listAdapter.submitList(list as List<ADAPTER_ITEM_TYPE>)
    }

    private fun onSwipeProgressChanged(refreshing: Boolean?) {
        // A null value is ignored, so the spinner keeps its last state.
        if (refreshing != null) {
            (view?.findViewById<View>(R.id.swipeRefreshLayout) as? SwipeRefreshLayout)
                ?.isRefreshing = refreshing
        }
    }

    /**
     * The zero-state layout is optional through the safe cast, but the layout must contain
     * recyclerView.
     */
    private fun onEmptyStateChanged(isEmpty: Boolean) {
        (view?.findViewById<View>(R.id.layoutZeroState) as? NestedScrollView)?.setVisibleOrGone(isEmpty)
        (view?.findViewById<View>(R.id.recyclerView) as RecyclerView).setVisibleOrGone(!isEmpty)
    }

    private fun onMoreFetchingChanged(moreFetching: Boolean) {
        listAdapter.setProgress(moreFetching)
    }

    private fun onFetchingFirstTimeChanged(fetchingFirstTime: Boolean?) {
        updateSkeletonVisibility(fetchingFirstTime)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The enter transition waits until the list's first pre-draw, so it starts with rows
        // already laid out.
        postponeEnterTransition()
        val recyclerView =
            this.view?.findViewById<View>(R.id.recyclerView) as RecyclerView
        recyclerView.addItemDecoration(SpacingItemDecoration(recyclerView.context))
        recyclerView.adapter = listAdapter
        recyclerView.doOnPreDraw { startPostponedEnterTransition() }
        // Observers
        listRepository.list.observe(viewLifecycleOwner) { onListUpdated(it) }
        // The swipe spinner, the footer progress and the skeleton each follow their own repository
        // stream.
        listRepository.swipeProgressVisibleMediator.observe(viewLifecycleOwner) {
            onSwipeProgressChanged(
                it
            )
        }
        listRepository.emptyState.observe(viewLifecycleOwner) { onEmptyStateChanged(it) }
        listRepository.moreFetchingMediator.observe(viewLifecycleOwner) {
            onMoreFetchingChanged(
                it
            )
        }
        listRepository.fetchingFirstTime.observe(viewLifecycleOwner) {
            onFetchingFirstTimeChanged(
                it
            )
        }
        // Listeners
        (this.view?.findViewById<View>(R.id.swipeRefreshLayout) as? SwipeRefreshLayout)?.run {
            setupRefresh {
                viewModel.pullToRefresh()
            }
        }
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDestroyView() {
        // Dropping the reference makes skeletonView bind a new screen to the next view's
        // RecyclerView.
        skeletonScreen = null
        super.onDestroyView()
    }

    // Loads the next page once the last visible item is within three of the end
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            recyclerView.run {
                layoutManager?.run {
                    // Take 20 items with the last visible position at 17: 20 <= 17 + 3, so getMore
                    // runs. It runs again on each scroll callback while the list stays in that
                    // range. The cast requires a LinearLayoutManager.
                    if (itemCount <= ((this as LinearLayoutManager).findLastVisibleItemPosition() + 3)) {
                        viewModel.getMore()
                    }
                }
            }
        }
    }

}
