/*
 * Converts a content block attachment from its API JSON into the domain ContentBlockAttachment,
 * copying every field one to one and renaming the snake_case keys file_name and thumbnail_pattern
 * to camelCase.
 */
package com.mitanix.feature_dashboard.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.feature_dashboard.data.json.entity.ContentBlockAttachmentJson
import com.mitanix.feature_dashboard.domain.entity.ContentBlockAttachment

internal object ContentBlockAttachmentMapper : BaseMapper<ContentBlockAttachment, ContentBlockAttachmentJson> {
    /**
     * ContentBlockMapper calls this once for each element of a block's attachments list.
     */
    override fun fromJson(json: ContentBlockAttachmentJson): ContentBlockAttachment = with(json) {
        ContentBlockAttachment(
            id = id,
            fileName = file_name,
            rank = rank,
            uuid = uuid,
            url = url,
            thumbnailPattern = thumbnail_pattern,
        )
    }

    override fun toJson(entity: ContentBlockAttachment): ContentBlockAttachmentJson = TODO()
}
