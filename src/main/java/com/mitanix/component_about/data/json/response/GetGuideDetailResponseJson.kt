/*
 * Response body wrapping one required guide; Moshi codegen builds its adapter from @JsonClass.
 */
package com.mitanix.component_about.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_about.data.json.entity.GuideJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetGuideDetailResponseJson(val guide: GuideJson)
