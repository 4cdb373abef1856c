/*
 * Converts a GalleryJson entry into the domain Gallery.
 */
package com.mitanix.component_about.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.mapper.ImageMapper
import com.mitanix.component_about.data.json.entity.GalleryJson
import com.mitanix.component_about.domain.entity.Gallery

object GalleryMapper : BaseMapper<Gallery,GalleryJson> {
    override fun fromJson(json: GalleryJson): Gallery {
        // id, title, type and rank are copied unchanged; the file is an image JSON value passed to
        // ImageMapper when present, so a gallery entry without one gets a null file.
        return Gallery(
            json.id,
            json.title,
            json.type,
            json.rank,
            json.file?.let(ImageMapper::fromJson)
        )
    }

    override fun toJson(entity: Gallery): GalleryJson {
        TODO()
    }
}
