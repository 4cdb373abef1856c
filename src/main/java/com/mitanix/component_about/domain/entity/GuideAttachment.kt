/*
 * Records one attachment's file name, rank and image; all fields but id default to null, so only
 * id is required.
 */
package com.mitanix.component_about.domain.entity

import com.mitanix.baseapp.domain.entity.Image

data class GuideAttachment(
    val id: Long,
    val fileName: String? = null,
    val rank: Int? = null,
    val file: Image? = null,
    val aboutGuideId: Int? = null
)
