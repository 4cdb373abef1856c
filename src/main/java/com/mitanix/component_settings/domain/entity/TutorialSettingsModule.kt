/*
 * Holds the nullable list of tutorial features carried in the settings JSON.
 */
package com.mitanix.component_settings.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TutorialSettingsModule(
    val tutorialFeatures: List<TutorialFeature>?
)
