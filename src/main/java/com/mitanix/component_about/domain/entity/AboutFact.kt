package com.mitanix.component_about.domain.entity

data class AboutFact(
    val name: String?,
    val unit: String?,
    val value: String?,
    val icon: AboutFactIconType
) {

    /**
     * The value and its unit; a fact without a unit (a count) shows its value alone.
     */
    val fullText: String
        get() = if (unit == null) "$value" else "$value $unit"
}
