/*
 * Builds a Location tree from location JSON, mapping nested children through the same method by
 * recursion.
 */
package com.mitanix.baseapp.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.json.entity.LocationJson
import com.mitanix.baseapp.domain.entity.Location

object LocationMapper: BaseMapper<Location, LocationJson> {
    override fun fromJson(json: LocationJson): Location {
        val location = Location(
            id = json.id ?: throw Exception(),
            name = json.name ?: throw Exception()
        )
        // With null or empty children the block yields null, the elvis falls through, and the
        // location is returned as first built.
        return json.children?.let {
            val children = it.map { childJson -> fromJson(childJson) }
            if (children.isNotEmpty()) location.copy(children = children) else null
        } ?: location
    }

    override fun toJson(entity: Location): LocationJson = throw NotImplementedError()
}
