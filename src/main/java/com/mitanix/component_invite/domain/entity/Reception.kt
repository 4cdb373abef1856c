/*
 * Reception record with a required id and name and optional fields, serialized to JSON through
 * Moshi.
 */
package com.mitanix.component_invite.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Reception(
    val id: Long,
    val uuid: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val name: String,
    val isCompanyDefault: Boolean?
)
