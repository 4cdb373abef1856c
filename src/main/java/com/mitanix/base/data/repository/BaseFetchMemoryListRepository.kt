/*
 * Holds a fetched list in memory as LiveData and derives loading and empty flags from the fetching
 * flag. A subclass supplies fetch(). autoFetch runs it on a background dispatcher, stores the
 * result through save, stamps fetchTime when the result is non-null, and then clears fetching.
 * autoRefresh calls autoFetch when nothing has been fetched yet, or when refresh milliseconds have
 * passed since the last fetch. delete and edit change a copy of the current list and post that
 * copy.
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
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

abstract class BaseFetchMemoryListRepository<ENTITY, JSON>(val mapper: BaseMapper<ENTITY, JSON>? = null):BaseFetchListRepository<ENTITY, JSON>, BaseEntityListRepository<ENTITY>, KoinComponent{

    override val refresh:Long =  60.SEC
    override val limit: Int? = 20

    override val fetchTime: MutableLiveData<Long> = MutableLiveData()

    /**
     * Lazy, so defaultList is read on first access and not during base construction, when an
     * overriding subclass property would not yet be set.
     */
    final override val list: MutableLiveData<List<ENTITY>> by lazy {
        defaultList?.let{
            MutableLiveData<List<ENTITY>>(it)
        } ?: MutableLiveData<List<ENTITY>>()
    }
    override val defaultList:List<ENTITY>? = null
    final override val fetchingFirstTime:LiveData<Boolean>
    final override val emptyState:LiveData<Boolean>

    override val fetching: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>(null)

    init {
        // True only while a fetch runs and the list is null or empty; list is read only when
        // fetching changes.
        fetchingFirstTime = Transformations.map(fetching) {
            when(it){
               true -> list.value.isNullOrEmpty()
               false -> false
                else -> false
            }
        }
        // True only after a fetch ends with a null or empty list; a null fetching value (never
        // fetched) counts as not empty.
        emptyState = Transformations.map(fetching) {
            when(it){
                true -> false
                false -> list.value.isNullOrEmpty()
                else -> false
            }
        }
    }

    final override fun autoFetch() {
        // Skips the call when a fetch is already marked as running.
        if(fetching.value != true) {
            GlobalScope.launch(Dispatchers.Main) {
                fetching.value = true
                launch(Dispatchers.Default) {
                    // fetch and save run off the main thread, so values are sent with postValue.
                    val list = fetch()
                    save(list)
                    list?.let {
                        // Stamped only for a non-null result, so a failed fetch leaves autoRefresh
                        // still due.
                        fetchTime.postValue(System.currentTimeMillis())
                    }
                    // Posted after save, so the list is already updated when emptyState
                    // recomputes.
                    fetching.postValue(false)
                }
            }
        }
    }

    final override fun autoRefresh() {
        // fetchTime is set asynchronously, so the next check still sees null and does not fetch a
        // second time.
        if(fetchTime.value == null){
            autoFetch()
        }
        fetchTime.value?.let {
            // For example, with refresh at 60000 and a fetch at time T, the first call after
            // T+60000 fetches again.
            if(it + refresh < System.currentTimeMillis()){
                autoFetch()
            }
        }
    }

    /**
     * Returns null when no mapper was given.
     */
    final override fun fromJson(json: JSON): ENTITY? =  mapper?.fromJson(json)
    final override fun toJson(entity: ENTITY): JSON? = mapper?.toJson(entity)

    final override fun save(list: List<ENTITY>?) {
        this.list.postValue(list)
    }

    final override fun delete(entity: ENTITY) {
        list.value?.let{
            var listAux = it.toMutableList()
            // Removes only the first element equal to entity; a null list or a missing entity
            // changes nothing.
            if(listAux.contains(entity)){
                listAux.removeAt(listAux.indexOf(entity))
                list.postValue(listAux)
            }
        }
    }

    final override fun edit(entity: ENTITY) {
        list.value?.let{
            val listAux = it.toMutableList()
            if(listAux.contains(entity)){
                // Equality picks the element, and the passed instance replaces it.
                listAux[listAux.indexOf(entity)] = entity
                list.postValue(listAux)
            }
        }
    }



}
