/*
 * Immutable value for one dashboard content item with text, contacts, photos and attachments.
 */
package com.mitanix.feature_dashboard.domain.entity

import com.mitanix.baseapp.domain.entity.Image

/**
 * Only id and dashboard are non-null.
 */
data class ContentBlock(
    val id: Long,
    val title: String?,
    val category: String?,
    val perex: String?,
    val body: String?,
    val phoneNumber: String?,
    val website: String?,
    val email: String?,
    val facebook: String?,
    val dashboard: String,
    val photos: List<Image>?,
    val attachments: List<ContentBlockAttachment>?
)
