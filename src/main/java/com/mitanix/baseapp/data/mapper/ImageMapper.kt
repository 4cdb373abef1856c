/*
 * Converts image JSON into the Image domain entity, as used by the company and user mappers.
 */
package com.mitanix.baseapp.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.mitanix.baseapp.domain.entity.Image

object ImageMapper: BaseMapper<Image, ImageJson> {
    /**
     * The JSON id becomes imageId and thumbnail_pattern becomes thumbnailPattern.
     */
    override fun fromJson(json: ImageJson) = Image(url = json.url, imageId = json.id, thumbnailPattern = json.thumbnail_pattern)
    override fun toJson(entity: Image): ImageJson = throw NotImplementedError()
}
