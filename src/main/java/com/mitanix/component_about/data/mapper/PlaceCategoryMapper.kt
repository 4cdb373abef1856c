/*
 * Builds a domain PlaceCategory from its JSON form and turns the icon string into a PlaceIconType
 * constant.
 */
package com.mitanix.component_about.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_about.data.json.entity.PlaceCategoryJson
import com.mitanix.component_about.domain.entity.PlaceCategory
import com.mitanix.component_about.domain.entity.PlaceIconType

object PlaceCategoryMapper : BaseMapper<PlaceCategory, PlaceCategoryJson> {
    override fun fromJson(json: PlaceCategoryJson) = PlaceCategory(
        json.id,
        json.name,
        json.description,
        try {
            // The name is upper-cased before lookup, so "other" matches OTHER; a null icon or an
            // unmatched name throws, and the catch falls back to OTHER.
            PlaceIconType.valueOf(json.icon!!.uppercase())
        } catch (e: Exception) {
            PlaceIconType.OTHER
        }
    )

    override fun toJson(entity: PlaceCategory): PlaceCategoryJson {
        TODO()
    }
}
