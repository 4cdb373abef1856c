/*
 * Builds the domain GuideCategory from a GuideCategoryJson, copying id and name and converting the
 * nested guides with GuideMapper.
 */
package com.mitanix.component_about.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_about.data.json.entity.GuideCategoryJson
import com.mitanix.component_about.domain.entity.Guide
import com.mitanix.component_about.domain.entity.GuideCategory

object GuideCategoryMapper : BaseMapper<GuideCategory,GuideCategoryJson> {
    override fun fromJson(json: GuideCategoryJson): GuideCategory {
        return GuideCategory(
            json.id,
            json.name,
            arrayListOf<Guide>().apply {
                // A null guide list gives an empty list rather than null; each guide is converted
                // in JSON order, e.g. two guides in the category give two Guide entries.
                json.guides?.forEach {
                    add(GuideMapper.fromJson(it))
                }
            }
        )
    }

    override fun toJson(entity: GuideCategory): GuideCategoryJson {
        TODO()
    }

}
