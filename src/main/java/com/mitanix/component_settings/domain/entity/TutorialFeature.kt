/*
 * Lists the features a tutorial can present. Each one ties together the Android resources shown
 * for it: a short label string, an image, a title string and a descriptive text.
 */
package com.mitanix.component_settings.domain.entity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.mitanix.component_settings.R

/**
 * Moshi reads and writes these constants by name inside TutorialSettingsModule.tutorialFeatures,
 * so renaming a constant changes which JSON string maps to it.
 */
enum class TutorialFeature(
    @StringRes val tutorialLabelResId: Int,
    @DrawableRes val imageResId: Int,
    @StringRes val titleResId: Int,
    @StringRes val descriptionResId: Int
) {
    TUTORIAL_CANTEENS(
        R.string.tutorial_label_canteens,
        R.drawable.tutorial_canteens,
        R.string.tutorial_restaurant_title,
        R.string.tutorial_restaurant_text
    ),
    TUTORIAL_COMMUNITY(
        R.string.tutorial_label_community,
        R.drawable.tutorial_community,
        R.string.tutorial_community_title,
        R.string.tutorial_community_text
    ),
    TUTORIAL_RESERVATIONS(
        R.string.tutorial_label_reservations,
        R.drawable.tutorial_reservations,
        R.string.tutorial_reservations_title,
        R.string.tutorial_reservations_text
    ),
    TUTORIAL_ACCESS(
        R.string.tutorial_label_access,
        R.drawable.tutorial_access,
        R.string.tutorial_access_title,
        R.string.tutorial_access_text
    ),
    TUTORIAL_GUESTBOOK(
        R.string.tutorial_label_guestbook,
        R.drawable.tutorial_guestbook,
        R.string.tutorial_guest_title,
        R.string.tutorial_guest_text
    ),
    /**
     * Unlike the first five entries, this one and TUTORIAL_PARKING use the same string resource
     * for both label and title.
     */
    TUTORIAL_REPORT(
        R.string.tutorial_report_title,
        R.drawable.tutorial_report,
        R.string.tutorial_report_title,
        R.string.tutorial_report_text
    ),
    TUTORIAL_PARKING(
        R.string.tutorial_parking_title,
        R.drawable.tutorial_parking,
        R.string.tutorial_parking_title,
        R.string.tutorial_parking_text
    )
}
