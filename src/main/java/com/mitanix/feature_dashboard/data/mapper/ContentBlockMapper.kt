/*
 * Builds the domain ContentBlock from its JSON form by copying the scalar fields and handing
 * nested items to other mappers: photos go to ImageMapper and attachments to
 * ContentBlockAttachmentMapper. ContentBlockListRepository relies on it for each block that
 * survives its dashboard filter.
 */
package com.mitanix.feature_dashboard.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.mapper.ImageMapper
import com.mitanix.feature_dashboard.data.json.entity.ContentBlockJson
import com.mitanix.feature_dashboard.domain.entity.ContentBlock

internal object ContentBlockMapper : BaseMapper<ContentBlock, ContentBlockJson> {
    /**
     * The safe-call map keeps a null photos or attachments array as null instead of turning it
     * into an empty list.
     */
    override fun fromJson(json: ContentBlockJson): ContentBlock = with(json){
        ContentBlock(
            id = id,
            title = title,
            category = category,
            perex = perex,
            body = body,
            phoneNumber = phone_number,
            website = website,
            email = email,
            facebook = facebook,
            dashboard = dashboard,
            photos = photos?.map(ImageMapper::fromJson),
            attachments = attachments?.map(ContentBlockAttachmentMapper::fromJson),
        )
    }

    override fun toJson(entity: ContentBlock): ContentBlockJson = TODO()
}
