/*
 * Converts a guide JSON record into the domain Guide, copying plain fields across and handing the
 * cover image and attachments to their own mappers.
 */
package com.mitanix.component_about.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.mapper.ImageMapper
import com.mitanix.component_about.data.json.entity.GuideJson
import com.mitanix.component_about.domain.entity.Guide

object GuideMapper :BaseMapper<Guide, GuideJson>{
    override fun fromJson(json: GuideJson) = Guide(
        json.id,
        json.name,
        json.type,
        json.company,
        json.subtitle,
        json.text,
        json.cover_image?.let { ImageMapper.fromJson(it) },
        json.attachments?.map { GuideAttachmentMapper.fromJson(it) }
    )

    override fun toJson(entity: Guide): GuideJson {
        TODO()
    }
}
