/*
 * Converts a GuideAuthorJson into the domain GuideAuthor.
 */
package com.mitanix.component_about.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.mapper.ImageMapper
import com.mitanix.component_about.data.json.entity.GuideAuthorJson
import com.mitanix.component_about.domain.entity.GuideAuthor

object GuideAuthorMapper : BaseMapper<GuideAuthor,GuideAuthorJson> {
    override fun fromJson(json: GuideAuthorJson): GuideAuthor {
        // id, name and company are copied directly; the image goes through ImageMapper only when
        // present, so an author without one gets a null image.
        return GuideAuthor(
            json.id,
            json.name,
            json.company,
            json.image?.let(ImageMapper::fromJson)
        )
    }

    override fun toJson(entity: GuideAuthor): GuideAuthorJson {
        TODO()
    }
}
