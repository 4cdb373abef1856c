/*
 * Keeps a paged list in memory and appends further pages on demand. autoFetchMore sets
 * moreFetching on the main thread, runs fetchMore on a background dispatcher and appends the
 * result through saveMore. offset tracks the list's size, allFetched marks the end of the data,
 * and two mediators merge loading flags for display.
 */
package com.mitanix.base.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.mitanix.base.data.BaseMapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class BaseLazyFetchMemoryListRepository<ENTITY, JSON>(mapper : BaseMapper<ENTITY, JSON>)
    : BaseFetchMemoryListRepository<ENTITY, JSON>(mapper), BaseLazyFetchListRepository<ENTITY, JSON> {

    override val limit : Int? = 20
    override val allFetched = MutableLiveData<Boolean>(false)
    override val allFetchedTime = MutableLiveData<Long?>()
    override val fetchMoreTime = MutableLiveData<Long>()
    override val moreFetching = MutableLiveData<Boolean>(false)
    /**
     * True only when moreFetching is true and emptyState is exactly false, so a null emptyState
     * counts as not ready.
     */
    val moreFetchingMediator : LiveData<Boolean> = MediatorLiveData<Boolean>().also { mediator ->
        mediator.addSource(moreFetching) { mediator.value = it == true && emptyState.value == false }
        mediator.addSource(emptyState) { mediator.value = moreFetching.value == true && it == false }
    }
    /**
     * Shows swipe progress only for fetches after the first one: fetching must be true and
     * fetchingFirstTime exactly false.
     */
    val swipeProgressVisibleMediator : LiveData<Boolean> = MediatorLiveData<Boolean>().also { mediator ->
        mediator.addSource(this.fetching) { mediator.value = it == true && this.fetchingFirstTime.value == false }
        mediator.addSource(this.fetchingFirstTime) { mediator.value = this.fetching.value == true && it == false }
    }

    /**
     * Values are posted, so a read of allFetched right after this call may still give the old
     * value.
     */
    override fun allFetched(allFetched : Boolean) {
        if (allFetched) {
            this@BaseLazyFetchMemoryListRepository.allFetched.postValue(true)
            allFetchedTime.postValue(System.currentTimeMillis())
        } else if (!allFetched) {
            this@BaseLazyFetchMemoryListRepository.allFetched.postValue(false)
            allFetchedTime.postValue(null)
        }
    }

    override fun autoFetchMore() {
        // Needs a non-empty loaded list (offset is its size, so 20 items give 20) and needs every
        // flag exactly false, not null.
        if ((offset ?: 0) > 0 && allFetched.value == false && fetching.value == false && moreFetching.value == false) {
            GlobalScope.launch(Dispatchers.Main.immediate) {
                // Set synchronously on the main thread (immediate: before a main-thread call
                // returns) so a second call right after sees the flag and does not start another fetch.
                moreFetching.value = true
                launch(Dispatchers.Default) {
                    fetchMore()?.let {
                        // Without this check saveMore would post null, because it copies a null
                        // list.
                        if (list.value != null) {
                            saveMore(it)
                            fetchMoreTime.postValue(System.currentTimeMillis())
                        }
                    }
                    // Reset even when fetchMore returned null, so later calls can start a new
                    // fetch.
                    moreFetching.postValue(false)
                }
            }
        }
    }

    // The offset is always the size of the loaded list; a set value is only stored
    override var offset : Int = 0
        get() = list.value?.size ?: 0

    override fun saveMore(entityList : List<ENTITY>) {
        val newList = list.value?.toMutableList()
        newList?.addAll(entityList)
        list.postValue(newList)
    }

}
