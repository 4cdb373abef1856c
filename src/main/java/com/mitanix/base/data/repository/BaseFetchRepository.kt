/*
 * Defines a repository that maps ENTITY to and from JSON, exposes fetch state as LiveData, and
 * starts fetches directly or on a timed refresh.
 */
package com.mitanix.base.data.repository

import androidx.lifecycle.LiveData

interface BaseFetchRepository<ENTITY, JSON> {

    val refresh: Long
    fun fromJson(json: JSON): ENTITY?
    fun toJson(entity: ENTITY): JSON?
    val fetchTime: LiveData<Long>
    val fetching: LiveData<out Boolean?>
    val fetchingFirstTime: LiveData<Boolean>
    val emptyState: LiveData<Boolean>

    fun autoFetch()
    fun autoRefresh()

}
