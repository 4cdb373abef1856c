/*
 * Holds the JSON body sent to create a report; property names match the JSON keys exactly.
 */
package com.mitanix.feature_report.data.json.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CreateReportRequestJson(
    val location_id: Long,
    val description: String,
    val number_of_files: Int
)
