/*
 * Says whether a tutorial feature is enabled, for JSON use through a Moshi-generated adapter.
 */
package com.mitanix.feature_tutorial.domain.entity

import com.mitanix.component_settings.domain.entity.TutorialFeature
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TutorialConfig(
    val featureName: TutorialFeature?,
    val enabled: Boolean
)
