/*
 * Fetches the terms and conditions through AuthApi, with no parameters, and maps them to an
 * Agreement with AgreementMapper. networkError is posted false only when a body with an agreement
 * arrives; any other outcome posts true and leaves the result null.
 */
package com.mitanix.feature_auth.data.repository

import androidx.lifecycle.MutableLiveData
import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.feature_auth.data.api.AuthApi
import com.mitanix.feature_auth.data.json.entity.AgreementJson
import com.mitanix.feature_auth.data.mapper.AgreementMapper
import com.mitanix.feature_auth.domain.entity.Agreement
import org.koin.core.component.inject

class TermsAndConditionsRepository :
    BaseFetchMemoryRepository<Agreement, AgreementJson>(
        AgreementMapper
    ) {
  private val authApi: AuthApi by inject()
  val networkError = MutableLiveData<Boolean>()
  override fun fetch(): Agreement? {
    var result: Agreement? = null
    authApi.showTermsAndConditions()
        .execute(
            { response ->
              response.body()?.agreement?.let {
                result = AgreementMapper.fromJson(it)
                networkError.postValue(false)
              } ?: run {
                networkError.postValue(true)
              }
            },
            {
              networkError.postValue(true)
            },
            { networkError.postValue(true) }
        )
    // The result is set inside a callback, so a value is returned only if execute calls it before
    // returning.
    return result
  }
}
