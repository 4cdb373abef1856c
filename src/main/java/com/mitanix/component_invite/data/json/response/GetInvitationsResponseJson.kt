/*
 * Holds one page of invitations: an optional list in data plus the paging block, which must be
 * present when parsing.
 */
package com.mitanix.component_invite.data.json.response

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.PagingJson
import com.mitanix.component_invite.data.json.entity.InvitationJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetInvitationsResponseJson(
    val data: List<InvitationJson>?,
    val paging: PagingJson
)
