/*
 * Contract to load one stored value, directly or as LiveData, and clear it.
 */
package com.mitanix.base.data.repository

import androidx.lifecycle.MutableLiveData

interface BasePersistentRepository<ENTITY> {
    fun load() : ENTITY?
    fun loadLiveData() : MutableLiveData<ENTITY>
    fun clear()
}
