package com.mitanix.component_about.domain.entity

data class AboutFact(
    val name: String?,
    val unit: String?,
    val value: String?,
    val icon: AboutFactIconType
) {

    /**
     * Null parts print as "null", so a missing unit gives "12 null".
     */
    val fullText: String
        get() = "$value $unit"
}
