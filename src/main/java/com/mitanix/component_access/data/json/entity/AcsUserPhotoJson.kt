/*
 * Maps a photo record for Moshi. All four fields are nullable and default to null, so any of them
 * may be absent.
 */
package com.mitanix.component_access.data.json.entity

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AcsUserPhotoJson(
        val id: Long? = null,
        val uuid: String? = null,
        val url: String? = null,
        val thumbnail_pattern: String? = null
)
