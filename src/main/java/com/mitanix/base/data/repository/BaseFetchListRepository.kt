/*
 * List counterpart of the single-entity fetch contract, adding a size limit and per-item delete
 * and edit.
 */
package com.mitanix.base.data.repository

interface BaseFetchListRepository<ENTITY, JSON>: BaseFetchRepository<ENTITY, JSON> {
    val limit:Int?
    val defaultList:List<ENTITY>?
    fun fetch():List<ENTITY>?
    fun save(list: List<ENTITY>?)
    fun delete(entity:ENTITY)
    fun edit(entity: ENTITY)
}
