/*
 * Wraps a response's documents list, which may be absent or null, kept through code shrinking and
 * mapped by a Moshi adapter class.
 */
package com.mitanix.component_about.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_about.data.json.entity.DocumentJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetDocumentsResponseJson(
        val documents: List<DocumentJson>?
)
