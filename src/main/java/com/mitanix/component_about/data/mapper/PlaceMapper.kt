/*
 * Maps a place JSON record to the domain Place, handing address, GPS, categories and images to
 * their mappers and filling some missing values with defaults.
 */
package com.mitanix.component_about.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.mapper.GpsMapper
import com.mitanix.baseapp.data.mapper.ImageMapper
import com.mitanix.component_about.data.json.entity.PlaceJson
import com.mitanix.component_about.domain.entity.Place
import com.mitanix.component_about.domain.entity.PlaceIconType

object PlaceMapper :BaseMapper<Place, PlaceJson>{
    override fun fromJson(json: PlaceJson) = Place(
        json.id,
        json.name,
        json.content,
        json.annotation,
        json.phone,
        json.email,
        json.url,
        json.address?.let { AddressMapper.fromJson(it) },
        GpsMapper.fromJson(json.gps),
        json.places_categories?.map { PlaceCategoryMapper.fromJson(it) }?:emptyList(),
        json.is_open?:false,
        try {
            // This uses the same lookup as PlaceCategoryMapper, so a null or unknown icon name
            // becomes OTHER.
            PlaceIconType.valueOf(json.icon!!.uppercase())
        } catch (e: Exception) {
            PlaceIconType.OTHER
        },
        json.distance,
        json.enabled,
        json.facebook,
        json.retailer,
        json.images?.map{ ImageMapper.fromJson(it)}
    )

    override fun toJson(entity: Place): PlaceJson {
        TODO()
    }
}
