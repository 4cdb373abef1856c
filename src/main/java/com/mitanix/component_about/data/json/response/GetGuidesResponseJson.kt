/*
 * Response body for a paged guide listing: paging data plus the guides, both required and
 * non-null.
 */
package com.mitanix.component_about.data.json.response

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.PagingJson
import com.mitanix.component_about.data.json.entity.GuideJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetGuidesResponseJson(
  val paging: PagingJson,
  val guides: List<GuideJson>
)
