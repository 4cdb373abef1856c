/*
 * Enumerates the tutorial feature kinds; each has a string name, and every entry here leaves the
 * raw resource id null.
 */
package com.mitanix.feature_tutorial.domain.entity

import androidx.annotation.RawRes

enum class FeatureType(val featureName: String, @RawRes val videoResId: Int? = null) {
    ACCESS("access", null),
    EVENTS("events", null),
    MEETING("meeting", null),
    SHARING("sharing", null),
    COMMUNITY("community", null),
    INVITATIONS("invitations", null),
}
