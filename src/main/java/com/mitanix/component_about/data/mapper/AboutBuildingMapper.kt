/*
 * Maps an AboutBuildingJson to the domain AboutBuilding, copying name, address and description
 * unchanged and rebuilding the gallery as domain images.
 */
package com.mitanix.component_about.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.mapper.ImageMapper
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.component_about.data.json.entity.AboutBuildingJson
import com.mitanix.component_about.domain.entity.AboutBuilding

object AboutBuildingMapper : BaseMapper<AboutBuilding,AboutBuildingJson> {
    override fun fromJson(json: AboutBuildingJson): AboutBuilding {
        return AboutBuilding(
            json.name,
            json.address,
            arrayListOf<Image>().apply {
                // A null gallery yields an empty list, never null; each image is converted by
                // ImageMapper and kept in its JSON order, e.g. three gallery entries give three
                // images.
                json.gallery?.forEach { imageJson ->
                    add(ImageMapper.fromJson(imageJson))
                }
            },
            json.description
        )
    }

    override fun toJson(entity: AboutBuilding): AboutBuildingJson {
        TODO()
    }
}
