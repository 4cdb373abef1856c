/*
 * Contract to load a stored list, directly or as LiveData, and clear it.
 */
package com.mitanix.base.data.repository

import androidx.lifecycle.LiveData

interface BasePersistentListRepository<ENTITY> {
    fun load() : List<ENTITY>
    fun loadLiveData() : LiveData<List<ENTITY>>
    fun clear()
}
