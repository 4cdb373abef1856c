/*
 * Converts the JSON form of an access-control user photo into the domain AcsUserPhoto, which
 * AcsUserPhotoRepository uses through its base class.
 */
package com.mitanix.component_access.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_access.data.json.entity.AcsUserPhotoJson
import com.mitanix.component_access.domain.entity.AcsUserPhoto

object AcsUserPhotoMapper : BaseMapper<AcsUserPhoto, AcsUserPhotoJson> {

    override fun fromJson(json: AcsUserPhotoJson): AcsUserPhoto {
        return AcsUserPhoto(
            id = json.id,
            uuid = json.uuid,
            url = json.url,
            thumbnailPattern = json.thumbnail_pattern
        )
    }

    override fun toJson(entity: AcsUserPhoto): AcsUserPhotoJson = TODO()
}
