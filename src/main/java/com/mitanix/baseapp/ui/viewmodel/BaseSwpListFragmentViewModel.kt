/*
 * Base class for list screens backed by a lazily fetching in-memory list repository. It ties the
 * lifecycle and user gestures to repository fetches: each resume triggers autoRefresh, while
 * loading more and pull-to-refresh first log analytics and then call the repository.
 */
package com.mitanix.baseapp.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import com.mitanix.base.data.repository.BaseLazyFetchMemoryListRepository

/**
 * Base viewModel for fragments that show a lazily fetched list.
 */

abstract class BaseSwpListFragmentViewModel<T: BaseLazyFetchMemoryListRepository<*,*>> : BaseSwpFragmentViewModel() {
    // ----------------------------------- Services and repositories ---------------------------
    abstract val listRepository: T

    /**
     * These may be null; a null action name just omits the "action" key from the event.
     */
    abstract val analyticsContext: String?
    abstract val actionNameLoadMore: String?
    abstract val actionNameRefreshSwiped: String?

    // ------------------------------------ Actions on activity lifecycle --------------------------------
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // This runs on every resume, not only the first.
        listRepository.autoRefresh()
    }

    // --------------------------------- Handling loading / fetching events --------------------------
    fun getMore() {
        // The analytics event is logged before the fetch is requested.
        sendAnalytics(actionName = actionNameLoadMore, actionContextName = analyticsContext)
        listRepository.autoFetchMore()}
    fun pullToRefresh() {
        sendAnalytics(actionName = actionNameRefreshSwiped, actionContextName = analyticsContext)
        listRepository.autoFetch()
    }
}
