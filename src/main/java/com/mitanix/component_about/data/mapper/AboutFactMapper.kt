/*
 * Converts an AboutFactJson to the domain AboutFact, copying name, unit and value and turning the
 * icon string into an AboutFactIconType.
 */
package com.mitanix.component_about.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_about.data.json.entity.AboutFactJson
import com.mitanix.component_about.domain.entity.AboutFact
import com.mitanix.component_about.domain.entity.AboutFactIconType

object AboutFactMapper : BaseMapper<AboutFact, AboutFactJson> {
    override fun fromJson(json: AboutFactJson): AboutFact {
        return AboutFact(
            json.name,
            json.unit,
            json.value,
            when(json.icon) {
                // The icon string is compared with each constant's value in turn; any icon
                // matching none of the four values falls back to ARROW_UP, so an unknown icon key
                // still produces a fact with an arrow icon.
                AboutFactIconType.ARROW_UP.value -> AboutFactIconType.ARROW_UP
                AboutFactIconType.STAIRS.value -> AboutFactIconType.STAIRS
                AboutFactIconType.DOUBLE_ARROW.value -> AboutFactIconType.DOUBLE_ARROW
                AboutFactIconType.TENANT_FIGURE.value -> AboutFactIconType.TENANT_FIGURE
                else -> AboutFactIconType.ARROW_UP
            }
        )
    }

    override fun toJson(entity: AboutFact): AboutFactJson {
        TODO()
    }
}
