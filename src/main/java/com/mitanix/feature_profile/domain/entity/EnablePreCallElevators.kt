/*
 * Holds one precall_elevators flag, mapped to JSON by the generated Moshi adapter.
 */
package com.mitanix.feature_profile.domain.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class EnablePreCallElevators (
    val precall_elevators: Boolean
)
