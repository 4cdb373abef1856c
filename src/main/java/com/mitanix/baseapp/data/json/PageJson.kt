/*
 * Moshi-mapped page with a required numeric id and an optional images list.
 */
package com.mitanix.baseapp.data.json

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PageJson(
    val id: Long,
    val images: List<ImageJson>?
)
