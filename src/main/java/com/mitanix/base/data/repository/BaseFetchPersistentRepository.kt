/*
 * Keeps one entity in LiveData and stores it as Moshi JSON under preferenceKey in the injected
 * EncryptedSharedPreferences. On first access the entity is read from storage, or defaultEntity is
 * used if nothing can be read. autoFetch sets fetching on the main thread and runs fetch on a
 * background dispatcher. It then saves the result, stamps fetchTime only for non-null results, and
 * resets fetching. autoRefresh calls autoFetch when no fetch time exists or refresh has passed.
 */
package com.mitanix.base.data.repository

import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.security.crypto.EncryptedSharedPreferences
import com.mitanix.base.data.BaseMapper
import com.mitanix.base.data.extension.SEC
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseFetchPersistentRepository<ENTITY, JSON>(
    val mapper: BaseMapper<ENTITY, JSON>,
    classType: Class<ENTITY>
) : BaseFetchEntityRepository<ENTITY, JSON>, BasePersistentRepository<ENTITY>, BaseEntityRepository<ENTITY>, KoinComponent {

    override val refresh = 60.SEC

    protected val sharedPreferences: EncryptedSharedPreferences by inject()
    abstract val preferenceKey: String

    private val adapter: JsonAdapter<ENTITY> = Moshi.Builder().build().adapter(classType)

    /**
     * Returns null when nothing is stored or when parsing throws, so a bad stored value falls back
     * to defaultEntity in loadLiveData.
     */
    final override fun load(): ENTITY? {
        var item: ENTITY? = null
        sharedPreferences.getString(preferenceKey, null)?.let {
            try {
                item = adapter.fromJson(it)
            } catch (e: Exception) {
            }
        }
        return item
    }

    /**
     * A null item leaves storage as it is and reposts the current value so observers are still
     * notified; postValue lets autoFetch call this from a background thread.
     */
    final override fun save(item: ENTITY?) {
        item?.let {
            entity.postValue(item)
            sharedPreferences.edit {
                putString(preferenceKey, adapter.toJson(item))
            }
        } ?: entity.postValue(entity.value)
    }

    final override fun clear() {
        entity.postValue(null)
        fetchTime.postValue(null)
        sharedPreferences.edit {
            // Writing null removes the key, so load returns null afterwards.
            putString(preferenceKey, null)
        }
    }

    /**
     * lazy defers the storage read until first access, when the subclass's preferenceKey and
     * defaultEntity can be read.
     */
    override val entity: MutableLiveData<ENTITY> by lazy { loadLiveData() }
    final override fun loadLiveData() = load()?.let { MutableLiveData(it) } ?: MutableLiveData(defaultEntity)

    final override val fetchTime = MutableLiveData<Long>()
    final override val fetching = MutableLiveData(false)

    // True while the first fetch runs and nothing is stored yet
    final override val fetchingFirstTime: LiveData<Boolean> = Transformations.map(fetching) {
        // Recomputed only when fetching changes, so entity updates alone do not refresh this
        // value.
        when (it) {
            true -> entity.value == null
            false -> false
        }
    }

    // True when no fetch is running and there is no entity
    final override val emptyState: LiveData<Boolean> = Transformations.map(fetching) {
        when (it) {
            true -> false
            false -> entity.value == null
        }
    }

    /**
     * Subclasses override this to give loadLiveData a fallback when nothing is stored.
     */
    override val defaultEntity: ENTITY? = null

    final override fun fromJson(json: JSON) = mapper.fromJson(json)
    final override fun toJson(entity: ENTITY) = mapper.toJson(entity)

    final override fun autoFetch() {
        if (fetching.value == false) {
            GlobalScope.launch(Dispatchers.Main) {
                fetching.value = true
                launch(Dispatchers.Default) {
                    fetch().let {
                        save(it)
                        // A null result leaves fetchTime unchanged, so autoRefresh will try again
                        // on its next call.
                        if (it != null)
                            fetchTime.postValue(System.currentTimeMillis())
                        fetching.postValue(false)
                    }
                }
            }
        }
    }

    final override fun autoRefresh() {
        if (fetchTime.value == null)
            autoFetch()
        fetchTime.value?.let {
            // The check is strict: with fetchTime 1000 and refresh 500, a call at 1500 does
            // nothing and a call at 1501 fetches.
            if (it + refresh < System.currentTimeMillis())
                autoFetch()
        }
    }

}
