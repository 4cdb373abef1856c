/*
 * Turns a parsed company-detail JSON object into the CompanyDetail domain entity, handing the
 * nested image to ImageMapper and each location to LocationMapper.
 */
package com.mitanix.baseapp.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.json.entity.CompanyDetailJson
import com.mitanix.baseapp.domain.entity.CompanyDetail

object CompanyDetailMapper: BaseMapper<CompanyDetail, CompanyDetailJson> {
    /**
     * Only name is trimmed; a missing image or locations list stays null rather than becoming
     * empty, and one location without an id or name makes LocationMapper, and so this whole call,
     * throw.
     */
    override fun fromJson(json: CompanyDetailJson) =
        CompanyDetail(
            id = json.id,
            name = json.name.trim(),
            annotation = json.annotation,
            content = json.content,
            location = json.location,
            category = json.category,
            image = json.image?.let { ImageMapper.fromJson(it) },
            locations = json.locations?.map { LocationMapper.fromJson(it) },
            phone = json.phone,
            url = json.url,
            email = json.email,
            facebook = json.facebook,
            linkedin = json.linkedin
        )

    override fun toJson(entity: CompanyDetail): CompanyDetailJson = throw NotImplementedError()
}
