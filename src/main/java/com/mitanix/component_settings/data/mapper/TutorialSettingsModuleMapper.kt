/*
 * Turns the tutorial map of feature name to flag into a TutorialSettingsModule that lists the
 * enabled features.
 */
package com.mitanix.component_settings.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_settings.domain.entity.TutorialFeature
import com.mitanix.component_settings.domain.entity.TutorialSettingsModule

object TutorialSettingsModuleMapper : BaseMapper<TutorialSettingsModule, Map<String, Boolean>> {

    /**
     * Keys are uppercased so case is ignored. False or unknown entries are dropped, which keeps
     * valueOf from throwing, and the order follows the map's iteration.
     */
    override fun fromJson(json: Map<String, Boolean>) = json.entries
        .filter { it.value && it.key.uppercase() in TutorialFeature.values().map { tf -> tf.name } }
        .map { TutorialFeature.valueOf(it.key.uppercase()) }
        .let { TutorialSettingsModule(tutorialFeatures = it) }

    override fun toJson(entity: TutorialSettingsModule): Map<String, Boolean> = throw NotImplementedError()
}
