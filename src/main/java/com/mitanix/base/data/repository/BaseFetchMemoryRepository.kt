/*
 * Keeps one fetched entity in memory as LiveData and tracks fetch progress for observers.
 * autoRefresh decides whether data is missing or stale and calls autoFetch. autoFetch sets the
 * fetching flag on the main thread, runs fetch on a background dispatcher, stores the result
 * through save and stamps fetchTime on success before clearing the flag. fetchingFirstTime and
 * emptyState are derived from fetching, and the optional mapper converts between entity and JSON.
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

abstract class BaseFetchMemoryRepository<ENTITY, JSON>(val mapper: BaseMapper<ENTITY, JSON>? = null) : BaseFetchEntityRepository<ENTITY, JSON>, BaseEntityRepository<ENTITY>, KoinComponent {

    override val defaultEntity: ENTITY? = null

    /**
     * Being lazy, it reads defaultEntity on first access, after any subclass override has been
     * initialised, and uses it to seed the LiveData.
     */
    final override val entity: MutableLiveData<ENTITY> by lazy {
        MutableLiveData<ENTITY>().apply {
            defaultEntity?.let { value = it }
        }
    }

    override val refresh: Long = 60.SEC

    override val fetchTime: MutableLiveData<Long> = MutableLiveData()
    override val fetching: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * It is recomputed only when fetching changes, so it is true just while a fetch runs and no
     * entity has been stored yet.
     */
    final override val fetchingFirstTime: LiveData<Boolean> = Transformations.map(fetching) { fetching ->
        when (fetching) {
            true -> entity.value == null
            false -> false
        }
    }

    /**
     * save posts the entity before fetching is posted false, so the false branch sees the newly
     * fetched value.
     */
    final override val emptyState: LiveData<Boolean> = Transformations.map(fetching) { fetching ->
        when (fetching) {
            true -> false
            false -> entity.value == null
        }
    }

    final override fun save(entity: ENTITY?) {
        this.entity.postValue(entity)
    }

    final override fun autoFetch() {
        if (fetching.value == false) {
            GlobalScope.launch(Dispatchers.Main) {
                fetching.value = true
                launch(Dispatchers.Default) {
                    fetch().let { entity ->
                        save(entity)
                        // A null result keeps the old fetchTime, so after a failed first fetch it
                        // stays null and the next autoRefresh tries again at once.
                        if (entity != null)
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

    final override fun toJson(entity: ENTITY): JSON? {
        return mapper?.toJson(entity)
    }

    final override fun fromJson(json: JSON): ENTITY? {
        return mapper?.fromJson(json)
    }

}
