/*
 * Maps an agreement JSON object to a UserAgreement, turning its type string into a
 * UserAgreementType constant.
 */
package com.mitanix.baseapp.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.json.entity.UserAgreementJson
import com.mitanix.baseapp.domain.entity.UserAgreement
import com.mitanix.baseapp.domain.entity.UserAgreementType

object UserAgreementMapper : BaseMapper<UserAgreement, UserAgreementJson> {
    override fun fromJson(json: UserAgreementJson) = UserAgreement(
        type = UserAgreementType.valueOf(json.type.uppercase()),
        isValid = json.is_valid
    )

    override fun toJson(entity: UserAgreement): UserAgreementJson = throw NotImplementedError()
}
