/*
 * Backs a persisted entity list with fetch bookkeeping for observers. The list comes lazily from
 * loadLiveData. autoRefresh triggers autoFetch when nothing has been fetched yet or the last fetch
 * is older than refresh. autoFetch sets fetching on the main thread, runs fetch on a background
 * dispatcher, hands the result to save, stamps fetchTime when the result is not null, and then
 * posts fetching false. fetchingFirstTime and emptyState read the list whenever fetching changes.
 */
package com.mitanix.base.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.mitanix.base.data.BaseMapper
import com.mitanix.base.data.extension.SEC
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

abstract class BaseFetchPersistentListRepository<ENTITY, JSON>(val mapper: BaseMapper<ENTITY, JSON>) : BaseFetchListRepository<ENTITY, JSON>, BasePersistentListRepository<ENTITY>, BaseEntityListRepository<ENTITY>, KoinComponent {

    final override val defaultList: List<ENTITY>? = null

    /**
     * It is built on first access rather than during construction, so loadLiveData runs only once
     * the object exists.
     */
    final override val list: LiveData<List<ENTITY>> by lazy { loadLiveData() }

    override val refresh: Long = 60.SEC
    override val limit: Int = 20

    override val fetchTime: MutableLiveData<Long> = MutableLiveData()
    override val fetching: MutableLiveData<Boolean> = MutableLiveData(false)

    final override val fetchingFirstTime: LiveData<Boolean> = Transformations.map(fetching) { fetching ->
        when (fetching) {
            // An empty list counts as having no data here, so it shows both as first-time fetching
            // and as the empty state.
            true -> list.value.isNullOrEmpty()
            false -> false
        }
    }

    final override val emptyState: LiveData<Boolean> = Transformations.map(fetching) { fetching ->
        when (fetching) {
            true -> false
            false -> list.value.isNullOrEmpty()
        }
    }

    /**
     * Left empty, so a call changes nothing unless a subclass overrides it.
     */
    override fun edit(entity: ENTITY) { }

    override fun delete(entity: ENTITY) { }

    final override fun autoFetch() {
        if (fetching.value == false) {
            GlobalScope.launch(Dispatchers.Main) {
                fetching.value = true
                launch(Dispatchers.Default) {
                    fetch().let { list ->
                        save(list)
                        // A null result leaves fetchTime as it was, so autoRefresh keeps treating
                        // the list as unfetched or stale.
                        if (list != null)
                            fetchTime.postValue(System.currentTimeMillis())
                    }
                    fetching.postValue(false)
                }
            }
        }
    }

    final override fun autoRefresh() {
        if (fetchTime.value == null)
            autoFetch()
        // Fetch again once the last fetch is older than the refresh interval
        if (fetchTime.value != null && fetchTime.value!! + refresh < System.currentTimeMillis())
            autoFetch()
    }

    final override fun toJson(entity: ENTITY): JSON {
        return mapper.toJson(entity)
    }

    final override fun fromJson(json: JSON): ENTITY {
        return mapper.fromJson(json)
    }

}
