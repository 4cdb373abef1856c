/*
 * Converts an AboutArchitectJson into the domain AboutArchitect.
 */
package com.mitanix.component_about.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.mapper.ImageMapper
import com.mitanix.component_about.data.json.entity.AboutArchitectJson
import com.mitanix.component_about.domain.entity.AboutArchitect

object AboutArchitectMapper : BaseMapper<AboutArchitect, AboutArchitectJson> {
    override fun fromJson(json: AboutArchitectJson): AboutArchitect {
        // Null name, company and quote become empty strings, while a missing image stays null
        // instead of being replaced with a default, and a present one goes through ImageMapper.
        return AboutArchitect(
            json.name.orEmpty(),
            json.company.orEmpty(),
            json.image?.let(ImageMapper::fromJson),
            json.quote.orEmpty()
        )
    }

    override fun toJson(entity: AboutArchitect): AboutArchitectJson {
        TODO()
    }
}
