/*
 * Converts between an entity type and its JSON form, in both directions.
 */
package com.mitanix.base.data

interface BaseMapper<ENTITY, JSON>{
    fun fromJson(json:JSON):ENTITY
    fun toJson(entity:ENTITY):JSON
}
