package com.mitanix.baseapp.domain.entity

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * A remote image (url, id and thumbnail pattern from the API) or a local one (uri only).
 */
@JsonClass(generateAdapter = true)
data class Image(
    val url: String? = null,
    val uri: String? = null,
    val imageId: Long? = null,
    val thumbnailPattern: String? = null
) : Serializable
