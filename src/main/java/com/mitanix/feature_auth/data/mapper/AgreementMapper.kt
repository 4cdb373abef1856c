/*
 * Converts an AgreementJson into the domain Agreement by passing its seven fields positionally, so
 * their order must match the Agreement constructor's parameter order.
 */
package com.mitanix.feature_auth.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.feature_auth.data.json.entity.AgreementJson
import com.mitanix.feature_auth.domain.entity.Agreement

object AgreementMapper :
    BaseMapper<Agreement, AgreementJson> {
    override fun fromJson(json: AgreementJson) = Agreement(
        json.type, json.name, json.content, json.popup_title, json.popup_content, json.warning_title, json.warning_content
    )

    override fun toJson(entity: Agreement): AgreementJson {
        throw NotImplementedError()
    }
}
