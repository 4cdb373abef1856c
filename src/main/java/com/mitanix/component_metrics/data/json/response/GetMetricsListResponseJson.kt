/*
 * Holds the list of metric items from a list response, which Moshi reads and writes through
 * GetMetricsListResponseJsonJsonAdapter.
 */
package com.mitanix.component_metrics.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_metrics.data.json.entity.MetricsListItemJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetMetricsListResponseJson(
    val metrics: List<MetricsListItemJson>
)
