/*
 * Builds a Token from a ResponseChallengeCodeResponseJson by passing access_token, refresh_token
 * and expires positionally, so that order must match the Token constructor.
 */
package com.mitanix.feature_auth.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.domain.entity.Token
import com.mitanix.feature_auth.data.json.response.ResponseChallengeCodeResponseJson

object TokenMapper : BaseMapper<Token, ResponseChallengeCodeResponseJson> {
  override fun fromJson(json: ResponseChallengeCodeResponseJson) = Token(
      json.access_token, json.refresh_token, json.expires
  )

  override fun toJson(entity: Token): ResponseChallengeCodeResponseJson {
    throw NotImplementedError()
  }
}
