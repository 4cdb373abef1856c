/*
 * Wraps one required EnablePreCallElevators value as data, which Moshi handles through its own
 * adapter.
 */
package com.mitanix.feature_profile.data.json.response

import androidx.annotation.Keep
import com.mitanix.feature_profile.domain.entity.EnablePreCallElevators
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class EnablePreCallElevatorsResponseJson(
    val data: EnablePreCallElevators,
)
