/*
 * Wraps a required photo object under the data key, which has no default.
 */
package com.mitanix.component_access.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_access.data.json.entity.AcsUserPhotoJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetAcsUserPhotoJson(
    val data: AcsUserPhotoJson
)
