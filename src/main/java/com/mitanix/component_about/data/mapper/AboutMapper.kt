/*
 * Assembles the domain About from an AboutJson by delegating each part to AboutBuildingMapper,
 * AboutArchitectMapper, ImageMapper and AboutFactMapper.
 */
package com.mitanix.component_about.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.mapper.ImageMapper
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.component_about.data.json.entity.AboutJson
import com.mitanix.component_about.domain.entity.About
import com.mitanix.component_about.domain.entity.AboutFact

object AboutMapper : BaseMapper<About, AboutJson> {
    override fun fromJson(json: AboutJson): About {
        // Absent building or architect stay null, while absent gallery or facts become empty
        // lists, so the two kinds of missing data reach callers differently.
        return About(
            json.about_building?.let(AboutBuildingMapper::fromJson),
            json.architect?.let(AboutArchitectMapper::fromJson),
            arrayListOf<Image>().apply {
                json.gallery?.forEach {
                    add(ImageMapper.fromJson(it))
                }
            },
            arrayListOf<AboutFact>().apply {
                // Facts go through AboutFactMapper, so a fact with an unrecognised icon is kept
                // with the fallback icon instead of being dropped.
                json.facts?.forEach {
                    add(AboutFactMapper.fromJson(it))
                }
            },
        )
    }

    override fun toJson(entity: About): AboutJson {
        TODO()
    }
}
