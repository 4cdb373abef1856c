/*
 * Holds an agreement's type with optional name, body, popup and warning texts.
 */
package com.mitanix.feature_auth.domain.entity

data class Agreement(
    val type: String,
    val name: String?,
    val content: String?,
    val popupTitle: String?,
    val popupContent: String?,
    val warningTitle: String?,
    val warningContent: String?
)
