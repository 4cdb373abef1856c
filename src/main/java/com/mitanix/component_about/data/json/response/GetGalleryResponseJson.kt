/*
 * Response body with a nullable gallery list; @JsonClass asks Moshi codegen for its adapter.
 */
package com.mitanix.component_about.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_about.data.json.entity.GalleryJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetGalleryResponseJson(val galleries: List<GalleryJson>?)
