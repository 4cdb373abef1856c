/*
 * Immutable file attachment record; every field except id may be null.
 */
package com.mitanix.feature_dashboard.domain.entity

data class ContentBlockAttachment(
    val id: Long,
    val fileName: String?,
    val rank: Int?,
    val uuid: String?,
    val url: String?,
    val thumbnailPattern: String?,
)
