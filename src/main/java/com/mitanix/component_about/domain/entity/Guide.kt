/*
 * Holds a guide's optional text fields, cover image and attachment list, and implements
 * Serializable.
 */
package com.mitanix.component_about.domain.entity

import com.mitanix.baseapp.domain.entity.Image

import java.io.Serializable

/**
 * A null attachments list and an empty one are distinct states that callers may need to treat
 * alike.
 */
data class Guide(
    val id: Long,
    val name: String?,
    val type: String?,
    val company: String?,
    val subtitle: String?,
    val text: String?,
    val coverImage: Image?,
    val attachments: List<GuideAttachment>?
):Serializable
