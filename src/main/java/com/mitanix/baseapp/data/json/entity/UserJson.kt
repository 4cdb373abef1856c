/*
 * Holds one user record as parsed from JSON by a generated Moshi adapter. Every field except id is
 * optional, so absent keys fall back to defaults, with has_photo defaulting to true. Two computed
 * properties turn the raw status strings into enum values by case-insensitive name matching.
 */
package com.mitanix.baseapp.data.json.entity

import androidx.annotation.Keep
import com.mitanix.baseapp.domain.entity.VirtualCardRequestStatus
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UserJson(
  val id: Long,
  val uuid: String? = null,
  val email: String? = null,
  val secondary_email: String? = null,
  val prefix: String? = null,
  val name: String? = null,
  val surname: String? = null,
  val suffix: String? = null,
  val phone: String? = null,
  val floor_id: Long? = null,
  val address: AddressJson? = null,
  val gender: String? = null,
  val image: ImageJson? = null,
  val company: CompanyJson? = null,
  val location: LocationJson? = null,
  val building: LocationJson? = null,
  val profession: String? = null,
  val language_spoken: String? = null,
  val is_incomplete_profile: Boolean? = null,
  val permissions: UserPermissionsJson? = null,
  val status: String? = null,
  val agreements: List<UserAgreementJson>? = null,
  val has_photo: Boolean = true,
  val virtual_card_request_status: String? = null
) {
  /**
   * Uppercases status and matches it against the constant names, so "active" would yield a
   * constant named ACTIVE; a null or unmatched status yields UNKNOWN_USER.
   */
  val statusState: UserStatusJson
    get() {
      var status: UserStatusJson? = null
      for(item in UserStatusJson.values()) {
        if(item.name == this.status?.uppercase()) {
          status = item
          break
        }
      }
      if(status == null) {
        status = UserStatusJson.UNKNOWN_USER
      } else {
        // valueOf cannot throw here, because the loop already found a constant with exactly this
        // name.
        val uppercaseStatus = this.status?.uppercase()
        status =
          if(uppercaseStatus != null) UserStatusJson.valueOf(uppercaseStatus) else UserStatusJson.UNKNOWN_USER
      }
      return status
    }


  /**
   * Unlike statusState, a missing or unmatched string gives null rather than a fallback constant.
   */
  val virtualCardRequestStatus: VirtualCardRequestStatus?
    get() {
      var status: VirtualCardRequestStatus? = null
      for(item in VirtualCardRequestStatus.values()) {
        if(item.name == this.virtual_card_request_status?.uppercase()) {
          status = item
          break
        }
      }
      status = if(status != null) {
        val uppercaseStatus = this.virtual_card_request_status?.uppercase()
        if(uppercaseStatus != null) VirtualCardRequestStatus.valueOf(uppercaseStatus) else null
      } else {
        null
      }
      return status
    }
}
