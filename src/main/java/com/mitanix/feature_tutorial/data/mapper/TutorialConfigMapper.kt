/*
 * Turns one TutorialConfigJson into a domain TutorialConfig; the reverse direction throws
 * NotImplementedError.
 */
package com.mitanix.feature_tutorial.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_settings.domain.entity.TutorialFeature
import com.mitanix.feature_tutorial.data.json.entity.TutorialConfigJson
import com.mitanix.feature_tutorial.domain.entity.TutorialConfig

object TutorialConfigMapper : BaseMapper<TutorialConfig, TutorialConfigJson> {

    override fun fromJson(json: TutorialConfigJson): TutorialConfig {
        // Uppercasing makes the match case-insensitive, so "intro" finds INTRO; a null or
        // unmatched name leaves name null rather than failing.
        val name = TutorialFeature.values()
            .find { it.name == json.name?.uppercase() }

        // A missing enabled flag counts as disabled.
        val enabled = json.enabled ?: false

        return TutorialConfig(name, enabled)
    }

    override fun toJson(entity: TutorialConfig): TutorialConfigJson {
        throw NotImplementedError()
    }
}
