/*
 * Adds paging to list fetching: an offset, methods to fetch, save and auto-fetch more entries, and
 * LiveData flags and times for loading more and for having fetched everything.
 */
package com.mitanix.base.data.repository

import androidx.lifecycle.LiveData

interface BaseLazyFetchListRepository<ENTITY, JSON> : BaseFetchListRepository<ENTITY, JSON> {

    var offset: Int
    val allFetched: LiveData<Boolean>
    fun allFetched(allFetched: Boolean)
    fun fetchMore(): List<ENTITY>?
    val moreFetching: LiveData<Boolean>
    val allFetchedTime: LiveData<Long?>
    val fetchMoreTime : LiveData<Long>
    fun saveMore(entityList: List<ENTITY>)
    fun autoFetchMore()

}
