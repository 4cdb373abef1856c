/*
 * Converts a company JSON object into the Company domain entity field for field, with ImageMapper
 * handling the optional image.
 */
package com.mitanix.baseapp.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.json.entity.CompanyJson
import com.mitanix.baseapp.domain.entity.Company

object CompanyMapper: BaseMapper<Company, CompanyJson> {
    /**
     * Unlike CompanyDetailMapper this carries uuid but no locations list; name loses leading and
     * trailing whitespace, and a null image stays null.
     */
    override fun fromJson(json: CompanyJson) = Company(
        id = json.id,
        uuid = json.uuid,
        name = json.name.trim(),
        annotation = json.annotation,
        image = json.image?.let { ImageMapper.fromJson(it) },
        location = json.location,
        category = json.category,
        phone = json.phone,
        url = json.url,
        email = json.email,
        facebook = json.facebook,
        linkedin = json.linkedin,
        content = json.content,
    )

    override fun toJson(entity: Company): CompanyJson = throw NotImplementedError()
}
