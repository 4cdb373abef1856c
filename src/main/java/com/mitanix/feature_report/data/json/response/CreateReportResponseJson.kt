/*
 * Wraps the report entity returned by the server after creation under a single report key.
 */
package com.mitanix.feature_report.data.json.response

import androidx.annotation.Keep
import com.mitanix.feature_report.domain.entity.Report
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CreateReportResponseJson(
    val report: Report
)
