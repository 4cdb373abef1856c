/*
 * Adds loading, defaulting and storing of one entity to the shared fetch contract.
 */
package com.mitanix.base.data.repository

interface BaseFetchEntityRepository<ENTITY, JSON>: BaseFetchRepository<ENTITY, JSON> {
    val defaultEntity:ENTITY?
    fun fetch():ENTITY?
    fun save(entity:ENTITY?)
}
