/*
 * Holds the reception list response; its single receptions field may be null or absent.
 */
package com.mitanix.component_invite.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_invite.data.json.entity.ReceptionJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetReceptionResponseJson(
    val receptions: List<ReceptionJson>?
)
