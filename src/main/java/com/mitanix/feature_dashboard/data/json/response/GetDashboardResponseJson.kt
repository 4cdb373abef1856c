/*
 * Holds a required dashboard payload, so Moshi parsing fails if the dashboard is missing or null.
 */
package com.mitanix.feature_dashboard.data.json.response

import androidx.annotation.Keep
import com.mitanix.feature_dashboard.data.json.entity.DashboardJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetDashboardResponseJson(
    val dashboard: DashboardJson,
)
