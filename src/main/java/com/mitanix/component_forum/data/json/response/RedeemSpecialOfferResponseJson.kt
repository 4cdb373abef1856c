/*
 * Wraps one required, non-null SpecialOfferJson under the offer key; @Keep exempts it from
 * shrinking.
 */
package com.mitanix.component_forum.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_forum.data.json.entity.SpecialOfferJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class RedeemSpecialOfferResponseJson(
	val offer: SpecialOfferJson
)
