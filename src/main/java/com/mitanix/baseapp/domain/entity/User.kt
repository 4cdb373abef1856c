/*
 * Holds a user's profile, location, agreements, permissions and card request status, and derives
 * display strings from the name, email and company fields.
 */
package com.mitanix.baseapp.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(

	val id: Long,

	val uuid: String?,

	val email: String?,

	val name: String?,

	val surname: String?,

	val profession: String? = null,

	val company: Company? = null,

	val buildingId: Long? = null,

	val buildingName: String? = null,

	val locationId: Long? = null,

	val locationName: String? = null,

	val agreementsPrivacy: Boolean = false,

	val agreementsTerms: Boolean = false,

	val verified: Boolean? = false,

	val image: Image? = null,

	val permissions: UserPermissions,

	val virtualCardRequestStatus: VirtualCardRequestStatus?
){
	val formattedUserTitle: String?
		get() {
			return if (!name.isNullOrEmpty()) {
				// For name "Ann" with surname null the title is just "Ann"; any surname is
				// appended after a space.
				surname?.let { "$name $it" } ?: run { name }
			} else {
				// Without a name, the email is the fallback, and an empty email gives null.
				if (email.isNullOrEmpty()) null else email
			}
		}

	val formattedUserSubTitle: String?
		get() {
			// A subtitle needs a non-blank company name; profession is added in front only when it
			// is non-blank too.
			return if (!profession.isNullOrBlank() && !company?.name.isNullOrBlank()) {
				"$profession, ${company?.name}"
			} else if (!company?.name.isNullOrBlank()) {
				company?.name
			} else {
				null
			}
		}
}
