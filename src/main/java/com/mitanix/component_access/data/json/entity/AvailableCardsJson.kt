/*
 * Holds card counts and company identifiers read from JSON; every property is nullable and
 * defaults to null, so a missing key leaves that property null.
 */
package com.mitanix.component_access.data.json.entity

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AvailableCardsJson(
    val assigned_physical: Int? = null,
    val assigned_virtual: Int? = null,
    val available_physical: Int? = null,
    val available_virtual: Int? = null,
    val company_name: String? = null,
    val company_uuid: String? = null,
    val delegated_physical: Int? = null,
    val delegated_virtual: Int? = null,
    val external_company_id: Int? = null
)
