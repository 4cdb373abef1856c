/*
 * Holds the company detail object Moshi reads from a response's single company field.
 */
package com.mitanix.baseapp.data.json.response

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.CompanyDetailJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetCompanyDetailResponseJson(
    val company: CompanyDetailJson
)
