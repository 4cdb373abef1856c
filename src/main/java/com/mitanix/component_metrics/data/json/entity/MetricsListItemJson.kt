/*
 * Maps one metrics list entry from JSON; id is required and the five text fields are optional.
 */
package com.mitanix.component_metrics.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class MetricsListItemJson(
    val id: Long,
    val name: String?,
    val value: String?,
    val status: String?,
    val description: String?,
    val type: String?
)
