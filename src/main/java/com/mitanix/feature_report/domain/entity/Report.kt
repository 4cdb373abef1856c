package com.mitanix.feature_report.domain.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * A created facility report as the server returns it; its id is the target the report's photos
 * are uploaded to.
 */
@Keep
@JsonClass(generateAdapter = true)
data class Report(
    val id: Long
)
