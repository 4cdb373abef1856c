/*
 * Exposes one persisted entity as LiveData, built by loadLiveData only on first access.
 */
package com.mitanix.base.data.repository

import androidx.lifecycle.LiveData

import org.koin.core.component.KoinComponent

abstract class BaseLocalPersistentEntityRepository<ENTITY> : BasePersistentRepository<ENTITY>, BaseEntityRepository<ENTITY>, KoinComponent {

    private val entityLazy = lazy { loadLiveData() }
    override val entity : LiveData<ENTITY> get() = entityLazy.value

    abstract fun save(entity : ENTITY?)

}
