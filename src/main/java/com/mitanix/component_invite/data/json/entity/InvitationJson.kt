/*
 * Holds one invitation record read from or written to JSON by Moshi. Every property is nullable
 * and has a default, so any key the JSON leaves out falls back to null, or to false for
 * parking_allowed.
 */
package com.mitanix.component_invite.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class InvitationJson(
    var id: Long? = null,
    var name: String? = null,
    var title: String? = null,
    var title_generated: String? = null,
    var description: String? = null,

    var additional_info_invite: String? = null,

    var date_from: String? = null,
    var date_to: String? = null,

    var guests: List<GuestJson>? = null,

    var reception_id: String? = null,

    var parking_allowed: Boolean? = false
)
