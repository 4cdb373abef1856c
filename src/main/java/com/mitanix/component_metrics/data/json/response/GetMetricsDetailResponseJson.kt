/*
 * Wraps the single metric detail object of a response, which Moshi reads and writes through
 * GetMetricsDetailResponseJsonJsonAdapter.
 */
package com.mitanix.component_metrics.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_metrics.data.json.entity.MetricsDetailItemJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetMetricsDetailResponseJson(
    val metric: MetricsDetailItemJson
)
