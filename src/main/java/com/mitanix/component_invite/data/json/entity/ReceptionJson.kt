/*
 * Holds one reception entry parsed by Moshi; id and name are non-nullable and have no defaults, so
 * the JSON must supply both of them.
 */
package com.mitanix.component_invite.data.json.entity

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.LocationJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ReceptionJson(
    val id: Long,
    val uuid: String?,
    val created_at: String?,
    val updated_at: String?,
    val name: String,
    val location: LocationJson?,
    val is_company_default: Boolean?
)
