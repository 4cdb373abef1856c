/*
 * Pairs a user agreement type with a validity flag that defaults to false.
 */
package com.mitanix.baseapp.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserAgreement(

	val type: UserAgreementType,

	val isValid: Boolean = false,
)
