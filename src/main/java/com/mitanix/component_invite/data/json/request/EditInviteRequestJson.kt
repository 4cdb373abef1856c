/*
 * Date range, guest list and three optional settings, serialized by Moshi through a generated
 * adapter; optional ones default to null, parking_allowed to false.
 */
package com.mitanix.component_invite.data.json.request

import androidx.annotation.Keep
import com.mitanix.component_invite.data.json.entity.GuestJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class EditInviteRequestJson(
    var date_from: String,
    var date_to: String,
    var guests: List<GuestJson>,
    var language: String? = null,
    var reception_id: String? = null,
    var parking_allowed: Boolean? = false)
