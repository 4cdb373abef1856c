/*
 * Holds one company's detail record, where only id and name are non-null. Moshi reads and writes
 * it through CompanyDetailJsonAdapter.
 */
package com.mitanix.baseapp.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompanyDetail(
    val id: Long,
    val name: String,
    val annotation: String?,
    val content: String?,
    val location: String?,
    val category: String?,
    val image: Image?,
    val locations: List<Location>?,
    val phone: String?,
    val url: String?,
    val email: String?,
    val facebook: String?,
    val linkedin: String?
)
