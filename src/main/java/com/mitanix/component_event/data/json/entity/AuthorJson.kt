/*
 * Describes an event author read from JSON; the property names match the JSON keys, such as
 * secondary_email, and @Keep stops shrinking from removing the class.
 */
package com.mitanix.component_event.data.json.entity

import androidx.annotation.Keep

import com.mitanix.baseapp.data.json.entity.AddressJson
import com.mitanix.baseapp.data.json.entity.CompanyJson
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.mitanix.baseapp.data.json.entity.LocationJson
import com.squareup.moshi.JsonClass

/**
 * The generated Moshi adapter rejects a missing or null id, email, name, surname or company, since
 * these are non-null and have no default.
 */
@JsonClass(generateAdapter = true)
@Keep
data class AuthorJson(

        val id: Long,
        val email: String,
        val secondary_email: String?,
        val prefix: String?,
        val name: String,
        val surname: String,
        val suffix: String?,
        val phone: String?,
        val address: AddressJson?,
        val language: String?,
        val gender: String?,
        val image: ImageJson?,
        val company: CompanyJson,
        val location: LocationJson?,
        val building: LocationJson?,
        val profession: String?
)
