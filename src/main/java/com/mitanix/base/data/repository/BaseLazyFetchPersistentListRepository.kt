package com.mitanix.base.data.repository

import androidx.lifecycle.MutableLiveData

import com.mitanix.base.data.BaseMapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class BaseLazyFetchPersistentListRepository<ENTITY, JSON>(mapper : BaseMapper<ENTITY, JSON>)
    : BaseFetchPersistentListRepository<ENTITY, JSON>(mapper), BaseLazyFetchListRepository<ENTITY, JSON> {

    /**
     * Page size for each further fetch.
     */
    override val limit : Int = 20
    override val allFetched = MutableLiveData<Boolean>(false)
    override val allFetchedTime = MutableLiveData<Long?>()
    override val fetchMoreTime = MutableLiveData<Long>()
    override val moreFetching = MutableLiveData<Boolean>(false)

    /**
     * Values are posted, so the flag and its time reach main-thread readers later, not at once.
     */
    override fun allFetched(allFetched : Boolean) {
        if (allFetched) {
            this@BaseLazyFetchPersistentListRepository. allFetched.postValue(true)
            allFetchedTime.postValue(System.currentTimeMillis())
        } else if (!allFetched) {
            this@BaseLazyFetchPersistentListRepository.allFetched.postValue(false)
            allFetchedTime.postValue(null)
        }
    }

    override fun autoFetchMore() {
        // Runs only with a non-empty list, nothing fetched in full and no fetch running; null
        // flags also block it.
        if ((offset ?: 0) > 0 && allFetched.value == false && fetching.value == false && moreFetching.value == false) {
            GlobalScope.launch(Dispatchers.Main.immediate) {
                // Set on the main thread before the background work (immediate: before a main-thread
                // call returns), so repeated calls in a row start one fetch only.
                moreFetching.value = true
                launch(Dispatchers.Default) {
                    fetchMore()?.let {
                        saveMore(it)
                        fetchMoreTime.postValue(System.currentTimeMillis())
                    }
                    // Reset even when fetchMore returns null, so the next call is not blocked.
                    moreFetching.postValue(false)
                }
            }
        }
    }

    // The offset is always the size of the loaded list; a set value is only stored
    override var offset : Int = 0
        get() = list.value?.size ?: 0

}
