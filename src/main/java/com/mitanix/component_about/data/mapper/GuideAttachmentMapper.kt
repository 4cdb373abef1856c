/*
 * Converts a GuideAttachmentJson into the domain GuideAttachment.
 */
package com.mitanix.component_about.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.mapper.ImageMapper
import com.mitanix.component_about.data.json.entity.GuideAttachmentJson
import com.mitanix.component_about.domain.entity.GuideAttachment

object GuideAttachmentMapper : BaseMapper<GuideAttachment,GuideAttachmentJson> {
    override fun fromJson(json: GuideAttachmentJson): GuideAttachment {
        // id, file_name, rank and about_guide_id pass through unchanged; file_id holds an image
        // JSON value, not a bare id, since it goes through ImageMapper, and it maps to null when
        // absent.
        return GuideAttachment(
            json.id,
            json.file_name,
            json.rank,
            json.file_id?.let(ImageMapper::fromJson),
            json.about_guide_id
        )
    }

    override fun toJson(entity: GuideAttachment): GuideAttachmentJson {
        TODO()
    }

}
